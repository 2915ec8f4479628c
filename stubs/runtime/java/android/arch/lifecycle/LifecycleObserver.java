// Stand-in for android.arch.lifecycle.LifecycleObserver (Architecture Components runtime).
package android.arch.lifecycle;

public interface LifecycleObserver {
}

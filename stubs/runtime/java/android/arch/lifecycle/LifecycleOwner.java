// Stand-in for android.arch.lifecycle.LifecycleOwner (Architecture Components runtime).
package android.arch.lifecycle;

public interface LifecycleOwner {
    Lifecycle getLifecycle();
}

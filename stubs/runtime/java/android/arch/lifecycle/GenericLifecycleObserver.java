// Stand-in for android.arch.lifecycle.GenericLifecycleObserver: the observer kind LifecycleRegistry notifies.
package android.arch.lifecycle;

public interface GenericLifecycleObserver extends LifecycleObserver {
    void onStateChanged(LifecycleOwner source, Lifecycle.Event event);
}

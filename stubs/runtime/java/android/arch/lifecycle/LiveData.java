// Stand-in for android.arch.lifecycle.LiveData: a value holder that tells observers whose owner is
// at least STARTED about each new value, and drops them when the owner is destroyed.
package android.arch.lifecycle;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LiveData<T> {
    private final Map<Observer<? super T>, ObserverWrapper> observers = new LinkedHashMap<>();
    private int activeCount;
    private int version;
    private T data;

    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        // The same observer with another owner is silently ignored here. The library throws
        // IllegalArgumentException for that, and also throws when observe is called off the main
        // thread.
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED || observers.containsKey(observer)) {
            return;
        }
        ObserverWrapper wrapper = new ObserverWrapper(owner, observer);
        observers.put(observer, wrapper);
        owner.getLifecycle().addObserver(wrapper);
    }

    public void removeObserver(Observer<? super T> observer) {
        ObserverWrapper wrapper = observers.remove(observer);
        if (wrapper != null) {
            wrapper.owner.getLifecycle().removeObserver(wrapper);
            wrapper.setActive(false);
        }
    }

    public T getValue() {
        return data;
    }

    public boolean hasActiveObservers() {
        return activeCount > 0;
    }

    protected void postValue(T value) {
        // Each call posts its own update, while the library coalesces posts so only the latest
        // pending value is delivered.
        new Handler(Looper.getMainLooper()).post(() -> setValue(value));
    }

    /** Off the main thread the value is posted to it, so callers on any thread may use this. */
    protected void setValue(T value) {
        // The library's setValue throws IllegalStateException off the main thread instead of
        // posting.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            postValue(value);
            return;
        }
        version++;
        data = value;
        for (ObserverWrapper wrapper : new ArrayList<>(observers.values())) {
            wrapper.considerNotify();
        }
    }

    protected void onActive() {
    }

    protected void onInactive() {
    }

    private class ObserverWrapper implements GenericLifecycleObserver {
        final LifecycleOwner owner;
        final Observer<? super T> observer;
        boolean active;
        int lastVersion;

        ObserverWrapper(LifecycleOwner owner, Observer<? super T> observer) {
            this.owner = owner;
            this.observer = observer;
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (source.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                removeObserver(observer);
            } else {
                setActive(source.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED));
            }
        }

        void setActive(boolean nowActive) {
            if (nowActive == active) {
                return;
            }
            active = nowActive;
            activeCount += active ? 1 : -1;
            if (active && activeCount == 1) {
                onActive();
            } else if (!active && activeCount == 0) {
                onInactive();
            }
            if (active) {
                considerNotify();
            }
        }

        void considerNotify() {
            if (active && observers.get(observer) == this && lastVersion < version) {
                lastVersion = version;
                observer.onChanged(data);
            }
        }
    }
}

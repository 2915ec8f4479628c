// Stand-in for android.arch.lifecycle.ComputableLiveData: computes its value on a background
// executor when it becomes active and again after each invalidate() while active.
package android.arch.lifecycle;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ComputableLiveData<T> {
    /**
     * Compute runs on this unbounded pool of daemon threads by default, while the library runs it
     * on the IO executor of ArchTaskExecutor.
     */
    private static final Executor IO = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "ComputableLiveData");
        thread.setDaemon(true);
        return thread;
    });

    private final Executor executor;
    private final AtomicBoolean invalid = new AtomicBoolean(true);
    private final AtomicBoolean computing = new AtomicBoolean(false);
    private final LiveData<T> liveData = new LiveData<T>() {
        @Override
        protected void onActive() {
            executor.execute(refresh);
        }
    };

    private final Runnable refresh = () -> {
        boolean computed;
        do {
            computed = false;
            if (computing.compareAndSet(false, true)) {
                try {
                    T value = null;
                    while (invalid.compareAndSet(true, false)) {
                        computed = true;
                        value = compute();
                    }
                    if (computed) {
                        liveData.postValue(value);
                    }
                } finally {
                    computing.set(false);
                }
            }
        } while (computed && invalid.get());
    };

    public ComputableLiveData() {
        this(IO);
    }

    public ComputableLiveData(Executor executor) {
        this.executor = executor;
    }

    public LiveData<T> getLiveData() {
        return liveData;
    }

    /** Marks the value stale; it is computed again now if observers are active, else when they come. */
    public void invalidate() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (invalid.compareAndSet(false, true) && liveData.hasActiveObservers()) {
                executor.execute(refresh);
            }
        });
    }

    protected abstract T compute();
}

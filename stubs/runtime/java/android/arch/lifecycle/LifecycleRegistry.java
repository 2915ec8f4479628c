// Stand-in for android.arch.lifecycle.LifecycleRegistry: holds an owner's state and walks each
// observer through the events between its state and the owner's.
package android.arch.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class LifecycleRegistry extends Lifecycle {
    private final LifecycleOwner owner;
    private final Map<LifecycleObserver, State> observers = new LinkedHashMap<>();
    private State state = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        if (observers.containsKey(observer)) {
            return;
        }
        observers.put(observer, state == State.DESTROYED ? State.DESTROYED : State.INITIALIZED);
        sync();
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    public void handleLifecycleEvent(Event event) {
        switch (event) {
            case ON_CREATE: case ON_STOP: state = State.CREATED; break;
            case ON_START: case ON_PAUSE: state = State.STARTED; break;
            case ON_RESUME: state = State.RESUMED; break;
            case ON_DESTROY: state = State.DESTROYED; break;
            // ON_ANY leaves the state unchanged and notifies no one, while the library's registry
            // throws IllegalArgumentException for it.
            default: return;
        }
        sync();
    }

    private void sync() {
        for (LifecycleObserver observer : new ArrayList<>(observers.keySet())) {
            State at = observers.get(observer);
            while (at != null && at != state) {
                Event event;
                if (at.compareTo(state) < 0) {
                    event = at == State.INITIALIZED ? Event.ON_CREATE : at == State.CREATED ? Event.ON_START : Event.ON_RESUME;
                    at = State.values()[at.ordinal() + 1];
                } else {
                    event = at == State.RESUMED ? Event.ON_PAUSE : at == State.STARTED ? Event.ON_STOP : Event.ON_DESTROY;
                    at = at == State.CREATED ? State.DESTROYED : State.values()[at.ordinal() - 1];
                }
                observers.put(observer, at);
                // Only GenericLifecycleObserver instances hear events here, and other observers
                // just have their state tracked. The library adapts every LifecycleObserver,
                // including ones with @OnLifecycleEvent methods.
                if (observer instanceof GenericLifecycleObserver) {
                    ((GenericLifecycleObserver) observer).onStateChanged(owner, event);
                }
                if (!observers.containsKey(observer)) {
                    break;
                }
            }
        }
    }
}

// Stand-in for android.support.v4.app.FragmentTransaction (support library): a list of add/replace/
// remove operations run at commit; one put on the back stack is undone by popBackStack.
package android.support.v4.app;

import java.util.ArrayList;
import java.util.List;

/**
 * Ignores the back stack name and saved state: addToBackStack keeps no name for a named pop, and
 * commit never throws IllegalStateException after the activity saved its state as the library's
 * does, so commitAllowingStateLoss equals it.
 */
public class FragmentTransaction {
    private static final int ADD = 1, REPLACE = 2, REMOVE = 3;

    private final FragmentManager manager;
    private final List<Op> ops = new ArrayList<>();
    private boolean addToBackStack;
    private boolean committed;

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        return add(0, fragment, tag);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        ops.add(new Op(ADD, containerViewId, fragment, tag));
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        ops.add(new Op(REPLACE, containerViewId, fragment, tag));
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        ops.add(new Op(REMOVE, 0, fragment, null));
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        addToBackStack = true;
        return this;
    }

    /** Runs the operations now (the real library posts them; running at once is what callers here need). */
    public int commit() {
        if (committed) {
            throw new IllegalStateException("commit already called");
        }
        committed = true;
        for (Op op : ops) {
            if (op.cmd == REMOVE) {
                manager.removeFragment(op.fragment, addToBackStack);
                continue;
            }
            if (op.cmd == REPLACE) {
                for (Fragment old : new ArrayList<>(manager.added)) {
                    if (old.containerId == op.containerId && old != op.fragment) {
                        op.removed.add(old);
                        manager.removeFragment(old, addToBackStack);
                    }
                }
            }
            op.fragment.containerId = op.containerId;
            if (op.tag != null) {
                op.fragment.tag = op.tag;
            }
            manager.addFragment(op.fragment);
        }
        if (addToBackStack) {
            manager.backStack.add(this);
        }
        return addToBackStack ? manager.backStack.size() - 1 : -1;
    }

    public int commitAllowingStateLoss() {
        return commit();
    }

    void popFromBackStack() {
        for (int i = ops.size() - 1; i >= 0; i--) {
            Op op = ops.get(i);
            if (op.cmd == REMOVE) {
                manager.addFragment(op.fragment);
                continue;
            }
            manager.removeFragment(op.fragment, false);
            for (Fragment old : op.removed) {
                manager.addFragment(old);
            }
        }
    }

    private static class Op {
        final int cmd;
        final int containerId;
        final Fragment fragment;
        final String tag;
        final List<Fragment> removed = new ArrayList<>();

        Op(int cmd, int containerId, Fragment fragment, String tag) {
            this.cmd = cmd;
            this.containerId = containerId;
            this.fragment = fragment;
            this.tag = tag;
        }
    }
}

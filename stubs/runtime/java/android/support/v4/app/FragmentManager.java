// Stand-in for android.support.v4.app.FragmentManager (support library): keeps the fragments of an
// activity or of a parent fragment, brings each to its host's state, runs transactions at commit
// and keeps the back stack.
package android.support.v4.app;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs everything at once: popBackStack pops immediately, where the library only queues the pop
 * for later.
 */
public class FragmentManager {
    final FragmentActivity host;
    final Fragment parent;
    final List<Fragment> added = new ArrayList<>();
    /** Fragments created here and not yet destroyed: the added ones and those removed onto the back stack. */
    final List<Fragment> active = new ArrayList<>();
    final List<FragmentTransaction> backStack = new ArrayList<>();
    int state = Fragment.INITIALIZING;

    FragmentManager(FragmentActivity host, Fragment parent) {
        this.host = host;
        this.parent = parent;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public Fragment findFragmentByTag(String tag) {
        for (int i = added.size() - 1; i >= 0; i--) {
            if (tag != null && tag.equals(added.get(i).tag)) {
                return added.get(i);
            }
        }
        for (Fragment fragment : active) {
            if (tag != null && tag.equals(fragment.tag)) {
                return fragment;
            }
        }
        return null;
    }

    public int getBackStackEntryCount() {
        return backStack.size();
    }

    public void popBackStack() {
        popBackStackImmediate();
    }

    public boolean popBackStackImmediate() {
        if (backStack.isEmpty()) {
            return false;
        }
        backStack.remove(backStack.size() - 1).popFromBackStack();
        return true;
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(added);
    }

    ViewGroup findContainer(int containerId) {
        View view = parent != null ? parent.getView().findViewById(containerId) : host.findViewById(containerId);
        if (!(view instanceof ViewGroup)) {
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(containerId)
                    + " for fragment container");
        }
        return (ViewGroup) view;
    }

    void addFragment(Fragment fragment) {
        // Adding a fragment that is already added is ignored here; the library throws
        // IllegalStateException.
        if (!added.contains(fragment)) {
            added.add(fragment);
        }
        fragment.added = true;
        if (!active.contains(fragment)) {
            active.add(fragment);
        }
        moveFragmentToState(fragment, state);
        if (fragment.hasMenu) {
            host.invalidateOptionsMenu();
        }
    }

    /** Takes a fragment out; one kept for the back stack only loses its view. */
    void removeFragment(Fragment fragment, boolean keepForBackStack) {
        added.remove(fragment);
        fragment.added = false;
        moveFragmentToState(fragment, keepForBackStack ? Math.min(state, Fragment.CREATED) : Fragment.INITIALIZING);
        if (fragment.hasMenu) {
            host.invalidateOptionsMenu();
        }
    }

    /** Follows the host's state; every fragment here goes along. */
    void moveToState(int newState) {
        state = newState;
        for (Fragment fragment : new ArrayList<>(active)) {
            moveFragmentToState(fragment, fragment.added ? newState : Math.min(newState, Fragment.CREATED));
        }
    }

    void moveFragmentToState(Fragment f, int target) {
        while (f.state < target) {
            switch (f.state) {
                case Fragment.INITIALIZING:
                    f.performAttach(host, this);
                    f.performCreate();
                    break;
                case Fragment.CREATED: f.performCreateView(); break;
                case Fragment.ACTIVITY_CREATED: f.performStart(); break;
                default: f.performResume(); break;
            }
        }
        while (f.state > target) {
            switch (f.state) {
                case Fragment.RESUMED: f.performPause(); break;
                case Fragment.STARTED: f.performStop(); break;
                case Fragment.ACTIVITY_CREATED: f.performDestroyView(); break;
                default:
                    f.performDestroy();
                    f.performDetach();
                    active.remove(f);
                    break;
            }
        }
    }

    boolean dispatchCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        boolean show = false;
        for (Fragment fragment : new ArrayList<>(added)) {
            if (fragment.hasMenu && fragment.state >= Fragment.CREATED) {
                fragment.onCreateOptionsMenu(menu, inflater);
                show = true;
            }
            if (fragment.childFragmentManager != null) {
                show |= fragment.childFragmentManager.dispatchCreateOptionsMenu(menu, inflater);
            }
        }
        return show;
    }

    boolean dispatchOptionsItemSelected(MenuItem item) {
        for (Fragment fragment : new ArrayList<>(added)) {
            if (fragment.hasMenu && fragment.state >= Fragment.CREATED && fragment.onOptionsItemSelected(item)) {
                return true;
            }
            if (fragment.childFragmentManager != null && fragment.childFragmentManager.dispatchOptionsItemSelected(item)) {
                return true;
            }
        }
        return false;
    }
}

// Stand-in for android.support.v4.app.Fragment (support library, not on Maven Central): a piece of
// UI whose lifecycle its FragmentManager drives; its view is placed in the container it was added to.
package android.support.v4.app;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.arch.lifecycle.ViewModelStore;
import android.arch.lifecycle.ViewModelStoreOwner;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

/**
 * Runs every callback with a null savedInstanceState, since nothing is saved or restored here, and
 * never checks that overrides call super, where the library throws SuperNotCalledException.
 */
public class Fragment implements LifecycleOwner, ViewModelStoreOwner {
    static final int INITIALIZING = 0, CREATED = 1, ACTIVITY_CREATED = 2, STARTED = 3, RESUMED = 4;

    int state = INITIALIZING;
    FragmentActivity host;
    FragmentManager fragmentManager;
    FragmentManager childFragmentManager;
    int containerId;
    String tag;
    ViewGroup container;
    View view;
    boolean added;
    private Bundle arguments;
    private boolean retainInstance;
    boolean hasMenu;
    private LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private ViewModelStore viewModelStore;

    public Fragment() {
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    public ViewModelStore getViewModelStore() {
        if (viewModelStore == null) {
            viewModelStore = new ViewModelStore();
        }
        return viewModelStore;
    }

    public final FragmentActivity getActivity() {
        return host;
    }

    public Context getContext() {
        return host;
    }

    /**
     * With no host this fails with a NullPointerException; the library throws
     * IllegalStateException because the fragment is not attached.
     */
    public final Resources getResources() {
        return host.getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public final String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public final String getTag() {
        return tag;
    }

    public View getView() {
        return view;
    }

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public final Bundle getArguments() {
        return arguments;
    }

    public final FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public final FragmentManager getChildFragmentManager() {
        if (childFragmentManager == null) {
            childFragmentManager = new FragmentManager(host, this);
            childFragmentManager.moveToState(state);
        }
        return childFragmentManager;
    }

    public final Fragment getParentFragment() {
        return fragmentManager == null ? null : fragmentManager.parent;
    }

    /**
     * Only the flag is kept; the library keeps a retained fragment across a configuration change
     * without calling onDestroy and onCreate, while here it goes through both like any other.
     */
    public void setRetainInstance(boolean retain) {
        retainInstance = retain;
    }

    public final boolean getRetainInstance() {
        return retainInstance;
    }

    public void setHasOptionsMenu(boolean hasMenu) {
        if (this.hasMenu != hasMenu) {
            this.hasMenu = hasMenu;
            if (added && host != null) {
                host.invalidateOptionsMenu();
            }
        }
    }

    public final boolean isAdded() {
        return host != null && added;
    }

    /**
     * Always false, as nothing here detaches a fragment; the library returns true after a
     * transaction detaches it.
     */
    public final boolean isDetached() {
        return false;
    }

    public final boolean isResumed() {
        return state >= RESUMED;
    }

    /** Added, with its view attached to a window and shown. */
    public final boolean isVisible() {
        return isAdded() && view != null && view.getWindowToken() != null && view.getVisibility() == View.VISIBLE;
    }

    public void startActivity(Intent intent) {
        host.startActivity(intent);
    }

    /** The result comes back to this fragment's onRequestPermissionsResult through the activity. */
    public final void requestPermissions(String[] permissions, int requestCode) {
        host.requestPermissionsFromFragment(this, permissions, requestCode);
    }

    public boolean shouldShowRequestPermissionRationale(String permission) {
        return host != null && host.shouldShowRequestPermissionRationale(permission);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onAttach(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    /** The inflater the view is made with (a dialog fragment's is themed by its dialog). */
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return host.getLayoutInflater().cloneInContext(host);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
        if (viewModelStore != null && !host.isChangingConfigurations()) {
            viewModelStore.clear();
        }
    }

    public void onDetach() {
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    // Steps driven by the FragmentManager, one state at a time.

    void performAttach(FragmentActivity activity, FragmentManager manager) {
        host = activity;
        fragmentManager = manager;
        onAttach(activity);
    }

    void performCreate() {
        onCreate(null);
        state = CREATED;
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        if (childFragmentManager != null) {
            childFragmentManager.moveToState(CREATED);
        }
    }

    void performCreateView() {
        container = containerId == 0 ? null : fragmentManager.findContainer(containerId);
        view = onCreateView(onGetLayoutInflater(null), container, null);
        if (view != null) {
            if (container != null) {
                container.addView(view);
            }
            onViewCreated(view, null);
        }
        onActivityCreated(null);
        state = ACTIVITY_CREATED;
        if (childFragmentManager != null) {
            childFragmentManager.moveToState(ACTIVITY_CREATED);
        }
    }

    void performStart() {
        onStart();
        state = STARTED;
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
        if (childFragmentManager != null) {
            childFragmentManager.moveToState(STARTED);
        }
    }

    void performResume() {
        onResume();
        state = RESUMED;
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        if (childFragmentManager != null) {
            childFragmentManager.moveToState(RESUMED);
        }
    }

    void performPause() {
        if (childFragmentManager != null) {
            childFragmentManager.moveToState(STARTED);
        }
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        state = STARTED;
        onPause();
    }

    void performStop() {
        if (childFragmentManager != null) {
            childFragmentManager.moveToState(ACTIVITY_CREATED);
        }
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        state = ACTIVITY_CREATED;
        onStop();
    }

    void performDestroyView() {
        if (childFragmentManager != null) {
            childFragmentManager.moveToState(CREATED);
        }
        state = CREATED;
        onDestroyView();
        if (view != null && container != null) {
            container.removeView(view);
        }
        view = null;
        container = null;
    }

    void performDestroy() {
        if (childFragmentManager != null) {
            childFragmentManager.moveToState(INITIALIZING);
        }
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        state = INITIALIZING;
        onDestroy();
    }

    void performDetach() {
        onDetach();
        host = null;
        fragmentManager = null;
        childFragmentManager = null;
        lifecycle = new LifecycleRegistry(this);
        viewModelStore = null;
    }
}

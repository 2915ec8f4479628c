// Stand-in for android.arch.lifecycle.ViewModelProviders: providers over an activity's or fragment's store.
package android.arch.lifecycle;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public class ViewModelProviders {
    /**
     * A null factory stays null here, while the library falls back to its AndroidViewModelFactory.
     */
    public static ViewModelProvider of(Fragment fragment, ViewModelProvider.Factory factory) {
        return new ViewModelProvider(fragment.getViewModelStore(), factory);
    }

    public static ViewModelProvider of(FragmentActivity activity, ViewModelProvider.Factory factory) {
        return new ViewModelProvider(activity.getViewModelStore(), factory);
    }
}

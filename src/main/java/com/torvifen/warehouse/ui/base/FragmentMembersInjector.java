package com.torvifen.warehouse.ui.base;

/**
 * Members injector of BaseFragment, called by the component for every fragment.
 */
public final class FragmentMembersInjector {

    /**
     * Writes the field directly, so the field must stay visible to this package.
     */
    public static void injectViewModelFactory(BaseFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}

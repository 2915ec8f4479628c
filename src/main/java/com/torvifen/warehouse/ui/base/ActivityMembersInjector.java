package com.torvifen.warehouse.ui.base;

/**
 * Members injector of BaseActivity, called by the component for every activity.
 */
public final class ActivityMembersInjector {

    /**
     * Writes the field directly, so the field must stay visible to this package.
     */
    public static void injectViewModelFactory(BaseActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}

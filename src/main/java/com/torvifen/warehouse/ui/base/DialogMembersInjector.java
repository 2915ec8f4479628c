package com.torvifen.warehouse.ui.base;

/**
 * Members injector of BaseDialog, called by the component for every dialog.
 */
public final class DialogMembersInjector {

    /**
     * Writes the field directly, so the field must stay visible to this package.
     */
    public static void injectViewModelFactory(BaseDialog instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}

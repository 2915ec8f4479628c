/*
 * Declares the AndroidInjector subcomponent for the purchase-detail NumberingSelectionDialog,
 * whose nested abstract builder extends AndroidInjector.Builder parameterised on that dialog.
 */
package com.torvifen.warehouse.di.module;

import com.torvifen.warehouse.ui.purchase.detail.NumberingSelectionDialog;

import dagger.android.AndroidInjector;

public abstract class NumberingSelectionDialogModule {

    public interface NumberingSelectionDialogSubcomponent extends AndroidInjector<NumberingSelectionDialog> {

        abstract class NumberingSelectionDialogSubcomponentBuilder extends AndroidInjector.Builder<NumberingSelectionDialog> {
        }
    }
}

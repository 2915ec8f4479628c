/*
 * Declares the AndroidInjector subcomponent for the purchase-detail SupplierSelectionDialog, whose
 * nested abstract builder extends AndroidInjector.Builder parameterised on that dialog.
 */
package com.torvifen.warehouse.di.module;

import com.torvifen.warehouse.ui.purchase.detail.SupplierSelectionDialog;

import dagger.android.AndroidInjector;

public abstract class SupplierSelectionDialogModule {

    public interface SupplierSelectionDialogSubcomponent extends AndroidInjector<SupplierSelectionDialog> {

        abstract class SupplierSelectionDialogSubcomponentBuilder extends AndroidInjector.Builder<SupplierSelectionDialog> {
        }
    }
}

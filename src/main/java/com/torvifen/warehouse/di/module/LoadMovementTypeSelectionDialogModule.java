/*
 * Declares the AndroidInjector subcomponent for the load-batch MovementTypeSelectionDialog, which
 * is a separate class from the unload-batch dialog of the same name, plus its
 * AndroidInjector.Builder.
 */
package com.torvifen.warehouse.di.module;

import com.torvifen.warehouse.ui.load.batch.MovementTypeSelectionDialog;

import dagger.android.AndroidInjector;

public abstract class LoadMovementTypeSelectionDialogModule {

    public interface LoadMovementTypeSelectionDialogSubcomponent extends AndroidInjector<MovementTypeSelectionDialog> {

        abstract class LoadMovementTypeSelectionDialogSubcomponentBuilder extends AndroidInjector.Builder<MovementTypeSelectionDialog> {
        }
    }
}

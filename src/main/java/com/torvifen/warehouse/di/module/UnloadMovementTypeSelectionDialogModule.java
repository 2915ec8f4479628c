/*
 * Declares the AndroidInjector subcomponent for the unload-batch MovementTypeSelectionDialog,
 * which is a separate class from the load-batch dialog of the same name, plus its
 * AndroidInjector.Builder.
 */
package com.torvifen.warehouse.di.module;

import com.torvifen.warehouse.ui.unload.batch.MovementTypeSelectionDialog;

import dagger.android.AndroidInjector;

public abstract class UnloadMovementTypeSelectionDialogModule {

    public interface UnloadMovementTypeSelectionDialogSubcomponent extends AndroidInjector<MovementTypeSelectionDialog> {

        abstract class UnloadMovementTypeSelectionDialogSubcomponentBuilder extends AndroidInjector.Builder<MovementTypeSelectionDialog> {
        }
    }
}

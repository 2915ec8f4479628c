package com.torvifen.warehouse.ui.base;

import android.arch.lifecycle.ViewModel;

/**
 * Disposes everything added through getDisposables when the ViewModel is cleared.
 */
public class BaseViewModel extends ViewModel {
    private a.a.b.a_2 disposables = new a.a.b.a_2();

    protected a.a.b.a_2 getDisposables() {
        return disposables;
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        disposables.a();
    }

}

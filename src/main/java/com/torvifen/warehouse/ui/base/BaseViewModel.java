/*
 * ViewModel base whose CompositeDisposable, reached through getDisposables, collects subscriptions
 * that are all disposed when the view model is cleared.
 */
package com.torvifen.warehouse.ui.base;

import android.arch.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    protected io.reactivex.disposables.CompositeDisposable getDisposables() {
        return disposables;
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        disposables.dispose();
    }

}

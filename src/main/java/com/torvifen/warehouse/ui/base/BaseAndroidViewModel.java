/*
 * AndroidViewModel base holding a CompositeDisposable that is disposed in onCleared, when the view
 * model is cleared.
 */
package com.torvifen.warehouse.ui.base;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;

public class BaseAndroidViewModel extends AndroidViewModel {
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public BaseAndroidViewModel(Application application) {
        super(application);
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        disposables.dispose();
    }

}

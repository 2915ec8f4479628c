package com.torvifen.warehouse.ui.base;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;

/**
 * Disposes its own container when cleared; subclasses have no getter to add to it.
 */
public class BaseAndroidViewModel extends AndroidViewModel {
    private a.a.b.a_2 disposables = new a.a.b.a_2();

    public BaseAndroidViewModel(Application application) {
        super(application);
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        disposables.a();
    }

}

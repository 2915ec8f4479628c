/*
 * Decides whether the user counts as logged in, based on the session the repository stores.
 */
package com.torvifen.warehouse.ui.splash;

import android.arch.lifecycle.ViewModel;

import com.torvifen.warehouse.repository.WarehouseRepository;
import com.torvifen.warehouse.repository.auth.StoredAccount;

public class SplashViewModel extends ViewModel {

    private WarehouseRepository repository;

    public SplashViewModel(WarehouseRepository repository) {
        this.repository = repository;
    }

    public boolean isLoggedIn() {
        StoredAccount account = repository.getSession();
        // No session counts as logged out, and so does a session without a sales point id.
        return account != null && account.getSalesPointId() != null;
    }

}

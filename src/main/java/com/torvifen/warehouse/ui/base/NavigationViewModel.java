package com.torvifen.warehouse.ui.base;

import com.torvifen.warehouse.repository.WarehouseRepository;
import com.torvifen.warehouse.repository.auth.StoredAccount;
import com.torvifen.warehouse.repository.model.pref.UserInfo;

import io.reactivex.Completable;

/**
 * Backs the navigation drawer: the user and sales point shown in its header, and logout.
 */
public class NavigationViewModel extends BaseViewModel {

    private WarehouseRepository repository;

    public NavigationViewModel(WarehouseRepository repository) {
        this.repository = repository;
    }

    public UserInfo getUserInfo() {
        return repository.getUserInfo();
    }

    /**
     * Deletes the session's token on the server, then forgets the stored session even when the
     * server could not be reached.
     */
    public Completable logout() {
        // Nothing runs until subscription, so the caller picks the thread for the repository
        // calls.
        return Completable.fromAction(() -> {
            StoredAccount account = repository.getSession();
            // Without a stored session there is no token to send; only the local clear runs.
            if (account != null) {
                repository.logout(account.getToken());
            }
            repository.clearSession();
        });
    }
}

package com.torvifen.warehouse.repository.auth;

/**
 * The stored session: the account's token, the selected sales point id and the logged-in user id.
 */
public interface AuthStorage {
    /** Null until an account is saved. */
    StoredAccount getAccount();

    void saveAccount(String username, String password, String token);

    void setSalesPointId(Long salesPointId);

    void setUserId(Long userId);

    /**
     * In AccountStorage this removes every stored value, so getAccount then returns null.
     */
    void clearAccounts();
}

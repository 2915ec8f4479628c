package com.torvifen.warehouse.repository.auth;

/**
 * The stored session. Its user id slot holds the selected sales point id and its company id slot
 * the logged-in user id (see WarehouseRepositoryImpl).
 */
public interface AuthStorage {
    /** Null until an account is saved. */
    StoredAccount getAccount();

    void saveAccount(String username, String password, String token);

    void setUserId(Long userId);

    void setCompanyId(Long companyId);

    void clearAccounts();
}

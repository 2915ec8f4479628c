package com.torvifen.warehouse.repository.auth;

public class StoredAccount {
    private final String token;
    private final Long userId;
    private final Long companyId;

    public StoredAccount(String token, Long userId, Long companyId) {
        this.token = token;
        this.userId = userId;
        this.companyId = companyId;
    }

    public String getToken() {
        return token;
    }

    public Long getUserId() {
        return userId;
    }

    public Long getCompanyId() {
        return companyId;
    }
}

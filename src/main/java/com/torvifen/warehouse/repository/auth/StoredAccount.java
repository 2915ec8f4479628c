/*
 * Immutable snapshot of the session as AccountStorage reads it; any of the three values may be
 * null, with null ids meaning they were never set.
 */
package com.torvifen.warehouse.repository.auth;

public class StoredAccount {
    private final String token;
    private final Long salesPointId;
    private final Long userId;

    public StoredAccount(String token, Long salesPointId, Long userId) {
        this.token = token;
        this.salesPointId = salesPointId;
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public Long getSalesPointId() {
        return salesPointId;
    }

    public Long getUserId() {
        return userId;
    }
}

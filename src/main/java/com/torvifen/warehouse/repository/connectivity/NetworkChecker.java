/*
 * Contract for asking whether network access is currently available.
 */
package com.torvifen.warehouse.repository.connectivity;

public interface NetworkChecker {
    public boolean isOnline();
}

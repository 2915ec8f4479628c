package com.torvifen.warehouse.ui.base;

/**
 * A screen that tells whether it can be left without asking (false while it holds unsaved changes).
 */
public interface Enabled {
    /**
     * Checked before leaving; false means the user should be asked first.
     */
    boolean isEnabled();
}

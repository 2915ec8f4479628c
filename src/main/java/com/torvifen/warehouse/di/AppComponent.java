package com.torvifen.warehouse.di;

import com.torvifen.warehouse.ui.base.WarehouseApp;

/**
 * The application graph; WarehouseAppComponent is its implementation.
 */
public interface AppComponent {
    /**
     * Sets the app's injected members from this graph.
     */
    void inject(WarehouseApp app);
}

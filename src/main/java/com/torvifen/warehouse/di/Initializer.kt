package com.torvifen.warehouse.di

import com.torvifen.warehouse.ui.base.WarehouseApp

/**
 * Implemented by components that need some initialization with the app.
 */
internal interface Initializer {
    /**
     * Takes WarehouseApp rather than Context, so implementers reach app-specific members.
     */
    fun initialize(app: WarehouseApp)
}

/*
 * Groups plain event and state holder classes for the purchase detail screen: a product selection
 * type, an enabled flag, and two change signals that carry no data.
 */
package com.torvifen.warehouse.ui.purchase.detail;

import com.torvifen.warehouse.ui.productSelection.ProductSelectionActivity;

public class PurchaseDetailEvents {

    public static class SelectionState {
        public ProductSelectionActivity.ActivityType selection;
    }

    public static class ToggleState {
        public boolean enabled;
    }

    public static class ItemsChangedEvent {}
    public static class HeaderChangedEvent {}

}

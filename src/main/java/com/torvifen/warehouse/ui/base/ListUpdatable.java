package com.torvifen.warehouse.ui.base;

import java.util.List;

/**
 * An adapter whose rows can be replaced by a new list, as the bindings do through ViewUtils.setItems.
 */
public interface ListUpdatable<T> {
    /**
     * Receives the binding's list as-is, through an unchecked cast.
     */
    void updateItems(List<T> items);
}

/*
 * Wrapper that carries a list of stock movements as one batch.
 */
package com.torvifen.warehouse.repository.model.api;

import java.util.List;

public class MovementBatch {
    public List<StockMovement> movements;
}

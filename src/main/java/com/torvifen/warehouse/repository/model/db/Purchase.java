/*
 * Pairs one purchase header with its list of purchase item rows.
 */
package com.torvifen.warehouse.repository.model.db;

import java.util.ArrayList;
import java.util.List;

public class Purchase {
    public PurchaseHeader header = new PurchaseHeader();

    public List<PurchaseItem> items = new ArrayList<>();

}

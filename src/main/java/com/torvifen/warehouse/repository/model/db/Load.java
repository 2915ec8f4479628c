/*
 * Pairs one load header with its list of item rows.
 */
package com.torvifen.warehouse.repository.model.db;

import java.util.ArrayList;
import java.util.List;

public class Load {
    public LoadHeader header = new LoadHeader();
    public List<LoadItem> items = new ArrayList<>();
}

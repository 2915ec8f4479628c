/*
 * Pairs one unload header with its list of unload item rows.
 */
package com.torvifen.warehouse.repository.model.db;

import java.util.ArrayList;
import java.util.List;

public class Unload {
    public UnloadHeader header = new UnloadHeader();

    public List<UnloadItem> items = new ArrayList<>();

}

/*
 * Holds one page of records together with the total count of matching records.
 */
package com.torvifen.warehouse.repository.api;

import java.util.ArrayList;
import java.util.List;

public class Paged<T> {
    private List<T> records;
    private Integer totalCount;

    public Paged() {
    }

    public Paged(List<T> records, Integer totalCount) {
        // The list is copied, so records must not be null; null or non-positive totals become 0.
        this.records = new ArrayList<>();
        this.records.addAll(records);
        this.totalCount = totalCount != null && totalCount > 0 ? totalCount : 0;
    }

    public List<T> getRecords() {
        return records != null ? records : new ArrayList<>();
    }

    public Integer getTotalCount() {
        return totalCount;
    }
}

/*
 * Tracks a paged request as loading, success or error and accumulates records across pages, as
 * PagedLiveData merges each page's result into its current state. Getters never return a null list
 * and fall back to 0 or null when nothing has loaded.
 */
package com.torvifen.warehouse.repository.api;

import java.util.ArrayList;
import java.util.List;

public class PagedResource<T> {
    private enum Status { LOADING, SUCCESS, ERROR }
    private Status status;
    private Paged<T> paged;
    private ApiError error;

    public PagedResource() {
        this.status = Status.LOADING;
    }

    public PagedResource(ApiError error) {
        this.status = Status.ERROR;
        this.error = error;
    }

    public PagedResource(Paged<T> paged) {
        this.status = Status.SUCCESS;
        this.paged = paged;
    }

    /**
     * The result takes the other's status, error and total, with this resource's records followed
     * by the other's. E.g. 20 records with total 45 merged with a success page of 20 gives 40
     * records, total 45; merging with a new loading resource keeps the 20 records but resets the
     * total to 0.
     */
    public PagedResource<T> merge(PagedResource<T> other) {
        PagedResource<T> mergedResource = new PagedResource<>();
        mergedResource.status = other.status;
        ArrayList<T> mergedRecords = new ArrayList<>();
        mergedRecords.addAll(getRecords());
        mergedRecords.addAll(other.getRecords());
        mergedResource.paged = new Paged<>(mergedRecords, other.getTotalCount());
        mergedResource.error = other.getError();
        return mergedResource;
    }

    public boolean isLoading() {
        return status == Status.LOADING;
    }

    public boolean isSuccess() {
        return status == Status.SUCCESS;
    }

    public boolean isError() {
        return status == Status.ERROR;
    }

    public List<T> getRecords() {
        return paged != null && paged.getRecords() != null ? paged.getRecords() : new ArrayList<>();
    }

    public int getTotalCount() {
        return paged != null && paged.getTotalCount() != null ? paged.getTotalCount() : 0;
    }

    public T getFirstRecord() {
        return paged != null && paged.getRecords() != null && paged.getRecords().size() > 0 ? paged.getRecords().get(0) : null;
    }

    public ApiError getError() {
        return error;
    }
}

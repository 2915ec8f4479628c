package com.torvifen.warehouse.repository.api;

import android.arch.lifecycle.LiveData;

import retrofit2.Call;

/**
 * Accumulates pages of results into one growing PagedResource; pages are numbered from 1.
 */
public abstract class PagedLiveData<T> extends LiveData<PagedResource<T>> {
    private Call<Paged<T>> currentCall;
    private final ApiCalls.PagedResultCallback listener;
    private PagedResource<T> currentState;
    private int page;
    private int pageSize;

    /**
     * Allow to fetch a page of data
     * @param start the index of the first record to be fetched
     * @param pageSize the size of the page to be fetched
     * @return the call fetching the page
     */
    protected abstract Call<Paged<T>> fetchPage(int start, int pageSize);

    private Call<Paged<T>> loadPage(int page) {
        // Converts a page number to an offset, e.g. page 3 with size 20 starts at record 40.
        int from = (page - 1) * pageSize;
        return fetchPage(from, pageSize);
    }

    public PagedLiveData(int pageSize) {
        this.pageSize = pageSize;
        page = 1;
        listener = resource -> {
            currentState = currentState.merge(resource);
            postValue(currentState);
        };
        currentCall = loadPage(page);
        // The state must be set before enqueueing, because the listener merges into it.
        currentState = new PagedResource<>();
        postValue(currentState);
        ApiCalls.enqueuePaged(currentCall, listener);
    }

    /**
     * Returns true if can be fetched more pages.
     */
    public boolean hasMorePages() {
        if (currentState.isLoading() || currentState.isError()) {
            return false;
        }
        // With 45 records and size 20 there are ceil(45/20) = 3 pages, so more exist while page is
        // 1 or 2.
        return (int) Math.ceil((double) currentState.getTotalCount() / pageSize) > page;
    }

    /**
     * Fetch next page.
     */
    public void loadNextPage() {
        if (hasMorePages()) {
            // Only advances when not loading and not in error, so two quick calls cannot fetch the
            // same page twice.
            page++;
            currentCall = loadPage(page);
            currentState = currentState.merge(new PagedResource<>());
            postValue(currentState);
            ApiCalls.enqueuePaged(currentCall, listener);
        }
    }

    /**
     * Repeats the request for the current page.
     */
    public void reload() {
        currentState = currentState.merge(new PagedResource<>());
        postValue(currentState);
        // The call is cloned because a call object can be executed only once.
        ApiCalls.enqueuePaged(currentCall.clone(), listener);
    }
}

package com.torvifen.warehouse.ui.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Asks for the next page when the last row comes into view, while fewer rows are listed than the
 * threshold (the total count).
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private final LinearLayoutManager layoutManager;
    private int threshold;

    public EndlessScrollListener(LinearLayoutManager layoutManager, int threshold) {
        this.layoutManager = layoutManager;
        this.threshold = threshold;
    }

    protected abstract boolean isLoading();

    protected abstract void loadMore();

    /**
     * Set this once the total is known; at or above it, paging stops.
     */
    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int itemCount = layoutManager.getItemCount();
        // Loads only when not already loading, below the threshold, and the last row is visible.
        // For example, with threshold 50 and 20 rows, a last visible position of 19 loads the next
        // page; at 50 rows it never does.
        if (!isLoading() && itemCount < threshold && layoutManager.findLastVisibleItemPosition() >= itemCount - 1) {
            loadMore();
        }
    }
}

/*
 * Shows load headers in a RecyclerView, with a single placeholder row when there are none.
 * updateItems takes each new list, animates row changes through DiffUtil when both the old and new
 * lists have rows, and otherwise redraws everything. It then replaces the adapter's own copy,
 * which getItemCount, getItemViewType and the view holders all read. HeaderViewHolder binds one
 * header card, passes taps to the HeaderClickListener given at construction, and exposes its
 * header and foreground view for swipe handling.
 */
package com.torvifen.warehouse.ui.load.list;

import android.databinding.DataBindingUtil;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvifen.warehouse.R;
import com.torvifen.warehouse.databinding.LoadHeaderCardBinding;
import com.torvifen.warehouse.repository.model.db.LoadHeader;
import com.torvifen.warehouse.ui.base.BaseViewHolder;
import com.torvifen.warehouse.ui.base.ItemTouchCallback;
import com.torvifen.warehouse.ui.base.ListUpdatable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LoadListAdapter extends RecyclerView.Adapter<BaseViewHolder>
        implements ListUpdatable<LoadHeader> {

    /**
     * View type constants returned by getItemViewType and switched on in onCreateViewHolder; the
     * placeholder and header rows never appear together.
     */
    private final static int NO_DATA = 0;
    private final static int CONTENT = 1;

    public interface HeaderClickListener {
        void onHeaderClick(LoadHeader header);
    }

    private HeaderClickListener listener;
    /**
     * The adapter's own copy of the shown headers; updateItems clears and refills it instead of
     * keeping the caller's list, and bind reads it by position.
     */
    private List<LoadHeader> headers = new ArrayList<>();

    public LoadListAdapter(HeaderClickListener listener) {
        this.listener = listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        switch (viewType) {
            case NO_DATA:
                holder = new NoDataViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_load_header_no_data, parent, false));
                break;

            case CONTENT:
                holder = new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_load_header, parent, false));
                break;
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list is empty, not on position: with no headers the
        // one row is the placeholder, otherwise every row is a header card.
        return (headers.size() > 0) ? CONTENT : NO_DATA;
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row so the placeholder shows, e.g. 0 headers give 1 row,
        // 3 headers give 3 rows.
        return (headers.size() > 0) ? headers.size() : 1;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Holders look up their own data by position; NoDataViewHolder ignores it.
        holder.bind(position);
    }

    @Override
    public void updateItems(List<LoadHeader> newItems) {
        // A null list is treated as empty, which brings up the placeholder.
        if (newItems == null) newItems = new ArrayList<>();

        // DiffUtil is used only when both lists have rows. If either is empty, the row count
        // switches between the placeholder's 1 and the real size, which a diff of header lists
        // cannot describe, so a full refresh is used instead; e.g. going from 0 to 2 headers turns
        // 1 placeholder row into 2 cards.
        if (newItems != null && newItems.size() > 0 && headers.size() > 0) {
            // Effectively final copy so the anonymous callback can capture it.
            List<LoadHeader> finalNewItems = newItems;
            // At this point headers still holds the old list, so the callback reads it as the old
            // side of the diff.
            DiffUtil.DiffResult diffResult =
                    DiffUtil.calculateDiff(new DiffUtil.Callback() {

                        @Override
                        public int getOldListSize() {
                            return headers != null ? headers.size() : 0;
                        }

                        @Override
                        public int getNewListSize() {
                            return finalNewItems != null ? finalNewItems.size() : 0;
                        }

                        @Override
                        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                            LoadHeader oldItem = headers.get(oldItemPosition);
                            LoadHeader newItem = finalNewItems.get(newItemPosition);
                            // Rows count as the same item when their ids match, so an edited
                            // header keeps its row and is rebound in place.
                            return Objects.equals(oldItem.id, newItem.id);
                        }

                        @Override
                        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                            LoadHeader oldItem = headers.get(oldItemPosition);
                            LoadHeader newItem = finalNewItems.get(newItemPosition);

                            // Contents match only when all four shown values match; any difference
                            // rebinds that row.
                            return (Objects.equals(oldItem.createdAt, newItem.createdAt) &&
                                    Objects.equals(oldItem.getDisplayMovementType(), newItem.getDisplayMovementType()) &&
                                    Objects.equals(oldItem.getDisplayNumber(), newItem.getDisplayNumber()) &&
                                    Objects.equals(oldItem.getDisplayNumberOfMovements(), newItem.getDisplayNumberOfMovements()));
                        }
                    });
            diffResult.dispatchUpdatesTo(this);

        } else {
            notifyDataSetChanged();
        }

        // Copied in, not kept by reference, so later changes to the caller's list do not reach the
        // adapter.
        headers.clear();
        headers.addAll(newItems);
    }

    /**
     * Holder for one header card. LoadListFragment reads getHeader after a swipe, and getItemView
     * returns the card's foreground view for the SwipeViewHolder contract.
     */
    public class HeaderViewHolder extends BaseViewHolder implements ItemTouchCallback.SwipeViewHolder {
        private LoadHeaderCardBinding binding;
        /**
         * The header last bound here; holders are recycled, so it changes on every bind.
         */
        private LoadHeader header;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        @Override
        public void bind(int position) {
            header = headers.get(position);
            binding.setLoadHeader(header);
            // Set again on each bind so a recycled holder reports its current header.
            binding.card.setOnClickListener(v -> listener.onHeaderClick(header));
            // Applies the binding now instead of on the next frame, so the row has its data before
            // it is measured.
            binding.executePendingBindings();
        }

        @Override
        public View getItemView() {
            return binding.itemForeground;
        }

        public LoadHeader getHeader() {
            return header;
        }
    }

    /**
     * Holder for the placeholder row, whose layout needs no data.
     */
    public class NoDataViewHolder extends BaseViewHolder {
        public NoDataViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(int position) {
        }
    }
}

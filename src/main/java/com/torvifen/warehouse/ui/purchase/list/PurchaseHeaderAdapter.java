/*
 * Backs a RecyclerView of purchase headers, showing one row per header, or a single placeholder
 * row when there are none. New lists arrive through updateItems, which diffs against the held list
 * when both lists are non-empty and otherwise refreshes everything, then replaces the held
 * contents. Each HeaderViewHolder binds the header at its position and forwards card clicks to the
 * OnHeaderClickListener. It also exposes its header and its foreground view for swipe handling.
 */
package com.torvifen.warehouse.ui.purchase.list;

import android.databinding.DataBindingUtil;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvifen.warehouse.R;
import com.torvifen.warehouse.databinding.PurchaseHeaderBinding;
import com.torvifen.warehouse.repository.model.db.PurchaseHeader;
import com.torvifen.warehouse.ui.base.BaseViewHolder;
import com.torvifen.warehouse.ui.base.ItemTouchCallback;
import com.torvifen.warehouse.ui.base.ListUpdatable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PurchaseHeaderAdapter extends RecyclerView.Adapter<BaseViewHolder> implements ListUpdatable<PurchaseHeader> {

    private List<PurchaseHeader> headers;
    private OnHeaderClickListener listener;

    public PurchaseHeaderAdapter(OnHeaderClickListener listener) {
        this.headers = new ArrayList<>();
        this.listener = listener;
    }

    public interface OnHeaderClickListener {
        void onHeaderClick(PurchaseHeader item);
    }


    // a single "no data" row is shown while the list is empty
    @Override
    public int getItemViewType(int position) {
        // Type 1 is a header row and type 0 the placeholder. Every position shares one type,
        // because the list is either all headers or the lone placeholder.
        return headers.size() > 0 ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // With 0 headers this reports 1, so the placeholder row exists; with 3 headers it reports
        // 3.
        return headers.size() > 0 ? headers.size() : 1;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        switch (viewType) {
            case 1:
                View headerView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_purchase_header, parent, false);
                holder = new HeaderViewHolder(headerView);
                break;
            case 0:
                View emptyView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_purchase_header_no_data, parent, false);
                holder = new EmptyHeaderViewHolder(emptyView);
                break;
        }

        // An unknown view type leaves holder null.
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        viewHolder.bind(position);
    }

    @Override
    public void updateItems(List<PurchaseHeader> list) {
        // A null list counts as empty, so it takes the full refresh path and leaves the
        // placeholder row.
        List<PurchaseHeader> newList = list == null ? new ArrayList<PurchaseHeader>() : list;

        // The diff only runs when both lists hold headers. Moving to or from empty swaps the
        // placeholder row for real rows, which a diff of headers alone does not describe; for
        // example, going from 0 to 2 headers goes from 1 row to 2 rows.
        if (newList.size() > 0 && headers.size() > 0) {
            DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return headers.size();
                }

                @Override
                public int getNewListSize() {
                    return newList.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    PurchaseHeader oldItem = headers.get(oldItemPosition);
                    PurchaseHeader newItem = newList.get(newItemPosition);
                    // Rows count as the same item when their ids are equal.
                    return Objects.equals(oldItem.id, newItem.id);
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    PurchaseHeader oldItem = headers.get(oldItemPosition);
                    PurchaseHeader newItem = newList.get(newItemPosition);
                    // Only these four fields decide whether a matched row is rebound; changes to
                    // any other header field do not trigger a rebind through the diff.
                    return Objects.equals(oldItem.createdAt, newItem.createdAt) &&
                            Objects.equals(oldItem.number, newItem.number) &&
                            Objects.equals(oldItem.supplierName, newItem.supplierName) &&
                            Objects.equals(oldItem.numberOfItems, newItem.numberOfItems);
                }
            }).dispatchUpdatesTo(this);
        } else {
            notifyDataSetChanged();
        }

        // The held list is only replaced after the diff, because the callback reads the old
        // contents while calculateDiff runs. addAll copies the elements into the adapter's own
        // list.
        headers.clear();
        headers.addAll(newList);
    }

    public class EmptyHeaderViewHolder extends BaseViewHolder {

        public EmptyHeaderViewHolder(View view) {
            super(view);
        }

        @Override
        public void bind(int position) {
        }
    }

    public class HeaderViewHolder extends BaseViewHolder implements ItemTouchCallback.SwipeViewHolder {

        private PurchaseHeaderBinding binding;
        private PurchaseHeader item;

        public HeaderViewHolder(View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
        }

        @Override
        public void bind(int position) {
            // Keeps the bound header so getHeader can return it for swipes. The click lambda reads
            // this field at click time, so it reports the header currently held.
            item = headers.get(position);
            binding.setPurchaseHeader(item);
            binding.card.setOnClickListener((view)-> listener.onHeaderClick(item));

            // Marks every binding expression for re-evaluation, so a recycled holder does not keep
            // values from its previous header.
            binding.invalidateAll();
        }

        @Override
        public View getItemView() {
            // Gives the swipe handling the foreground view rather than the row root.
            return binding.itemForeground;
        }

        public PurchaseHeader getHeader() {
            return item;
        }
    }
}

/*
 * Shows a batch's line items in a RecyclerView, with a single placeholder row when there are none.
 * Each row binds to a LoadBatchItem and has plus and minus buttons that change the quantity
 * directly on the item, which in turn notifies its owning form. updateItems is the only way the
 * list changes: it diffs old against new when both are non-empty, otherwise redraws everything,
 * and then copies the new items into the adapter's own list.
 */
package com.torvifen.warehouse.ui.load.batch;

import android.databinding.DataBindingUtil;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvifen.warehouse.R;
import com.torvifen.warehouse.databinding.LoadQuantityBinding;
import com.torvifen.warehouse.ui.base.BaseViewHolder;
import com.torvifen.warehouse.ui.base.ItemTouchCallback;
import com.torvifen.warehouse.ui.base.ListUpdatable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LoadItemsAdapter extends RecyclerView.Adapter implements ListUpdatable<LoadBatchForm.LoadBatchItem> {

    /** CLASS ATTRIBUTES **/

    private List<LoadBatchForm.LoadBatchItem> items;

    /* CLASS DEFINITIONS */

    public class LoadItemViewHolder extends BaseViewHolder implements ItemTouchCallback.SwipeViewHolder {

        private LoadQuantityBinding binding;

        public LoadItemViewHolder(View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
        }

        @Override
        public void bind(int position) {
            // position indexes the adapter's own list, which is non-empty whenever this holder
            // type is in use.
            final LoadBatchForm.LoadBatchItem item = items.get(position);

            binding.setHandler(item);

            binding.increaseButton.setOnClickListener(view -> {
                // Edits the shared item in place; setQuantity notifies the item and its form, and
                // setting the handler again rebinds the row.
                item.setQuantity(item.getQuantity() + 1);
                binding.setHandler(item);
            });
            binding.decreaseButton.setOnClickListener(view -> {
                // Clamped at 0: a quantity of 0 stays 0 and 3 becomes 2; reaching 0 makes the item
                // invalid.
                item.setQuantity(Math.max(0, item.getQuantity() - 1));
                binding.setHandler(item);
            });

            // Applies the bindings now rather than on the next frame.
            binding.executePendingBindings();
        }

        @Override
        public View getItemView() {
            // Exposes the foreground layout as the swipe view that
            // ItemTouchCallback.SwipeViewHolder asks for.
            return (binding != null) ? binding.foregroundLayout : null;
        }
    }

    public class NoDataViewHolder extends BaseViewHolder {

        public NoDataViewHolder(View view) {
            super(view);
        }

        /**
         * The placeholder row has nothing to bind.
         */
        @Override
        public void bind(int position) {
        }
    }


    /** CONSTRUCTORS **/

    public LoadItemsAdapter() {
        items = new ArrayList<>();
    }


    /** PUBLIC METHODS **/

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;

        // Type 0 is the placeholder and 1 a real line, matching getItemViewType; any other type
        // returns null.
        switch (viewType) {
            case 0: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_load_movement_no_data, parent, false);
                viewHolder = new NoDataViewHolder(view);
                break;
            }
            case 1: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_load_movement, parent, false);
                viewHolder = new LoadItemViewHolder(view);
                break;
            }
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseViewHolder) holder, position);
    }

    public void bindHolder(BaseViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemViewType(int item) {
        // Ignores the position: the list is either one placeholder row of type 0 or only item rows
        // of type 1.
        return items.size() > 0 ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // Reports one row for an empty list so the placeholder shows: 0 items give 1 row, 3 items
        // give 3.
        return items.size() > 0 ? items.size() : 1;
    }

    @Override
    public void updateItems(List<LoadBatchForm.LoadBatchItem> newItems) {
        // A null list is treated as empty, which shows the placeholder.
        if (newItems == null) newItems = new ArrayList<>();

        // Abbiamo sia un set di partenza che uno di arrivo -> Usiamo un DiffUtil
        if (newItems.size() > 0 && items.size() > 0) {

            // The diff callback reads the items field, so the comparison must run before the list
            // is replaced below.
            final List<LoadBatchForm.LoadBatchItem> finalNewItems = newItems;
            DiffUtil.calculateDiff(new DiffUtil.Callback() {

                @Override
                public int getOldListSize() {
                    return items != null ? items.size() : 0;
                }

                @Override
                public int getNewListSize() {
                    return finalNewItems != null ? finalNewItems.size() : 0;
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    // Stesso item => stesso barcodice e stesso sku
                    LoadBatchForm.LoadBatchItem oldItem = items.get(oldItemPosition);
                    LoadBatchForm.LoadBatchItem newItem = finalNewItems.get(newItemPosition);
                    // getBarcode is null for lines with neither description nor scan note, so such
                    // lines are matched on sku alone.
                    return (Objects.equals(oldItem.getBarcode(), newItem.getBarcode()) &&
                            (Objects.equals(oldItem.getSkuId(), newItem.getSkuId())));
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    LoadBatchForm.LoadBatchItem oldItem = items.get(oldItemPosition);
                    LoadBatchForm.LoadBatchItem newItem = finalNewItems.get(newItemPosition);
                    return Objects.equals(oldItem.getBarcode(), newItem.getBarcode()) &&
                            (Objects.equals(oldItem.getSkuId(), newItem.getSkuId())) &&
                            (Objects.equals(oldItem.getDisplayName(), newItem.getDisplayName())) &&
                            (Objects.equals(oldItem.getErrorMessages(), newItem.getErrorMessages())) &&
                            (Objects.equals(oldItem.getQuantity(), newItem.getQuantity()));
                }
            }).dispatchUpdatesTo(this);
        } else {
            // Used when either side is empty, because the placeholder row is not an item the diff
            // could track; going from 0 to 2 items replaces the single placeholder row.
            notifyDataSetChanged();
        }

        // Copies into the adapter's own list, so replacing the form's list later does not change
        // what the adapter holds; the item objects themselves are shared.
        items.clear();
        items.addAll(newItems);
    }

}

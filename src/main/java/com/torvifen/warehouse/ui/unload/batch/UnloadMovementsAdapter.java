/*
 * Shows the form's movement rows in a RecyclerView, or one placeholder row when there are none.
 * updateItems takes a new list, animates changes through DiffUtil when both old and new lists have
 * rows, otherwise redraws everything, and then keeps its own copy of the rows. Each row holder
 * binds a MovementItem and wires plus and minus buttons that change the quantity on that row
 * object itself, so the change reaches the row's owner. Row holders expose a foreground view for
 * swipe handling.
 */
package com.torvifen.warehouse.ui.unload.batch;

import android.databinding.DataBindingUtil;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvifen.warehouse.R;
import com.torvifen.warehouse.databinding.UnloadBatchItemBinding;
import com.torvifen.warehouse.ui.base.BaseViewHolder;
import com.torvifen.warehouse.ui.base.ItemTouchCallback;
import com.torvifen.warehouse.ui.base.ListUpdatable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class UnloadMovementsAdapter extends RecyclerView.Adapter<BaseViewHolder> implements ListUpdatable<UnloadForm.MovementItem> {

    private List<UnloadForm.MovementItem> movements = new ArrayList<>();

    public UnloadMovementsAdapter() {
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;

        // View type 1 is a movement row and 0 the placeholder, matching getItemViewType.
        switch (viewType) {
            case 1:
                viewHolder = new MovementViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_unload_movement, parent, false));
                break;
            case 0:
                viewHolder = new NoDataViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_unload_movement_no_data, parent, false));
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(position);
    }

    // A single placeholder row is shown when there are no movements
    @Override
    public int getItemCount() {
        return movements.size() > 0 ? movements.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position has the same type: all rows when movements exist, otherwise the single
        // placeholder.
        return movements.size() > 0 ? 1 : 0;
    }

    @Override
    public void updateItems(List<UnloadForm.MovementItem> updatedItems) {
        if (updatedItems == null) {
            updatedItems = new ArrayList<>();
        }

        // The diff runs only when both lists have rows; going from 0 rows (one placeholder) to 3
        // rows changes view types and the count, so it uses notifyDataSetChanged.
        if (updatedItems.size() > 0 && movements.size() > 0) {
            List<UnloadForm.MovementItem> newMovements = updatedItems;

            DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return movements != null ? movements.size() : 0;
                }

                @Override
                public int getNewListSize() {
                    return newMovements != null ? newMovements.size() : 0;
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    UnloadForm.MovementItem oldItem = movements.get(oldItemPosition);
                    UnloadForm.MovementItem newItem = newMovements.get(newItemPosition);

                    return Objects.equals(oldItem.getBarcode(), newItem.getBarcode()) &&
                            Objects.equals(oldItem.getSku(), newItem.getSku());
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    UnloadForm.MovementItem oldItem = movements.get(oldItemPosition);
                    UnloadForm.MovementItem newItem = newMovements.get(newItemPosition);

                    // Contents match when all displayed values agree: barcode, SKU, name, error
                    // text and quantity.
                    return Objects.equals(oldItem.getBarcode(), newItem.getBarcode()) &&
                            Objects.equals(oldItem.getSku(), newItem.getSku()) &&
                            Objects.equals(oldItem.getDisplayName(), newItem.getDisplayName()) &&
                            Objects.equals(oldItem.getErrorMessages(), newItem.getErrorMessages()) &&
                            Objects.equals(oldItem.getQuantity(), newItem.getQuantity());
                }

            }).dispatchUpdatesTo(this);

        } else {
            notifyDataSetChanged();
        }

        // The callbacks read movements as the old list, so it is replaced only after the diff.
        // Elements are copied in, so later changes to the caller's list do not reach the adapter.
        movements.clear();
        movements.addAll(updatedItems);
    }

    public class MovementViewHolder extends BaseViewHolder implements ItemTouchCallback.SwipeViewHolder {

        private UnloadBatchItemBinding binding;

        public MovementViewHolder(View itemView) {
            super(itemView);

            binding = DataBindingUtil.bind(itemView);
        }

        @Override
        public void bind(int position) {
            // This row object is the one passed to updateItems, so button clicks change the
            // caller's row as well.
            UnloadForm.MovementItem movement = movements.get(position);
            binding.setUnloadBatchItem(movement);

            binding.increaseButton.setOnClickListener(view -> {
                movement.setQuantity(movement.getQuantity() + 1);
                binding.setUnloadBatchItem(movement);
            });

            binding.decreaseButton.setOnClickListener(view -> {
                // Decrease stops at 0, and a quantity of 0 then shows the quantity error.
                movement.setQuantity(Math.max(0, movement.getQuantity() - 1));
                binding.setUnloadBatchItem(movement);
            });


            binding.executePendingBindings();
        }

        @Override
        public View getItemView() {
            // Returns the foreground layer used by swipe handling, or null when no binding exists.
            return binding != null ? binding.foreground : null;
        }
    }

    public class NoDataViewHolder extends BaseViewHolder {

        public NoDataViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(int position) {

        }
    }
}

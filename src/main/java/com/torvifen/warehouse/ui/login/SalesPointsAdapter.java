/*
 * Shows SalesPointItem cards and reports the id of a tapped card to the SalesPointClickListener.
 * The adapter owns its item list. The first setItems copies the given items and announces them as
 * inserts. Later calls diff old against new by id and shown text, replace the copy, then dispatch
 * the changes.
 */
package com.torvifen.warehouse.ui.login;

import android.databinding.DataBindingUtil;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvifen.warehouse.R;
import com.torvifen.warehouse.databinding.LoginItemBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SalesPointsAdapter extends RecyclerView.Adapter<SalesPointsAdapter.SalesPointViewHolder> {

    private final SalesPointClickListener listener;
    /**
     * Null until the first setItems; getItemCount reports 0 until then.
     */
    private List<SalesPointItem> items;

    public SalesPointsAdapter(SalesPointClickListener listener) {
        this.listener = listener;
    }

    @Override
    public SalesPointViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View cardView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sales_point, parent, false);
        return new SalesPointViewHolder(cardView);
    }

    @Override
    public void onBindViewHolder(SalesPointViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void setItems(List<SalesPointItem> items) {
        // On the first call nothing is shown yet, so every row is announced as inserted from
        // position 0, e.g. 4 items insert positions 0 to 3.
        if (this.items == null) {
            this.items = new ArrayList<>();
            this.items.addAll(items);
            notifyItemRangeInserted(0, items.size());
        } else {
            // Inside this callback, items is the parameter (the new list) and
            // SalesPointsAdapter.this.items is the field (the old list); swapping them would diff
            // a list against itself.
            DiffUtil.DiffResult diffResult =
                    DiffUtil.calculateDiff(new DiffUtil.Callback() {

                        @Override
                        public int getOldListSize() {
                            return SalesPointsAdapter.this.items != null ? SalesPointsAdapter.this.items.size() : 0;
                        }

                        @Override
                        public int getNewListSize() {
                            return items != null ? items.size() : 0;
                        }

                        @Override
                        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                            SalesPointItem oldItem = SalesPointsAdapter.this.items.get(oldItemPosition);
                            SalesPointItem newItem = items.get(newItemPosition);
                            return Objects.equals(oldItem.id, newItem.id);

                        }

                        @Override
                        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                            SalesPointItem oldItem = SalesPointsAdapter.this.items.get(oldItemPosition);
                            SalesPointItem newItem = items.get(newItemPosition);
                            // Compares the values the card shows, so only cards whose text changed
                            // are rebound.
                            return Objects.equals(oldItem.id, newItem.id)
                                    && Objects.equals(oldItem.getDescription(), newItem.getDescription())
                                    && Objects.equals(oldItem.getStreetLine(), newItem.getStreetLine())
                                    && Objects.equals(oldItem.getLocality(), newItem.getLocality());
                        }
                    });
            // The copy is replaced only after calculateDiff has read the old list, and before
            // dispatch, so rows rebound after the changes read the new items.
            this.items.clear();
            this.items.addAll(items);
            diffResult.dispatchUpdatesTo(this);
        }

    }

    public interface SalesPointClickListener {
        void onSalesPointClick(Long salesPointId);
    }

    public class SalesPointViewHolder extends RecyclerView.ViewHolder {
        LoginItemBinding binding;

        public SalesPointViewHolder(View cardView) {
            super(cardView);
            binding = DataBindingUtil.bind(cardView);
        }

        public void bind(SalesPointItem item) {
            binding.setLoginItem(item);
            // Set again on every bind, since a recycled holder must report the id of its current
            // item.
            binding.cardView.setOnClickListener(v -> {
                listener.onSalesPointClick(item.id);
            });
            binding.executePendingBindings();
        }
    }
}

/*
 * Shows suppliers in a RecyclerView, with an optional trailing row for a loading spinner or a
 * retry prompt. The state field picks that footer: ITEM means no footer, while LOADING or RETRY
 * adds one row after the last supplier. setSuppliers swaps the list through a DiffUtil comparison,
 * and the show and hide methods toggle the footer with matching insert, change or remove
 * notifications. Row taps and retry presses go to the listener given at construction.
 */
package com.torvifen.warehouse.ui.purchase.detail;

import android.databinding.DataBindingUtil;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvifen.warehouse.R;
import com.torvifen.warehouse.databinding.NameVatItemBinding;
import com.torvifen.warehouse.databinding.RetryBinding;
import com.torvifen.warehouse.repository.model.api.Supplier;
import com.torvifen.warehouse.ui.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SupplierAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * The integer values are what getItemViewType hands to RecyclerView and what
     * onCreateViewHolder maps back.
     */
    public enum ViewType {
        ITEM(0),
        LOADING(1),
        RETRY(2);

        private int value;

        ViewType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Unknown values fall back to ITEM.
         */
        public static ViewType fromValue(int value) {
            for (ViewType type : values()) {
                if (type.getValue() == value) {
                    return type;
                }
            }
            return ViewType.ITEM;
        }
    }

    public interface SupplierActionListener {
        void onSupplierSelected(Supplier supplier);
        void onRetry();
    }

    /**
     * Footer state; ITEM means there is no footer row.
     */
    private ViewType state;
    private String retryMessage;

    private List<Supplier> suppliers;
    private SupplierActionListener listener;

    public SupplierAdapter(SupplierActionListener listener) {
        this.listener = listener;
        this.state = ViewType.ITEM;
        this.suppliers = new ArrayList<>();
    }

    public int getSupplierCount() {
        return suppliers.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        BaseViewHolder viewHolder = null;

        switch (ViewType.fromValue(viewType)) {
            case ITEM:
                NameVatItemBinding itemBinding = DataBindingUtil.inflate(layoutInflater, R.layout.item_supplier, parent, false);
                viewHolder = new SupplierViewHolder(itemBinding);
                break;
            case LOADING:
                View mProgressView = layoutInflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingViewHolder(mProgressView);
                break;
            case RETRY:
                RetryBinding retryBinding = DataBindingUtil.inflate(layoutInflater, R.layout.item_retry, parent, false);
                viewHolder = new RetryViewHolder(retryBinding);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        // Example: 3 suppliers while loading gives 4 rows.
        return getSupplierCount() + (state == ViewType.ITEM ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to count-1 are suppliers, and the single position after them takes the
        // footer's type: with 3 suppliers, position 3 is LOADING or RETRY.
        ViewType viewType = position <= getSupplierCount() - 1 ? ViewType.ITEM : state;
        return viewType.getValue();
    }

    public void setSuppliers(List<Supplier> newSuppliers) {
        // A null list clears the suppliers.
        if (newSuppliers == null) {
            newSuppliers = new ArrayList<>();
        }
        final List<Supplier> temp = newSuppliers;

        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {

            @Override
            public int getOldListSize() {
                return SupplierAdapter.this.getSupplierCount();
            }

            @Override
            public int getNewListSize() {
                return temp.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPos, int newPos) {
                // Rows are the same supplier when their ids match; the contents check also
                // compares name and VAT number, the two fields a row shows.
                Supplier oldSupplier = SupplierAdapter.this.suppliers.get(oldPos);
                Supplier newSupplier = temp.get(newPos);
                return Objects.equals(oldSupplier.id, newSupplier.id);
            }

            @Override
            public boolean areContentsTheSame(int oldPos, int newPos) {
                Supplier oldSupplier = SupplierAdapter.this.suppliers.get(oldPos);
                Supplier newSupplier = temp.get(newPos);
                return Objects.equals(oldSupplier.id, newSupplier.id) &&
                        Objects.equals(oldSupplier.name, newSupplier.name) &&
                        Objects.equals(oldSupplier.vatNumber, newSupplier.vatNumber);
            }
        });

        // The old list must still be in place while calculateDiff runs its callbacks, and the new
        // one must be set before dispatch, because the binds that the updates trigger read this
        // field.
        this.suppliers = newSuppliers;
        diffResult.dispatchUpdatesTo(this);
    }

    /**
     * If no footer was shown, one is inserted at index getSupplierCount(); if a retry footer was
     * there, that row is changed into the spinner.
     */
    public void showLoading() {
        ViewType oldState = state;
        state = ViewType.LOADING;
        if (oldState == ViewType.ITEM) {
            notifyItemInserted(getSupplierCount());
        } else {
            notifyItemChanged(getSupplierCount());
        }
    }

    /**
     * Reports the footer at index getSupplierCount() as removed; this matches the new item count
     * only if a loading or retry footer was showing.
     */
    public void showItems() {
        state = ViewType.ITEM;
        notifyItemRemoved(getSupplierCount());
    }

    public void showRetry(String message) {
        ViewType oldState = state;
        state = ViewType.RETRY;
        // The message is stored before the notification so the retry row binds with it.
        retryMessage = message;
        if (oldState == ViewType.ITEM) {
            notifyItemInserted(getSupplierCount());
        } else {
            notifyItemChanged(getSupplierCount());
        }
    }

    public void hideRetry() {
        state = ViewType.ITEM;
        retryMessage = null;
        notifyItemRemoved(getSupplierCount());
    }

    public class SupplierViewHolder extends BaseViewHolder {

        NameVatItemBinding binding;

        public SupplierViewHolder(NameVatItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(int position) {
            // The row position indexes suppliers directly, and the click listener captures this
            // supplier object rather than the position.
            final Supplier supplier = suppliers.get(position);
            //set data
            binding.name.setText(supplier.name);
            binding.vat.setText(supplier.vatNumber);
            binding.rowContainer.setOnClickListener(v -> listener.onSupplierSelected(supplier));
        }
    }

    public class RetryViewHolder extends BaseViewHolder {
        RetryBinding binding;

        public RetryViewHolder(RetryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(int position) {
            binding.retryText.setText(retryMessage);
            binding.retryButton.setOnClickListener(view -> listener.onRetry());
        }
    }

    public class LoadingViewHolder extends BaseViewHolder {

        public LoadingViewHolder(View view) {
            super(view);
        }

        /**
         * The spinner layout has no data to bind.
         */
        @Override
        public void bind(int position) {

        }
    }
}

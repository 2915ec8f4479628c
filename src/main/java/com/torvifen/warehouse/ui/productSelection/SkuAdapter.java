/*
 * Lists SKUs for the user to pick, followed by an optional footer row that shows either a progress
 * view or a retry message. The viewType field records which footer, if any, is present: ITEM means
 * none, so the item count is the SKU count plus zero or one. showLoading, showRetry, showItems and
 * clearRetry switch the footer and notify only its position, while setSkus diffs the SKU rows
 * alone. Taps reach SkuListener either as a selected Sku or as a retry request.
 */
package com.torvifen.warehouse.ui.productSelection;

import android.databinding.DataBindingUtil;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvifen.warehouse.R;
import com.torvifen.warehouse.databinding.DescriptionItemBinding;
import com.torvifen.warehouse.databinding.RetryBinding;
import com.torvifen.warehouse.repository.model.api.Sku;
import com.torvifen.warehouse.ui.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SkuAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Read by RetryViewHolder.bind, so it must be set before the retry row is notified.
     */
    private String retryMessage;
    private SkuAdapter.SkuListener listener;
    /**
     * Holds the footer state rather than a per-row type; each row's type comes from
     * getItemViewType.
     */
    private ViewType viewType;
    private List<Sku> skus;

    public interface SkuListener{
        void onSkuSelected(Sku skuItem);
        void onRetry();
    }

    public class SkuViewHolder extends BaseViewHolder {

        DescriptionItemBinding binding;

        public SkuViewHolder(DescriptionItemBinding binding){
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(int position){
            Sku sku = skus.get(position);
            binding.description.setText(sku.descriptionLabel);
            // The Sku is captured on each bind, so a recycled holder reports the item it now
            // shows.
            binding.container.setOnClickListener(view -> listener.onSkuSelected(sku));
        }

    }

    public class LoadingViewHolder extends BaseViewHolder{

        public LoadingViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Nothing to bind, because the progress layout has no data.
         */
        @Override
        public void bind(int position){

        }
    }

    public class RetryViewHolder extends BaseViewHolder {

        RetryBinding binding;
        public RetryViewHolder(RetryBinding binding){
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(int position){
            binding.retryText.setText(retryMessage);
            binding.retryButton.setOnClickListener(view -> listener.onRetry());
        }
    }

    public enum ViewType{
        ITEM(0),
        LOADING(1),
        RETRY(2);

        private int value;

        ViewType(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * An unknown value falls back to ITEM, so onCreateViewHolder always matches a case.
         */
        public static ViewType fromValue(int value) {
            for (ViewType viewType : SkuAdapter.ViewType.values()) {
                if (viewType.getValue() == value) {
                    return viewType;
                }
            }
            return SkuAdapter.ViewType.ITEM;
        }
    }

    public SkuAdapter(SkuAdapter.SkuListener listener) {
        this.listener = listener;
        this.viewType = ViewType.ITEM;
        this.skus = new ArrayList<>();
    }

    public int getSkuCount(){
        return skus.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        BaseViewHolder viewHolder = null;
        switch (ViewType.fromValue(viewType)){
            case ITEM:
                DescriptionItemBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_sku, parent, false);
                viewHolder = new SkuViewHolder(binding);
                break;
            case RETRY:
                RetryBinding retryBinding = DataBindingUtil.inflate(layoutInflater, R.layout.item_retry, parent, false);
                viewHolder = new RetryViewHolder(retryBinding);
                break;
            case LOADING:
                View view = layoutInflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        holder.bind(position);
    }

    // one extra footer row while loading or showing a retry
    @Override
    public int getItemCount() {
        return getSkuCount() + (viewType == ViewType.ITEM ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions below the SKU count are items, and the one after them is the footer. Example:
        // 3 SKUs while loading gives 4 rows, and position 3 maps to LOADING.
        ViewType vt = position <= getSkuCount() - 1 ? ViewType.ITEM : viewType;
        return vt.getValue();
    }

    public void setSkus(List<Sku> newItems){
        final List<Sku> newSkus = newItems == null ? new ArrayList<>() : newItems;
        // Only the SKU rows are diffed; the footer sits after them and shifts with the dispatched
        // inserts and removals.
        DiffUtil.Callback diffCallback = new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {return getSkuCount();}

            @Override
            public int getNewListSize() {return newSkus.size();}

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                Sku oldSku = skus.get(oldItemPosition);
                Sku newSku = newSkus.get(newItemPosition);
                return Objects.equals(oldSku.id, newSku.id);
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                Sku oldSku = skus.get(oldItemPosition);
                Sku newSku = newSkus.get(newItemPosition);
                // Rows match by id, and their contents also compare descriptionLabel, the only
                // field a row displays.
                return Objects.equals(oldSku.id, newSku.id) && Objects.equals(oldSku.descriptionLabel, newSku.descriptionLabel);
            }
        };
        // Diffed before skus is replaced, because the callback reads the old list through the
        // field and through getSkuCount.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);
        this.skus = newSkus;
        diffResult.dispatchUpdatesTo(this);
    }

    public void showLoading(){
        SkuAdapter.ViewType previousViewType = viewType;
        viewType = SkuAdapter.ViewType.LOADING;
        // Coming from no footer, a row is inserted at index skuCount; if a loading or retry row is
        // already there, that row is changed in place and redrawn with the new type.
        if(previousViewType == SkuAdapter.ViewType.ITEM){
            notifyItemInserted(getSkuCount());
        }else{
            notifyItemChanged(getSkuCount());
        }
    }

    public void showItems(){
        viewType = SkuAdapter.ViewType.ITEM;
        // The footer sat at index skuCount, just after the last SKU.
        notifyItemRemoved(getSkuCount());
    }

    public void showRetry(String message){
        SkuAdapter.ViewType previousViewType = viewType;
        viewType = SkuAdapter.ViewType.RETRY;
        // Stored before notifying, so the rebind shows this message.
        this.retryMessage = message;
        if(previousViewType == SkuAdapter.ViewType.ITEM){
            notifyItemInserted(getSkuCount());
        }else{
            notifyItemChanged(getSkuCount());
        }
    }

    public void clearRetry(){
        viewType = SkuAdapter.ViewType.ITEM;
        // Unlike showItems, this also drops the stored message.
        retryMessage = null;
        notifyItemRemoved(getSkuCount());
    }
}

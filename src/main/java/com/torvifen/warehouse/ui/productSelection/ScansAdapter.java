/*
 * Shows the scanned items as editable rows in a RecyclerView and reports a finished edit through
 * ScanListener. setItems swaps in a new list and diffs it against the old one, so only changed
 * rows are redrawn; it can also arm a one-time focus on the first row. When that row is bound, its
 * text is selected and a FocusRequestEvent is posted on the default EventBus so a subscriber can
 * open the keyboard. Each row exposes its foreground view for swiping, and removeItem drops one
 * row from the held list.
 */
package com.torvifen.warehouse.ui.productSelection;

import android.databinding.DataBindingUtil;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvifen.warehouse.R;
import com.torvifen.warehouse.databinding.ProductSelectionItemBinding;
import com.torvifen.warehouse.ui.base.ItemTouchCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ScansAdapter extends RecyclerView.Adapter<ScansAdapter.ScanViewHolder> {

    public interface ScanListener {
        void onScanSubmitted(ScanItem scanItem);
    }

    public class ScanViewHolder extends RecyclerView.ViewHolder implements ItemTouchCallback.SwipeViewHolder{

        private ProductSelectionItemBinding binding;

        public ScanViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        public void bind(ScanItem scanItem, int position){
            binding.setItem(scanItem);
            // The listener is set again on every bind and replaces the one left from the item this
            // holder showed before, so a submit reports the item bound last; any editor action
            // counts as a submit.
            binding.editText.setOnEditorActionListener((v, actionId, event) -> {
                listener.onScanSubmitted(scanItem);
                binding.editText.clearFocus();
                return true;
            });

            // Pending bindings run now so the item's values reach the views before the focus and
            // selection below.
            binding.executePendingBindings();
            // focus and select the first row once, then ask for the keyboard
            if(position == 0 && focusFirstItem){
                // Cleared before focusing, so rebinding row 0 later, for example after a scroll,
                // does not take focus again until setItems arms it.
                focusFirstItem = false;
                binding.editText.requestFocus();
                binding.editText.setSelection(0, binding.editText.getText().toString().length());
                EventBus.getDefault().post(new FocusRequestEvent());
            }
        }

        @Override
        public View getItemView() {
            // The swipe code gets the foreground layer, or null when there is no binding.
            if(binding != null){
                return binding.itemForeground;
            }else{
                return null;
            }
        }
    }

    private List<ScanItem> items;
    private ScanListener listener;
    /**
     * Set by each setItems call and cleared by the first bind of position 0 after it.
     */
    private boolean focusFirstItem;

    public ScansAdapter(ScanListener listener) {
        this.listener = listener;
    }

    @Override
    public ScanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_product_scan, parent, false);
        return new ScanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ScanViewHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void setItems(List<ScanItem> newItems, boolean focusFirstItem){
        this.focusFirstItem = focusFirstItem;
        // newList stands in for a null argument in the size and diff lookups; the field itself
        // still takes newItems as given.
        final List<ScanItem> newList = newItems == null ? new ArrayList<>() : newItems;
        if(this.items == null){
            this.items = newItems;
            notifyItemRangeInserted(0, newList.size());
        }else{
            DiffUtil.Callback diffCallback = new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return items != null ? items.size() : 0;
                }

                @Override
                public int getNewListSize() {
                    return newList != null ? newList.size(): 0;
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    ScanItem oldItem = items.get(oldItemPosition);
                    ScanItem newItem = newList.get(newItemPosition);
                    // Rows are matched by barcode and sku id, so two scans of the same product
                    // with different descriptions count as the same row whose contents changed.
                    return Objects.equals(oldItem.barcode, newItem.barcode) && Objects.equals(oldItem.skuId, newItem.skuId);
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    ScanItem oldItem = items.get(oldItemPosition);
                    ScanItem newItem = newList.get(newItemPosition);
                    // Barcodes are left out, so a change only there does not rebind the row.
                    return Objects.equals(oldItem.barcode, newItem.barcode) && Objects.equals(oldItem.skuId, newItem.skuId)
                            && Objects.equals(oldItem.description, newItem.description) && Objects.equals(oldItem.scanNote, newItem.scanNote)
                            && Objects.equals(oldItem.quantity, newItem.quantity);
                }
            };
            // The diff must run before items is replaced, because the callback reads the old rows
            // from the field; dispatching afterwards lets the adapter read the new list as it
            // rebinds. Example: old [A, B] and new [B] with B unchanged gives one removal at
            // position 0 and no rebind.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);
            this.items = newItems;
            diffResult.dispatchUpdatesTo(this);
        }
    }

    public static class FocusRequestEvent{
    }

    public ScanItem removeItem(int position){
        // Removes from the same list object passed to setItems, since it is kept without copying,
        // and notifies only that position.
        ScanItem item = items.remove(position);
        notifyItemRemoved(position);
        return item;
    }
}

/*
 * Shows the purchase's item rows, or a single placeholder row when the list is empty. The view
 * type is 0 for that placeholder and 1 for every row of a non-empty list, and buildViewHolder maps
 * these to NoDataViewHolder and PurchaseItemViewHolder. updateItems copies new items into the
 * adapter's own list, using DiffUtil between two non-empty lists and a full refresh otherwise.
 * Item rows change the quantity of the shared item objects directly from their increase and
 * decrease buttons.
 */
package com.torvifen.warehouse.ui.purchase.detail;

import android.databinding.DataBindingUtil;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvifen.warehouse.R;
import com.torvifen.warehouse.databinding.PurchaseDetailBinding;
import com.torvifen.warehouse.ui.base.BaseViewHolder;
import com.torvifen.warehouse.ui.base.ItemTouchCallback;
import com.torvifen.warehouse.ui.base.ListUpdatable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PurchaseItemsAdapter extends RecyclerView.Adapter implements ListUpdatable<PurchaseForm.PurchaseItemViewModel> {

  /**
   * The adapter's own list; updateItems replaces its contents, never the list object.
   */
  private List<PurchaseForm.PurchaseItemViewModel> items;

  public PurchaseItemsAdapter() {
    this.items = new ArrayList<>();
  }

  public BaseViewHolder buildViewHolder(ViewGroup parent, int type) {
    BaseViewHolder viewHolder = null;

    switch (type) {
      case 0:
        viewHolder = new NoDataViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_purchase_item_no_data, parent, false));
        break;
      case 1:
        viewHolder = new PurchaseItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_purchase_item, parent, false));
        break;
    }

    return viewHolder;
  }

  public void bindViewHolder(BaseViewHolder viewHolder, int position) {
    viewHolder.bind(position);
  }

  @Override
  public int getItemCount() {
    // An empty list still gives one row, the placeholder. Example: 0 items give 1 row, 3 items
    // give 3.
    return items.size() > 0 ? items.size() : 1;
  }

  @Override
  public int getItemViewType(int position) {
    // The type depends only on whether the list is empty, never on the position.
    return items.size() > 0 ? 1 : 0;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
    return buildViewHolder(parent, type);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    bindViewHolder((BaseViewHolder) viewHolder, position);
  }

  @Override
  public void updateItems(List<PurchaseForm.PurchaseItemViewModel> items) {

    if (items == null) {
      items = new ArrayList<>();
    }

    final List<PurchaseForm.PurchaseItemViewModel> finalItems = items;

    // Diffing needs both lists non-empty because the placeholder row belongs to neither; going to
    // or from empty redraws everything.
    if (items.size() > 0 && this.items.size() > 0) {
      DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
        @Override
        public int getOldListSize() {
          return PurchaseItemsAdapter.this.items != null ? PurchaseItemsAdapter.this.items.size() : 0;
        }

        @Override
        public int getNewListSize() {
          return finalItems != null ? finalItems.size() : 0;
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
          // this.items still holds the old contents here, since the copy below runs only after
          // calculateDiff.
          PurchaseForm.PurchaseItemViewModel old = PurchaseItemsAdapter.this.items.get(oldItemPosition);
          PurchaseForm.PurchaseItemViewModel newItem = finalItems.get(newItemPosition);

          // Rows are matched by barcode and SKU id together; the content check then adds
          // description, tag, error message, supplier warning and quantity.
          return Objects.equals(old.getBarcode(), newItem.getBarcode())
              && Objects.equals(old.getSkuId(), newItem.getSkuId());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
          PurchaseForm.PurchaseItemViewModel old = PurchaseItemsAdapter.this.items.get(oldItemPosition);
          PurchaseForm.PurchaseItemViewModel newItem = finalItems.get(newItemPosition);

          return Objects.equals(old.getBarcode(), newItem.getBarcode())
              && Objects.equals(old.getSkuId(), newItem.getSkuId())
              && Objects.equals(old.getDescription(), newItem.getDescription())
              && Objects.equals(old.getTag(), newItem.getTag())
              && Objects.equals(old.getErrorMessage(), newItem.getErrorMessage())
              && Objects.equals(old.getSupplierWarning(), newItem.getSupplierWarning())
              && Objects.equals(old.getQuantity(), newItem.getQuantity())
              ;
        }
      });

      diffResult.dispatchUpdatesTo(this);

    } else  {
      notifyDataSetChanged();
    }

    // The contents are copied, so later changes to the caller's list do not reach the adapter,
    // although the item objects are shared.
    this.items.clear();
    this.items.addAll(items);
  }

  public class PurchaseItemViewHolder extends BaseViewHolder implements ItemTouchCallback.SwipeViewHolder {
    private PurchaseDetailBinding binding;
    public PurchaseItemViewHolder(View itemView) {
      super(itemView);
      this.binding = DataBindingUtil.bind(itemView);
    }

    @Override
    public void bind(int position) {
      // The item is captured per bind, so the buttons below change that object and push it to the
      // layout again through setDetail.
      PurchaseForm.PurchaseItemViewModel item = items.get(position);
      binding.setDetail(item);

      binding.increaseButton.setOnClickListener(view -> {
        item.setQuantity(item.getQuantity() + 1);
        binding.setDetail(item);
      });

      binding.decreaseButton.setOnClickListener(view -> {
        // Clamped at zero: 1 goes to 0 and 0 stays 0.
        item.setQuantity(Math.max(0, (item.getQuantity() - 1)));
        binding.setDetail(item);
      });

      // Forces the binding to apply now rather than on the next frame.
      binding.executePendingBindings();
    }

    @Override
    public View getItemView() {
      // The foreground layout handed to the swipe handling; it is null only when
      // DataBindingUtil.bind gave no binding.
      if (binding != null) {
        return binding.itemForeground;
      } else {
        return null;
      }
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

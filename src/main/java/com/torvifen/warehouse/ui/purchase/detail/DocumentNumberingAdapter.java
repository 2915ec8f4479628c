/*
 * Shows a list of document numberings followed by at most one extra footer row. The footer depends
 * on a small state: no footer in ITEM, a spinner in LOADING, and a message with a retry button in
 * RETRY. The row count and the view type at each position come from the list size and the current
 * state. showLoading, showRetry, showItems and clearState change the state first and then report
 * the footer row as inserted, changed or removed. Taps on rows and on retry go to the
 * NumberingListener given at construction, and setNumberings replaces the list through DiffUtil.
 */
package com.torvifen.warehouse.ui.purchase.detail;

import android.databinding.DataBindingUtil;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvifen.warehouse.R;
import com.torvifen.warehouse.databinding.DescriptionAltBinding;
import com.torvifen.warehouse.databinding.RetryBinding;
import com.torvifen.warehouse.repository.model.api.DocumentNumbering;
import com.torvifen.warehouse.ui.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DocumentNumberingAdapter extends RecyclerView.Adapter {

  private List<DocumentNumbering> numberings;
  /**
   * Current footer state; ITEM means there is no footer row, and any other value means one row
   * sits right after the last numbering.
   */
  private NumberingViewType viewType;
  /**
   * Read by RetryViewHolder when it binds, so it has to be set before the footer row is inserted
   * or changed.
   */
  private String retryMessage;

  private NumberingListener listener;

  public DocumentNumberingAdapter(NumberingListener listener) {
    this.listener = listener;
    this.viewType = NumberingViewType.ITEM;
    this.numberings = new ArrayList<>();
  }

  public int getNumberingCount() {
    return numberings.size();
  }

  /**
   * The int type comes from getItemViewType and is turned back into the enum by fromValue.
   */
  public BaseViewHolder buildViewHolder(ViewGroup parent, int type) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    BaseViewHolder vh = null;

    switch (NumberingViewType.fromValue(type)) {
      case ITEM:
        DescriptionAltBinding itemBinding = DataBindingUtil.inflate(inflater, R.layout.item_numbering, parent, false);
        vh = new NumberingViewHolder(itemBinding);
        break;
      case RETRY:
        RetryBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_retry, parent, false);
        vh = new RetryViewHolder(binding);
        break;
      case LOADING:
        View view = inflater.inflate(R.layout.item_progress, parent, false);
        vh = new LoadingViewHolder(view);
        break;
    }
    return vh;
  }

  public void bindViewHolder(BaseViewHolder viewHolder, int position) {
    viewHolder.bind(position);
  }

  @Override
  public int getItemCount() {
    // Example: three numberings in LOADING state give 4 rows, and in ITEM state 3.
    return getNumberingCount() + (viewType == NumberingViewType.ITEM? 0 : 1);
  }

  @Override
  public int getItemViewType(int position) {
    // Positions 0 to count-1 are numbering rows, and the one after them is the footer. Example:
    // with three numberings in RETRY state, position 3 gives RETRY's value 2.
    return position <= getNumberingCount()-1? NumberingViewType.ITEM.getValue() : viewType.getValue();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
    return buildViewHolder(parent, type);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    bindViewHolder((BaseViewHolder) viewHolder, position);
  }

  public void setNumberings(List<DocumentNumbering> items) {

    if (items == null) {
      items = new ArrayList<>();
    }

    // A new DocumentNumbering is put first in the given list, so a null argument ends up as a
    // one-entry list; that list itself, not a copy, becomes the adapter's data.
    items.add(0, new DocumentNumbering());
    final List<DocumentNumbering> newItems = items;

    DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
      @Override
      public int getOldListSize() {
        // numberings still holds the old list here, because it is replaced only after
        // calculateDiff returns.
        return getNumberingCount();
      }

      @Override
      public int getNewListSize() {
        return newItems.size();
      }

      @Override
      public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        DocumentNumbering old = numberings.get(oldItemPosition);
        DocumentNumbering newItem = newItems.get(newItemPosition);
        // Rows are matched by id alone; prefix and suffix then decide whether a matched row is
        // rebound.
        return Objects.equals(old.id, newItem.id);
      }

      @Override
      public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        DocumentNumbering old = numberings.get(oldItemPosition);
        DocumentNumbering newItem = newItems.get(newItemPosition);
        return Objects.equals(old.id, newItem.id)
            && Objects.equals(old.prefix, newItem.prefix)
            && Objects.equals(old.suffix, newItem.suffix);
      }
    });

    // Replaced after the diff is computed and before it is dispatched, so the callbacks above read
    // the old list and the notified RecyclerView reads the new one.
    this.numberings = items;

    diffResult.dispatchUpdatesTo(this);
  }

  public void showLoading() {

    NumberingViewType oldViewType = this.viewType;
    this.viewType = NumberingViewType.LOADING;

    // Coming from ITEM there was no footer row, so one is inserted at index getNumberingCount();
    // otherwise the footer already exists and is only rebound with the new type.
    if (oldViewType == NumberingViewType.ITEM) {
      notifyItemInserted(getNumberingCount());
    } else {
      notifyItemChanged(getNumberingCount());
    }
  }

  public void showItems() {
    // The state drops to ITEM first, so getItemCount no longer counts the footer when its removal
    // is reported.
    this.viewType = NumberingViewType.ITEM;
    notifyItemRemoved(getNumberingCount());
  }

  public void showRetry(String reason) {

    NumberingViewType oldViewType = this.viewType;
    this.viewType = NumberingViewType.RETRY;
    this.retryMessage = reason;

    if (oldViewType == NumberingViewType.ITEM) {
      notifyItemInserted(getNumberingCount());
    } else {
      notifyItemChanged(getNumberingCount());
    }
  }

  public void clearState() {
    // Same as showItems, but it also forgets the last retry message.
    this.viewType = NumberingViewType.ITEM;
    this.retryMessage = null;
    notifyItemRemoved(getNumberingCount());
  }

  public enum NumberingViewType {
    ITEM(0),
    LOADING(1),
    RETRY(2);

    private int value;

    NumberingViewType(int value) {
      this.value = value;
    }

    public int getValue() {
      return value;
    }

    /**
     * Linear search over the three constants; an unrecognised value gives ITEM rather than null.
     */
    public static NumberingViewType fromValue(int value) {
      for (NumberingViewType type : NumberingViewType.values()) {
        if (type.getValue() == value) {
          return type;
        }
      }
      return NumberingViewType.ITEM;
    }
  }

  public interface NumberingListener {
    void onSelect(DocumentNumbering result);
    void onRetry();
  }

  public class RetryViewHolder extends BaseViewHolder {

    RetryBinding binding;

    public RetryViewHolder(RetryBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    @Override
    public void bind(int position) {
      // Uses the adapter's retryMessage at bind time, which showRetry refreshes by notifying this
      // row.
      binding.retryText.setText(retryMessage);
      binding.retryButton.setOnClickListener(view -> listener.onRetry());
    }
  }

  public class NumberingViewHolder extends BaseViewHolder {

    DescriptionAltBinding binding;

    public NumberingViewHolder(DescriptionAltBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    @Override
    public void bind(int position) {
      // The item is captured when the row binds, so a tap reports the numbering shown at that
      // moment.
      DocumentNumbering item = numberings.get(position);
      binding.description.setText(item.displayNumbering());
      binding.rootLayout.setOnClickListener(view -> {
        listener.onSelect(item);
      });
    }
  }

  public class LoadingViewHolder extends BaseViewHolder {

    public LoadingViewHolder(View itemView) {
      super(itemView);
    }

    @Override
    public void bind(int position) {
    }
  }
}

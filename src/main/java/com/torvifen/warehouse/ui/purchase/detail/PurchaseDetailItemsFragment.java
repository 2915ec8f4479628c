/*
 * Lists the purchase's items in a RecyclerView and shares the PurchaseDetailViewModel obtained
 * from its parent fragment. A swipe on an item row removes that item through the view model.
 * Scrolling posts ToggleState events on the event bus: disabled when moving down, enabled when
 * moving up or after a removal. While registered on the bus, the list returns to its top on each
 * ItemsChangedEvent. The instance is retained, so the adapter made in onCreate outlives
 * configuration changes.
 */
package com.torvifen.warehouse.ui.purchase.detail;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvifen.warehouse.R;
import com.torvifen.warehouse.databinding.PurchaseDetailItemsBinding;
import com.torvifen.warehouse.ui.base.BaseFragment;
import com.torvifen.warehouse.ui.base.ItemTouchCallback;

import org.greenrobot.eventbus.Subscribe;

public class PurchaseDetailItemsFragment extends BaseFragment {

  private PurchaseDetailViewModel viewModel;

  private PurchaseDetailItemsBinding binding;
  private PurchaseItemsAdapter adapter;

  public static PurchaseDetailItemsFragment newInstance() {
    return new PurchaseDetailItemsFragment();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Taken from the parent fragment, so this screen edits the same purchase form as its parent.
    viewModel = obtainParentViewModel(getParentFragment(), PurchaseDetailViewModel.class);
    setRetainInstance(true);
    adapter = new PurchaseItemsAdapter();
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_purchase_detail_items, container, false);
    // The binding holds this PurchaseForm instance, so a later replacement of the view model's
    // form is not seen here.
    binding.setViewModel(viewModel.getPurchase());
    return binding.getRoot();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    binding.recyclerView.setAdapter(adapter);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    binding.recyclerView.setLayoutManager(layoutManager);
    DividerItemDecoration decoration = new DividerItemDecoration(binding.recyclerView.getContext(), layoutManager.getOrientation());
    binding.recyclerView.addItemDecoration(decoration);

    ItemTouchCallback.SwipeListener listener = new ItemTouchCallback.SwipeListener() {
      @Override
      public void onSwipedItem(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        // Only real item rows react; the placeholder row shown for an empty list is ignored.
        if (viewHolder instanceof PurchaseItemsAdapter.PurchaseItemViewHolder) {
          // The position is read from the holder at swipe time and passed on as the index into the
          // purchase items.
          int pos = viewHolder.getAdapterPosition();
          viewModel.removeItem(pos);
          // After a removal the same enabled event as scrolling up is posted.
          PurchaseDetailEvents.ToggleState state = new PurchaseDetailEvents.ToggleState();
          state.enabled = true;
          getEventBus().post(state);
        }
      }
    };

    ItemTouchCallback swipeCallback = new ItemTouchCallback(0, ItemTouchHelper.LEFT, listener);
    ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(swipeCallback);
    mItemTouchHelper.attachToRecyclerView(binding.recyclerView);

    binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Every scroll callback with a nonzero dy posts a new event, so one gesture can post many;
        // a dy of 0 posts nothing.
        if (dy > 0) {
          // Scrolling down
          PurchaseDetailEvents.ToggleState state = new PurchaseDetailEvents.ToggleState();
          state.enabled = false;
          getEventBus().post(state);
        } else if (dy < 0) {
          // Scrolling up
          PurchaseDetailEvents.ToggleState state = new PurchaseDetailEvents.ToggleState();
          state.enabled = true;
          getEventBus().post(state);
        }
      }
    });

  }

  @Override
  public void onResume() {
    super.onResume();
    // Checked first because EventBus throws when an already registered subscriber registers again,
    // and onResume runs after every pause.
    if (!getEventBus().isRegistered(this)) {
      getEventBus().register(this);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Unregistered only here and not in onPause, so events keep arriving while the fragment is
    // paused or stopped.
    if (getEventBus().isRegistered(this)) {
      getEventBus().unregister(this);
    }
  }

  @Subscribe
  public void onEvent(PurchaseDetailEvents.ItemsChangedEvent evt) {
    // Jumps back to the first row whenever the item list reports a change.
    binding.recyclerView.scrollToPosition(0);
  }

}

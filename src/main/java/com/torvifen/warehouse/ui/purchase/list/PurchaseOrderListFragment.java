/*
 * Shows the purchase order list. Taps and the add button post a SelectedHeaderEvent, and a left
 * swipe starts a delete that waits for confirmation. The view model's header LiveData feeds the
 * adapter. A swipe stores the delete in pendingAction and opens a dialog under a fixed key, and
 * onEvent runs it when a ConfirmEvent with that key arrives. Registration with the event bus
 * happens in onResume and is undone only in onDestroy, so events still arrive while the fragment
 * is paused or stopped.
 */
package com.torvifen.warehouse.ui.purchase.list;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvifen.warehouse.R;
import com.torvifen.warehouse.databinding.HeadersFabBinding;
import com.torvifen.warehouse.repository.model.db.PurchaseHeader;
import com.torvifen.warehouse.ui.base.BaseFragment;
import com.torvifen.warehouse.ui.base.ItemTouchCallback;
import com.torvifen.warehouse.ui.base.MessageDialog;
import com.torvifen.warehouse.ui.base.NavigationActivity;

import org.greenrobot.eventbus.Subscribe;

public class PurchaseOrderListFragment extends BaseFragment {

    /**
     * Holds the delete waiting for dialog confirmation; only this list's delete dialog runs it, once.
     */
    private Runnable pendingAction;

    public static class SelectedHeaderEvent {
        /**
         * Left null by the add button; set to the tapped header's id on a tap.
         */
        public Long headerId;
    }

    private HeadersFabBinding binding;
    private PurchaseHeaderAdapter adapter;
    private PurchaseOrderListViewModel viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = obtainViewModel(PurchaseOrderListViewModel.class);
        // Each tap posts a fresh event carrying the tapped header's id.
        adapter = new PurchaseHeaderAdapter((header) -> {
            SelectedHeaderEvent event = new SelectedHeaderEvent();
            event.headerId = header.id;
            getEventBus().post(event);
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_purchase_order_list, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((NavigationActivity) getActivity()).setHeaderTitle(R.string.purchase_order_activity);

        // Posts an event whose headerId stays null.
        binding.fab.setOnClickListener((view) -> {
            getEventBus().post(new SelectedHeaderEvent());
        });

        // With the fragment as lifecycle owner, lists are delivered only while it is started, and
        // observation ends when it is destroyed.
        viewModel.getHeaders().observe(this, (list) -> adapter.updateItems(list));
        binding.headers.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        binding.headers.setLayoutManager(manager);
        ItemTouchCallback.SwipeListener swipeListener = new ItemTouchCallback.SwipeListener() {
            @Override
            public void onSwipedItem(RecyclerView.ViewHolder viewHolder, int direction, int position) {
                if (viewHolder instanceof PurchaseHeaderAdapter.HeaderViewHolder) {
                    // Swipes on the placeholder row fail this type check and do nothing. A second
                    // swipe before confirming replaces pendingAction, so only the most recently
                    // swiped header would be deleted.
                    final PurchaseHeader item = ((PurchaseHeaderAdapter.HeaderViewHolder) viewHolder).getHeader();
                    // the order is deleted only once the dialog is confirmed
                    pendingAction = () -> viewModel.deleteOrder(item.id);
                    // Rebinding the swiped row brings it back into view; it only leaves the list
                    // if the delete goes through and the list updates.
                    adapter.notifyItemChanged(position);
                    showMessageDialog("com.torvifen.warehouse.ui.purchase.list.DELETE",
                            R.string.confirm_delete_purchase_title, R.string.confirm_delete_purchase_message);
                }
            }
        };
        ItemTouchCallback itemTouchHelperCallback = new ItemTouchCallback(0, ItemTouchHelper.LEFT, swipeListener);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchHelperCallback);
        itemTouchHelper.attachToRecyclerView(binding.headers);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without this check, a second onResume would register the fragment twice, which
        // greenrobot EventBus rejects with an exception.
        if (!getEventBus().isRegistered(this)) {
            getEventBus().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getEventBus().isRegistered(this)) {
            getEventBus().unregister(this);
        }
    }

    @Subscribe
    public void onEvent(MessageDialog.ConfirmEvent event) {
        // Confirms for other dialog keys are ignored, and a repeated confirm finds pendingAction
        // already null.
        if (pendingAction != null && "com.torvifen.warehouse.ui.purchase.list.DELETE".equals(event.getKey())) {
            pendingAction.run();
            pendingAction = null;
        }
    }

}

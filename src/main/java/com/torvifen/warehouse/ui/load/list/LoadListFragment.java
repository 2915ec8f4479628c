/*
 * Connects LoadListViewModel's live list of headers to LoadListAdapter and turns user actions into
 * bus events. Header changes flow from the view model's LiveData into adapter.updateItems. A left
 * swipe stores a deferred delete in pendingAction and opens a keyed confirmation dialog. The
 * dialog's ConfirmEvent reaches the fragment because it stays on the event bus from onResume to
 * onDestroy, and that event runs the delete through the view model.
 */
package com.torvifen.warehouse.ui.load.list;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvifen.warehouse.R;
import com.torvifen.warehouse.databinding.HeadersBinding;
import com.torvifen.warehouse.repository.model.db.LoadHeader;
import com.torvifen.warehouse.ui.base.BaseFragment;
import com.torvifen.warehouse.ui.base.ItemTouchCallback;
import com.torvifen.warehouse.ui.base.MessageDialog;
import com.torvifen.warehouse.ui.base.NavigationActivity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Lists load headers, deletes one on a left swipe after the user confirms, and posts a
 * LoadSelectedEvent when a card or the FAB is tapped.
 */
public class LoadListFragment extends BaseFragment {

    private HeadersBinding binding;
    private LoadListViewModel viewModel;
    private LoadListAdapter adapter;
    /**
     * Holds the delete picked by the last swipe until its delete dialog is confirmed; a later
     * swipe replaces it.
     */
    private Runnable pendingAction;

    public static class LoadSelectedEvent {
        /**
         * Id of the tapped header; left null when the event comes from the FAB.
         */
        public Long loadId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = obtainViewModel(LoadListViewModel.class);
        // Created once per fragment instance, so the adapter outlives view recreation and is
        // attached again in onActivityCreated.
        adapter = new LoadListAdapter(header -> {
            LoadSelectedEvent event = new LoadSelectedEvent();
            event.loadId = header.id;
            getEventBus().post(event);
        });
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_load_list, container, false);
        binding.fab.setOnClickListener(v -> getEventBus().post(new LoadSelectedEvent()));
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The host must be a NavigationActivity for the title cast that follows.
        super.onActivityCreated(savedInstanceState);
        ((NavigationActivity) getActivity()).setHeaderTitle(R.string.loads);
        binding.rcvHeaders.setAdapter(adapter);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        binding.rcvHeaders.setLayoutManager(llm);
        LiveData<List<LoadHeader>> headers = viewModel.getHeaders();
        // Observed with the fragment as lifecycle owner; each emission, including null, goes to
        // updateItems.
        headers.observe(this, new Observer<List<LoadHeader>>() {
            @Override
            public void onChanged(List<LoadHeader> headers) {
                adapter.updateItems(headers);
            }
        });
        ItemTouchCallback.SwipeListener swipeListener = new ItemTouchCallback.SwipeListener() {
            @Override
            public void onSwipedItem(RecyclerView.ViewHolder viewHolder, int direction, int position) {
                // Only header cards react; a swipe on the placeholder row is ignored.
                if (viewHolder instanceof LoadListAdapter.HeaderViewHolder) {
                    LoadHeader header = ((LoadListAdapter.HeaderViewHolder) viewHolder).getHeader();
                    // The header is captured now, so the delete targets the swiped row even if the
                    // list changes before the user confirms.
                    pendingAction = (() -> viewModel.deleteLoad(header.id));
                    // Asks the RecyclerView to redraw the swiped row, so the card is shown again
                    // while the dialog is open.
                    adapter.notifyItemChanged(position);
                    // This key must equal the one checked in onEvent, or the confirmation is
                    // ignored.
                    showMessageDialog("com.torvifen.warehouse.ui.load.list.DELETE",
                            R.string.confirm_delete_load_title,
                            R.string.confirm_delete_load_message);
                }
            }
        };
        // Swipes on rcvHeaders are handled through swipeListener, with ItemTouchHelper.LEFT as the
        // only direction.
        ItemTouchCallback callback =
                new ItemTouchCallback(0, ItemTouchHelper.LEFT, swipeListener);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(binding.rcvHeaders);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume can run many times, so registration is checked first; unregistering waits until
        // onDestroy, which keeps the fragment subscribed while it is paused.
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
        // Only this list's delete dialog runs the pending delete, and only once.
        if (pendingAction != null && "com.torvifen.warehouse.ui.load.list.DELETE".equals(event.getKey())) {
            pendingAction.run();
            pendingAction = null;
        }
    }
}

/*
 * Connects the unload list screen to UnloadListViewModel. Headers flow from the view model's
 * LiveData into the adapter, and choices leave as EventBus posts. A delete spans two callbacks:
 * the swipe stores the row's id in pendingDeleteId and opens a dialog keyed with DELETE. A later
 * MessageDialog.ConfirmEvent with that key passes the id to the view model. The fragment stays
 * registered on the bus from its first onResume until onDestroy.
 */
package com.torvifen.warehouse.ui.unload.list;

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
import com.torvifen.warehouse.repository.model.db.UnloadHeader;
import com.torvifen.warehouse.ui.base.BaseFragment;
import com.torvifen.warehouse.ui.base.ItemTouchCallback;
import com.torvifen.warehouse.ui.base.MessageDialog;
import com.torvifen.warehouse.ui.base.NavigationActivity;

import org.greenrobot.eventbus.Subscribe;

/**
 * Lists unload headers, deletes one on a left swipe after the user confirms, and posts an
 * UnloadSelectedEvent when a card (its id) or the FAB (a null id, for a new unload) is tapped.
 */
public class UnloadListFragment extends BaseFragment {

    /**
     * Key given to the confirmation dialog and compared with each ConfirmEvent's key, so
     * confirmations from other dialogs never delete anything here.
     */
    private static final String DELETE = "com.torvifen.warehouse.ui.unload.list.DELETE";

    private HeadersBinding binding;
    private UnloadListViewModel viewModel;
    private UnloadListAdapter adapter;
    /**
     * Id waiting for confirmation; null when no swipe is pending.
     */
    private Long pendingDeleteId;

    public static class UnloadSelectedEvent {
        public Long unloadId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = obtainViewModel(UnloadListViewModel.class);
        // Built in onCreate rather than onCreateView, so one adapter and its copy of the headers
        // outlive a recreated view.
        adapter = new UnloadListAdapter(header -> select(header.id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_load_list, container, false);
        binding.fab.setOnClickListener(v -> select(null));
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((NavigationActivity) getActivity()).setHeaderTitle(R.string.unloads);
        binding.rcvHeaders.setAdapter(adapter);
        binding.rcvHeaders.setLayoutManager(new LinearLayoutManager(getContext()));
        viewModel.getHeaders().observe(this, headers -> adapter.updateItems(headers));
        ItemTouchCallback.SwipeListener swipeListener = new ItemTouchCallback.SwipeListener() {
            @Override
            public void onSwipedItem(RecyclerView.ViewHolder viewHolder, int direction, int position) {
                // Only header rows can be deleted; a swipe on the no-data row does nothing.
                if (viewHolder instanceof UnloadListAdapter.HeaderViewHolder) {
                    pendingDeleteId = ((UnloadListAdapter.HeaderViewHolder) viewHolder).getHeader().id;
                    // The row comes back into view; it goes only when the delete reaches the list.
                    adapter.notifyItemChanged(position);
                    showMessageDialog(DELETE, R.string.confirm_delete_unload_title, R.string.confirm_delete_unload_message);
                }
            }
        };
        new ItemTouchHelper(new ItemTouchCallback(0, ItemTouchHelper.LEFT, swipeListener)).attachToRecyclerView(binding.rcvHeaders);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the screen, and EventBus refuses to register the same
        // subscriber twice, hence the check.
        if (!getEventBus().isRegistered(this)) {
            getEventBus().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getEventBus().unregister(this);
    }

    @Subscribe
    public void onEvent(MessageDialog.ConfirmEvent event) {
        // Clearing the id after the delete means a repeated confirmation deletes nothing more.
        if (pendingDeleteId != null && DELETE.equals(event.getKey())) {
            viewModel.deleteUnload(pendingDeleteId);
            pendingDeleteId = null;
        }
    }

    private void select(Long unloadId) {
        UnloadSelectedEvent event = new UnloadSelectedEvent();
        event.unloadId = unloadId;
        getEventBus().post(event);
    }
}

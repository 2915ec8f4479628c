/*
 * Drives the load editing screen and binds the view model's form to the layout. The floating
 * buttons open product selection, a left swipe removes an item, and the options menu runs check,
 * save, send and delete on the io scheduler with results handled on the main thread. Answers from
 * other screens arrive as event-bus events: the chosen movement type, the picked products and the
 * confirmations of send or delete. This is why the fragment stays registered from its first resume
 * until it is destroyed. Every subscription is added to getDisposables().
 */
package com.torvifen.warehouse.ui.load.batch;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.torvifen.warehouse.R;
import com.torvifen.warehouse.databinding.BatchLoadBinding;
import com.torvifen.warehouse.ui.base.BaseFragment;
import com.torvifen.warehouse.ui.base.ItemTouchCallback;
import com.torvifen.warehouse.ui.base.MessageDialog;
import com.torvifen.warehouse.ui.base.NavigationActivity;
import com.torvifen.warehouse.ui.productSelection.ProductSelectionActivity;
import com.torvifen.warehouse.util.SchedulerProvider;

import org.greenrobot.eventbus.Subscribe;

/**
 * Edits one load: movement type, items from product selection and their quantities; checks,
 * saves, sends or deletes it from the options menu. A new load asks for its movement type first.
 */
public class LoadFragment extends BaseFragment {

    /**
     * These keys tell this fragment's confirmations apart. The unload screen listens for the same
     * ConfirmEvent type, and the package-qualified strings keep its SEND and DELETE keys from
     * matching these.
     */
    private static final String SEND = "com.torvifen.warehouse.ui.load.batch.SEND";
    private static final String DELETE = "com.torvifen.warehouse.ui.load.batch.DELETE";

    private LoadViewModel viewModel;
    private BatchLoadBinding binding;
    private LoadItemsAdapter adapter;

    /**
     * A null id means a new load, in which case no arguments are set.
     */
    public static LoadFragment newInstance(Long loadId) {
        LoadFragment fragment = new LoadFragment();
        // Without arguments, onActivityCreated treats the fragment as a new load and opens the
        // movement-type dialog instead of reading a stored load.
        if (loadId != null) {
            Bundle bundle = new Bundle();
            bundle.putLong("LOAD_ID", loadId);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model and the adapter are created here rather than in onCreateView, so a view
        // rebuilt on return from the back stack reuses them.
        viewModel = obtainViewModel(LoadViewModel.class);
        adapter = new LoadItemsAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_load, container, false);
        binding.rcvBatch.setAdapter(adapter);
        binding.rcvBatch.setLayoutManager(new LinearLayoutManager(getContext()));
        // The layout gets the form object itself, so whatever it shows or edits goes through the
        // form rather than the view model.
        binding.setViewModel(viewModel.getForm());
        // Tapping the container reopens the movement-type dialog, so the type can be changed after
        // it was first chosen.
        binding.container.setOnClickListener(v -> showMovementTypes());
        binding.fabScanner.setOnClickListener(v -> selectProducts(ProductSelectionActivity.ActivityType.BARCODE));
        binding.fabSearch.setOnClickListener(v -> selectProducts(ProductSelectionActivity.ActivityType.PRODUCT));
        ItemTouchCallback.SwipeListener listener = new ItemTouchCallback.SwipeListener() {
            @Override
            public void onSwipedItem(RecyclerView.ViewHolder viewHolder, int direction, int position) {
                // Swipes on any other kind of row are ignored. The adapter position from the
                // callback is passed to the form's removeItem unchanged.
                if (viewHolder instanceof LoadItemsAdapter.LoadItemViewHolder) {
                    viewModel.getForm().removeItem(position);
                }
            }
        };
        new ItemTouchHelper(new ItemTouchCallback(0, ItemTouchHelper.LEFT, listener)).attachToRecyclerView(binding.rcvBatch);
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((NavigationActivity) getActivity()).setHeaderTitle(R.string.load);
        // This is skipped on recreation, where a reload would copy the stored load over the form
        // and drop unsaved edits.
        if (savedInstanceState == null) {
            if (getArguments() != null) {
                // Arguments exist only when newInstance had an id, so LOAD_ID is present whenever
                // they are non-null. The repository read and the form update run on the io
                // scheduler.
                getDisposables().add(viewModel.loadCompletable(getArguments().getLong("LOAD_ID"))
                        .observeOn(SchedulerProvider.mainThread()).subscribeOn(SchedulerProvider.io())
                        .subscribe());
            } else {
                // A new load starts with the type dialog, and its choice comes back through the
                // MovementTypeSelected handler below.
                showMovementTypes();
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_load, menu);
    }

    /**
     * Check and send both run the stock check first; only a send that passes it asks to confirm.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Check and send share one check pipeline, and the captured id decides in the result
        // lambda which of the two asked.
        if (id == R.id.action_check || id == R.id.action_send) {
            // The check asks the repository whether it is online and fetches stock reports. It
            // therefore runs on io, and its result is delivered on the main thread for the toast
            // or dialog.
            getDisposables().add(viewModel.observeCheck()
                    .observeOn(SchedulerProvider.mainThread()).subscribeOn(SchedulerProvider.io())
                    .subscribe(result -> {
                        switch (result) {
                            case NO_CONNECTION:
                                showToast(getString(R.string.error_no_network));
                                break;
                            case ERRORS:
                                showToast(getString(R.string.error_check_errors));
                                break;
                            case OK:
                                if (id == R.id.action_send) {
                                    // Sending does not start here. The confirmation returns as a
                                    // ConfirmEvent keyed SEND and is handled in onEvent.
                                    showMessageDialog(SEND, R.string.confirm_send_load_title, R.string.confirm_send_load_message);
                                } else {
                                    showToast(getString(R.string.no_errors));
                                }
                                break;
                        }
                    }));
            return true;
        } else if (id == R.id.action_save) {
            // There is no feedback on completion. Inside the view model, the form is refilled from
            // the stored load so that it picks up the saved id.
            getDisposables().add(viewModel.saveCompletable()
                    .observeOn(SchedulerProvider.mainThread()).subscribeOn(SchedulerProvider.io())
                    .subscribe());
            return true;
        } else if (id == R.id.action_delete) {
            // This only asks for confirmation, and the repository delete runs once the DELETE
            // confirmation arrives.
            showMessageDialog(DELETE, R.string.confirm_delete_load_title, R.string.confirm_delete_load_message);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered until onDestroy, so the selection made in another activity still arrives.
        if (!getEventBus().isRegistered(this)) {
            getEventBus().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the registration made on the first resume. Events posted while the
        // fragment is paused or under another fragment are delivered until this point.
        getEventBus().unregister(this);
    }

    @Subscribe
    public void onEvent(MovementTypeSelectionDialog.MovementTypeSelected event) {
        // This sets the type on the current form, both for a new load and when the type is changed
        // from the container.
        viewModel.getForm().setMovementType(event.getType());
    }

    @Subscribe
    public void onEvent(ProductSelectionActivity.SelectionDoneEvent event) {
        // The products come from another activity, while this fragment is paused, which is why it
        // stays registered past onPause.
        viewModel.getForm().addProducts(event.items);
    }

    @Subscribe
    public void onEvent(MessageDialog.ConfirmEvent event) {
        // Only this fragment's own keys are acted on, so confirmations raised by other screens
        // fall through both branches.
        if (SEND.equals(event.getKey())) {
            getDisposables().add(viewModel.observeSend()
                    .observeOn(SchedulerProvider.mainThread()).subscribeOn(SchedulerProvider.io())
                    .subscribe(result -> {
                        // Only DONE closes the screen. On FAILED, the view model has not deleted
                        // the stored load, so the send can be tried again.
                        if (result == LoadViewModel.SendResult.DONE) {
                            close();
                        } else {
                            showToast(getString(R.string.error_something_went_wrong));
                        }
                    }));
        } else if (DELETE.equals(event.getKey())) {
            // When the delete completes, close returns to the list.
            getDisposables().add(viewModel.deleteCompletable()
                    .observeOn(SchedulerProvider.mainThread()).subscribeOn(SchedulerProvider.io())
                    .subscribe(this::close));
        }
    }

    private void showMovementTypes() {
        // The dialog is shown in the child fragment manager under a fixed tag.
        MovementTypeSelectionDialog.newInstance(R.string.movement_type)
                .show(getChildFragmentManager(), "com.torvifen.warehouse.ui.load.batch.MovementTypeSelectionDialog");
    }

    private void selectProducts(ProductSelectionActivity.ActivityType type) {
        // The floating menu is closed before the product selection activity starts.
        binding.menu.close(true);
        startActivity(ProductSelectionActivity.createIntent(getContext(), type));
    }

    private void close() {
        // This pops the back-stack entry the host activity added when it opened this fragment,
        // which shows the list again.
        getFragmentManager().popBackStack();
    }
}

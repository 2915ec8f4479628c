/*
 * Hosts the scanned-items list of the product selection screen. It observes the selected items of
 * ProductSelectionViewModel and feeds each new list to a ScansAdapter, arming first-row focus only
 * while the ProductFragment is visible. A swipe removes a row through the adapter, submitting a
 * row hides the keyboard, and a FocusRequestEvent from the adapter opens the keyboard for whatever
 * view holds focus.
 */
package com.torvifen.warehouse.ui.productSelection;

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
import com.torvifen.warehouse.databinding.RecyclerBinding;
import com.torvifen.warehouse.ui.base.BaseFragment;
import com.torvifen.warehouse.ui.base.ItemTouchCallback;

import org.greenrobot.eventbus.Subscribe;

public class ScansFragment extends BaseFragment {

    private RecyclerBinding binding;
    private ProductSelectionViewModel viewModel;
    private ScansAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = obtainActivityViewModel(ProductSelectionViewModel.class);
        // A submitted scan only closes the keyboard; the item itself is not used here.
        adapter = new ScansAdapter(item -> {
            hideKeyboard();
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_scans, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        binding.recyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(binding.recyclerView.getContext(), linearLayoutManager.getOrientation());
        binding.recyclerView.addItemDecoration(dividerItemDecoration);

        viewModel.getSelectedItems().observe(this, scanItems -> {
            // Each new list scrolls back to the top, where row 0 may take focus.
            linearLayoutManager.scrollToPosition(0);
            // The lookup uses the fragment's full class name as its tag, so it finds the
            // ProductFragment only if it was added under that tag; a missing fragment means no
            // focus.
            ProductFragment productFragment = (ProductFragment) getActivity().getSupportFragmentManager().findFragmentByTag("com.torvifen.warehouse.ui.productSelection.ProductFragment");
            // the first scan only takes focus while the product page is shown
            boolean canFocus = productFragment != null && productFragment.isVisible();
            adapter.setItems(scanItems, canFocus);
        });


        ItemTouchCallback.SwipeListener swipeListener = new ItemTouchCallback.SwipeListener() {
            @Override
            public void onSwipedItem(RecyclerView.ViewHolder viewHolder, int direction, int position) {
                if (viewHolder instanceof ScansAdapter.ScanViewHolder) {
                    // The holder's current adapter position is used rather than the position
                    // argument, so the removal targets the row as the adapter sees it now.
                    final int index = viewHolder.getAdapterPosition();
                    adapter.removeItem(index);
                }
            }
        };
        ItemTouchCallback itemTouchCallback = new ItemTouchCallback(0, ItemTouchHelper.LEFT, swipeListener);
        ItemTouchHelper touchHelper = new ItemTouchHelper(itemTouchCallback);
        touchHelper.attachToRecyclerView(binding.recyclerView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check keeps repeated onResume calls from registering twice, since registration lasts
        // until onDestroy rather than ending in onPause.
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
    public void onEvent(ScansAdapter.FocusRequestEvent event) {
        // The adapter has already requested focus on the first row's edit text, so that is
        // normally the focused view.
        showKeyboard(getActivity().getCurrentFocus());
    }
}

/*
 * Searchable, paged product list in the top panel of the selection screen. Each search gets a new
 * PagedLiveData from the view model, and one shared observer turns its loading, error and success
 * states into adapter updates and the loading flag. An endless scroll listener reads that flag and
 * asks the current request for the next page. Tapping a product adds it with quantity 1 to the
 * shared selection, and a retry row reloads the request. The toolbar scanner item asks the host to
 * swap in the barcode panel.
 */
package com.torvifen.warehouse.ui.productSelection;

import android.arch.lifecycle.Observer;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import com.torvifen.warehouse.R;
import com.torvifen.warehouse.databinding.SkuSearchBinding;
import com.torvifen.warehouse.repository.api.PagedLiveData;
import com.torvifen.warehouse.repository.api.PagedResource;
import com.torvifen.warehouse.repository.model.api.Sku;
import com.torvifen.warehouse.ui.base.BaseFragment;
import com.torvifen.warehouse.ui.base.EndlessScrollListener;

public class ProductFragment extends BaseFragment {

    private ProductSelectionViewModel viewModel;
    private PagedLiveData<Sku> productsRequest;
    private Observer<PagedResource<Sku>> productsObserver;

    private SkuSearchBinding binding;

    private SkuAdapter adapter;
    /**
     * True while a page request is in flight. The scroll listener checks it so it does not ask for
     * another page in the meantime.
     */
    private boolean loading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loading = false;

        viewModel = obtainActivityViewModel(ProductSelectionViewModel.class);

        adapter = new SkuAdapter(new SkuAdapter.SkuListener() {
            @Override
            public void onSkuSelected(Sku sku) {
                // Each tap adds one unit. The view model merges repeated taps on the same sku into
                // one entry with the quantities summed.
                viewModel.addProduct(sku, 1);
            }

            @Override
            public void onRetry() {
                // Reloads whichever request is current when retry is tapped, since search()
                // replaces productsRequest.
                productsRequest.reload();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_product, container, false);

        binding.edtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard();
                search();
                return true;
            }
            return false;
        });

        binding.btnSearch.setOnClickListener(v -> search());

        setHasOptionsMenu(true);

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(R.string.product);

        binding.rcvSku.setAdapter(adapter);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        binding.rcvSku.setLayoutManager(manager);

        DividerItemDecoration divider = new DividerItemDecoration(binding.rcvSku.getContext(),
                manager.getOrientation());
        binding.rcvSku.addItemDecoration(divider);

        EndlessScrollListener endlessScrollListener = new EndlessScrollListener(manager, 20) {
            @Override
            protected boolean isLoading() {
                return loading;
            }

            @Override
            protected void loadMore() {
                // Reads productsRequest at scroll time, so after a search it pages the new query
                // rather than the first one.
                productsRequest.loadNextPage();
            }
        };
        binding.rcvSku.addOnScrollListener(endlessScrollListener);

        // The three states are checked separately rather than with else-if. On success the total
        // count is passed to the scroll listener as its threshold, and the records replace the
        // adapter contents.
        productsObserver = resource -> {
            if (resource.isLoading()) {
                loading = true;
                // A new load removes any earlier retry row before the loading row is shown.
                adapter.clearRetry();
                adapter.showLoading();
            }

            if (resource.isError()) {
                loading = false;
                adapter.showItems();
                adapter.showRetry(getString(resource.getError().getMessageResId()));
            }

            if (resource.isSuccess()) {
                loading = false;
                adapter.showItems();
                endlessScrollListener.setThreshold(resource.getTotalCount());
                adapter.setSkus(resource.getRecords());
            }
        };
        // The first request uses a null filter when the list is first set up.
        productsRequest = viewModel.searchProducts(null);
        productsRequest.observe(this, productsObserver);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_product, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_scanner) {
            getEventBus().post(new ShowBarcodeEvent());
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Empties the shown list, then detaches the observer from the old request before it observes
     * the new one. This stops late results from the previous query from overwriting the new list
     * or changing the loading flag.
     */
    private void search() {
        adapter.setSkus(null);
        String filter = binding.edtSearch.getText().toString();
        hideKeyboard();
        binding.edtSearch.clearFocus();
        productsRequest.removeObserver(productsObserver);
        productsRequest = viewModel.searchProducts(filter);
        productsRequest.observe(this, productsObserver);
    }

    /**
     * Posted on the bus. The host replaces this fragment with BarcodeFragment.
     */
    public static class ShowBarcodeEvent {
    }
}

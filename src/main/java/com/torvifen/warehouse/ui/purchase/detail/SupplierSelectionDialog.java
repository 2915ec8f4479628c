/*
 * Searches suppliers and reports the one picked as a SupplierSelectedEvent on the event bus before
 * dismissing itself. Its title resource id travels in the fragment arguments. Each search comes
 * from the keyboard's search action, the search button or the adapter's retry. A search swaps in a
 * new PagedLiveData from SupplierSelectionViewModel and moves the single observer to it, and that
 * observer drives the adapter's loading, retry and list states. The instance is retained, so the
 * adapter and the current data survive while views are rebuilt.
 */
package com.torvifen.warehouse.ui.purchase.detail;

import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import com.torvifen.warehouse.R;
import com.torvifen.warehouse.databinding.SearchBinding;
import com.torvifen.warehouse.repository.api.PagedLiveData;
import com.torvifen.warehouse.repository.api.PagedResource;
import com.torvifen.warehouse.repository.model.api.Supplier;
import com.torvifen.warehouse.ui.base.BaseDialog;

public class SupplierSelectionDialog extends BaseDialog {

  private int titleResId;

  private SearchBinding binding;

  private SupplierAdapter adapter;
  private SupplierSelectionViewModel viewModel;

  private Observer<PagedResource<Supplier>> observer;
  private PagedLiveData<Supplier> data;

  public static SupplierSelectionDialog newInstance(int titleResId) {
    SupplierSelectionDialog fragment = new SupplierSelectionDialog();
    // Kept in the arguments, so a dialog restored after the process was killed has it too.
    Bundle args = new Bundle();
    args.putInt("MODE", titleResId);
    fragment.setArguments(args);
    fragment.setCancelable(true);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    titleResId = getArguments().getInt("MODE");

    // Made once per instance; a pick goes to selectSupplier, and a retry runs a fresh search with
    // the current text.
    adapter = new SupplierAdapter(new SupplierAdapter.SupplierActionListener() {
      @Override
      public void onSupplierSelected(Supplier supplier) {
        selectSupplier(supplier);
      }

      @Override
      public void onRetry() {
        search();
      }
    });
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Retained so the adapter and the current search survive rotation.
    this.setRetainInstance(true);
    return super.onCreateDialog(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.dialog_search_selection, container, false);
    viewModel = obtainViewModel(SupplierSelectionViewModel.class);

    binding.tvTitle.setText(titleResId);
    binding.btnCancel.setOnClickListener(view -> dismissDialog());

    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    binding.rcvSearchResult.setLayoutManager(layoutManager);
    DividerItemDecoration decoration = new DividerItemDecoration(getContext(), layoutManager.getOrientation());
    binding.rcvSearchResult.addItemDecoration(decoration);

    binding.rcvSearchResult.setAdapter(adapter);

    // One observer serves every search; loading hides retry, an error shows retry with its
    // message, and success shows the records. A view made again for the retained dialog drops the
    // observer of the old view first.
    if (data != null) {
      data.removeObserver(observer);
    }
    observer = resource -> {

      if (resource.isLoading()) {
        adapter.hideRetry();
        adapter.showLoading();
      }

      if (resource.isError()) {
        adapter.showItems();
        adapter.showRetry(getString(resource.getError().getMessageResId()));
      }

      if (resource.isSuccess()) {
        adapter.showItems();
        adapter.setSuppliers(resource.getRecords());
      }
    };

    // Opens with an unfiltered search; a view made again keeps the current one.
    if (data == null) {
      data = viewModel.searchSuppliers(null);
    }
    data.observe(this, observer);

    binding.edtSearch.setOnEditorActionListener((textView, actionId, keyEvent) -> {
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        search();
        // Returning true consumes the search action; other actions fall through to the default
        // handling.
        return true;
      }

      return false;
    });

    binding.btnSearch.setOnClickListener(v -> search());

    return binding.getRoot();
  }

  private void dismissDialog() {
    this.dismiss();
  }

  private void selectSupplier(Supplier result) {
    // The dialog keeps no result, so listeners learn the pick only through this event.
    getEventBus().post(new SupplierSelectedEvent(result));
    this.dismiss();
  }

  private void search() {
    // Clears the shown list before the new search starts.
    adapter.setSuppliers(null);
    // The text is used as typed, so an empty box searches with an empty string rather than the
    // null used at opening.
    String query = binding.edtSearch.getText().toString();
    hideKeyboard();
    binding.edtSearch.clearFocus();
    // The observer leaves the old data first, so results of the earlier search no longer reach the
    // adapter.
    data.removeObserver(observer);
    data = viewModel.searchSuppliers(query);
    data.observe(this, observer);
  }

  public static class SupplierSelectedEvent {
    private Supplier supplier;
    /**
     * Private, so only this dialog creates the event.
     */
    private SupplierSelectedEvent(Supplier supplier) {
      this.supplier = supplier;
    }

    public Supplier getSupplier() {
      return supplier;
    }
  }

}

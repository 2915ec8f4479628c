/*
 * Shows a cancelable dialog listing the document numberings loaded through
 * NumberingSelectionViewModel, with its title taken from the arguments set in newInstance. The
 * adapter is built once in onCreate and the instance is retained. onCreateView, which runs for
 * every new view, moves the observer onto a fresh ResultLiveData and maps each Resource state onto
 * the adapter as a loading row, a retry row with the error text, or the loaded records. Picking a
 * row posts NumberingSelectedEvent on the event bus and dismisses the dialog. Retry fetches a new
 * LiveData and observes it with the same observer.
 */
package com.torvifen.warehouse.ui.purchase.detail;

import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvifen.warehouse.R;
import com.torvifen.warehouse.databinding.SearchResultBinding;
import com.torvifen.warehouse.repository.api.Paged;
import com.torvifen.warehouse.repository.api.ResultLiveData;
import com.torvifen.warehouse.repository.api.Resource;
import com.torvifen.warehouse.repository.model.api.DocumentNumbering;
import com.torvifen.warehouse.ui.base.BaseDialog;

public class NumberingSelectionDialog extends BaseDialog {

    /**
     * Title string resource, read back from the arguments in onCreate rather than kept from
     * newInstance.
     */
    private int titleResId;

    private DocumentNumberingAdapter numberingAdapter;
    private NumberingSelectionViewModel viewModel;

    /**
     * The LiveData now observed, kept with its observer so that exact pair can be detached before
     * a new LiveData is fetched.
     */
    private ResultLiveData<Paged<DocumentNumbering>> numberingsLiveData;
    private Observer<Resource<Paged<DocumentNumbering>>> numberingsObserver;

    private SearchResultBinding binding;

    public static NumberingSelectionDialog newInstance(int titleResId) {
        NumberingSelectionDialog dialog = new NumberingSelectionDialog();
        // Kept in the arguments, so a dialog restored after the process was killed has it too.
        Bundle args = new Bundle();
        args.putInt("TITLE_RES_ID", titleResId);
        dialog.setArguments(args);
        dialog.setCancelable(true);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is non-null here only because newInstance always sets a bundle.
        titleResId = getArguments().getInt("TITLE_RES_ID");
        numberingAdapter = new DocumentNumberingAdapter(new DocumentNumberingAdapter.NumberingListener() {
            @Override
            public void onSelect(DocumentNumbering numbering) {
                selectNumbering(numbering);
            }

            @Override
            public void onRetry() {
                reloadNumberings();
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Retaining the instance keeps the adapter across configuration changes.
        setRetainInstance(true);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_selection, container, false);
        viewModel = obtainViewModel(NumberingSelectionViewModel.class);
        binding.tvTitle.setText(titleResId);
        binding.btnCancel.setOnClickListener(v -> dismissDialog());
        binding.rcvSearchResult.setAdapter(numberingAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.rcvSearchResult.setLayoutManager(layoutManager);

        android.support.v7.widget.DividerItemDecoration itemDecorator = new android.support.v7.widget.DividerItemDecoration(getContext(), layoutManager.getOrientation());
        binding.rcvSearchResult.addItemDecoration(itemDecorator);

        // A view made again for the retained dialog drops the observer of the old view first.
        if (numberingsLiveData != null) {
            numberingsLiveData.removeObserver(numberingsObserver);
        }
        numberingsObserver = numberingResource -> {
            // Every emission first clears the list, so only the newest state shows. For example,
            // an error arriving after a success leaves just the retry row.
            numberingAdapter.setNumberings(null);
            if (numberingResource.isLoading()) {
                numberingAdapter.clearState();
                numberingAdapter.showLoading();
            }
            if (numberingResource.isError()) {
                numberingAdapter.showItems();
                // The message comes from the resource id carried by the error.
                numberingAdapter.showRetry(getString(numberingResource.getError().getMessageResId()));
            }
            if (numberingResource.isSuccess()) {
                numberingAdapter.showItems();
                // The records of the paged result replace the list in the adapter.
                numberingAdapter.setNumberings(numberingResource.getData().getRecords());
            }
        };
        numberingsLiveData = viewModel.getNumberings();
        // Observed with the dialog as lifecycle owner, so updates stop when it is destroyed.
        numberingsLiveData.observe(this, numberingsObserver);
        return binding.getRoot();
    }

    private void dismissDialog() {
        dismiss();
    }

    private void reloadNumberings() {
        // Old items are cleared before the new request, so stale rows don't linger while it loads.
        numberingAdapter.setNumberings(null);
        // The observer is detached from the old LiveData first, so its late updates can't
        // overwrite the new request's states.
        numberingsLiveData.removeObserver(numberingsObserver);
        numberingsLiveData = viewModel.getNumberings();
        numberingsLiveData.observe(this, numberingsObserver);
    }

    private void selectNumbering(DocumentNumbering numbering) {
        // The purchase detail fragment subscribes to this event and stores the numbering on its
        // view model.
        getEventBus().post(new NumberingSelectedEvent(numbering));
        dismiss();
    }

    /**
     * Carries the chosen numbering. Its constructor is private, so only this dialog creates it.
     */
    public static class NumberingSelectedEvent {
        private DocumentNumbering numbering;

        private NumberingSelectedEvent(DocumentNumbering numbering) {
            this.numbering = numbering;
        }

        public DocumentNumbering getNumbering() {
            return numbering;
        }
    }
}

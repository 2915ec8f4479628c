/*
 * Shows the purchase header form, bound directly to the purchase held by the parent detail
 * fragment's view model, so edits land in the same object whose changes the parent watches. The
 * numbering and supplier buttons open selection dialogs in the child fragment manager. Their
 * selection events are handled by the parent, which stores the values on the view model. The note
 * field gets a Done action and plain text input.
 */
package com.torvifen.warehouse.ui.purchase.detail;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import com.torvifen.warehouse.R;
import com.torvifen.warehouse.databinding.PurchaseDetailHeaderBinding;
import com.torvifen.warehouse.ui.base.BaseFragment;

public class PurchaseDetailHeaderFragment extends BaseFragment {
    private PurchaseDetailViewModel viewModel;
    private PurchaseDetailHeaderBinding binding;

    public static PurchaseDetailHeaderFragment newInstance() {
        return new PurchaseDetailHeaderFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken from the parent fragment's view model, so both fragments work on one purchase
        // object.
        viewModel = obtainParentViewModel(getParentFragment(), PurchaseDetailViewModel.class);
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_purchase_detail_header, container, false);
        // Binding to the purchase itself makes two-way fields write straight into it.
        binding.setViewModel(viewModel.getPurchase());
        // The choice comes back as NumberingSelectedEvent on the event bus, not as a return value.
        binding.btnNumber.setOnClickListener(v -> NumberingSelectionDialog.newInstance(R.string.select_numbering).show(getChildFragmentManager(), "NumberingSelectionDialog"));
        binding.btnSupplier.setOnClickListener(v -> SupplierSelectionDialog.newInstance(R.string.select_supplier).show(getChildFragmentManager(), "SupplierSelectionDialog"));
        binding.edtNote.setImeOptions(EditorInfo.IME_ACTION_DONE);
        binding.edtNote.setRawInputType(InputType.TYPE_CLASS_TEXT);
        return binding.getRoot();
    }
}

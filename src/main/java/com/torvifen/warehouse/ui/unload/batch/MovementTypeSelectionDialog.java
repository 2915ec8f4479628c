/*
 * Shows the unload movement types as a list in a cancellable dialog, titled from a string
 * resource. The title id travels in the arguments and is read back in onCreateView. The list's
 * click callback posts the picked type on the event bus and dismisses. The cancel button only
 * dismisses, so a cancelled dialog posts nothing. The receiving screen must therefore be
 * registered on the bus while the dialog is open.
 */
package com.torvifen.warehouse.ui.unload.batch;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvifen.warehouse.R;
import com.torvifen.warehouse.databinding.SearchResultBinding;
import com.torvifen.warehouse.repository.model.api.UnloadMovementType;
import com.torvifen.warehouse.ui.base.BaseDialog;

/**
 * Single-choice dialog over the unload movement types; a pick is posted on the event bus as
 * MovementTypeSelected and the dialog closes.
 */
public class MovementTypeSelectionDialog extends BaseDialog {

    private int titleRes;

    public static MovementTypeSelectionDialog newInstance(int titleRes) {
        MovementTypeSelectionDialog dialog = new MovementTypeSelectionDialog();
        // Kept in the arguments, so a dialog restored after the process was killed has it too.
        Bundle args = new Bundle();
        args.putInt("TITLE_RES", titleRes);
        dialog.setArguments(args);
        // Cancelable, so back or an outside touch also closes it without an event, just like the
        // cancel button.
        dialog.setCancelable(true);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This is read on every view creation, so the title is present again after recreation
        // without any saved-state handling.
        titleRes = getArguments().getInt("TITLE_RES");
        SearchResultBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_selection, container, false);
        binding.tvTitle.setText(titleRes);
        binding.btnCancel.setOnClickListener(view -> dismiss());
        binding.rcvSearchResult.setAdapter(new UnloadMovementTypeAdapter(type -> {
            // Any subscriber for this event type receives the pick, and the event carries only the
            // type.
            getEventBus().post(new MovementTypeSelected(type));
            dismiss();
        }));
        binding.rcvSearchResult.setLayoutManager(new LinearLayoutManager(getContext()));
        return binding.getRoot();
    }

    public static class MovementTypeSelected {

        private UnloadMovementType type;

        /**
         * The private constructor means only this dialog creates these events.
         */
        private MovementTypeSelected(UnloadMovementType type) {
            this.type = type;
        }

        public UnloadMovementType getType() {
            return type;
        }
    }
}

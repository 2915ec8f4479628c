/*
 * Lets the user pick one load movement type from a list. The title resource comes from the
 * arguments written in newInstance and is read in onCreate, where the adapter is also built;
 * onCreateView then puts the adapter, a linear layout manager and dividers into the
 * dialog_selection layout. Picking a type posts a MovementTypeSelected event on the event bus from
 * BaseDialog and closes the dialog, while cancelling only closes it and posts nothing.
 */
package com.torvifen.warehouse.ui.load.batch;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvifen.warehouse.R;
import com.torvifen.warehouse.databinding.SearchResultBinding;
import com.torvifen.warehouse.repository.model.api.LoadMovementType;
import com.torvifen.warehouse.ui.base.BaseDialog;

public class MovementTypeSelectionDialog extends BaseDialog {

    private SearchResultBinding binding;

    private MovementTypeAdapter adapter;
    private int titleRes;

    /**
     * titleRes is kept in the arguments, so a dialog restored after the process was killed has it
     * too.
     */
    public static MovementTypeSelectionDialog newInstance(int titleRes) {
        MovementTypeSelectionDialog dialog = new MovementTypeSelectionDialog();
        Bundle args = new Bundle();
        args.putInt("TITLE_RES", titleRes);
        dialog.setArguments(args);
        dialog.setCancelable(true);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the arguments set by newInstance; the key must match the one written there.
        titleRes = getArguments().getInt("TITLE_RES");

        // The adapter is built once, before any view exists, and reused by each onCreateView call.
        adapter = new MovementTypeAdapter(new MovementTypeAdapter.MovementTypeListener() {
            @Override
            public void onTypeSelected(LoadMovementType type) {
                MovementTypeSelectionDialog.this.onTypeSelected(type);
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_selection, container, false);

        // Sets the title from a resource id, so titleRes must name a string resource.
        binding.tvTitle.setText(titleRes);
        binding.btnCancel.setOnClickListener(view -> onCancelClicked());

        binding.rcvSearchResult.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.rcvSearchResult.setLayoutManager(layoutManager);

        // Dividers follow the layout manager's orientation, vertical by default.
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(getContext(), layoutManager.getOrientation());
        binding.rcvSearchResult.addItemDecoration(mDividerItemDecoration);

        return binding.getRoot();
    }


    // EVENT HANDLERS

    private void onCancelClicked() {
        dismiss();
    }

    private void onTypeSelected(LoadMovementType type) {
        // Posts the event first, then closes the dialog; the caller learns of the choice only
        // through this event.
        getEventBus().post(new MovementTypeSelected(type));
        dismiss();
    }


    /**
     * Event carrying the chosen type; its private constructor means only the dialog creates it,
     * and subscribers read the type through getType.
     */
    public static class MovementTypeSelected {

        /** CLASS ATTRIBUTES **/

        private LoadMovementType type;


        /** CONSTRUCTORS **/

        private MovementTypeSelected(LoadMovementType type) {
            this.type = type;
        }


        /** PUBLIC METHODS **/

        public LoadMovementType getType() {
            return type;
        }

    }

}

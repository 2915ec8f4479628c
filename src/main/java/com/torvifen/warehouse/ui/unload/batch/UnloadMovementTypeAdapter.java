/*
 * Shows every unload movement type as a clickable row and reports the chosen one to a listener.
 * The list is read once when the adapter is created, and each view holder shows the type's text
 * and sets a click handler that passes that type to the listener.
 */
package com.torvifen.warehouse.ui.unload.batch;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torvifen.warehouse.R;
import com.torvifen.warehouse.databinding.DescriptionBinding;
import com.torvifen.warehouse.repository.model.api.UnloadMovementType;
import com.torvifen.warehouse.ui.base.BaseViewHolder;

import java.util.ArrayList;

public class UnloadMovementTypeAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Item count and positions come from this list, which is fixed for the adapter's life.
     */
    private ArrayList<UnloadMovementType> movementTypes = UnloadMovementType.getValues();
    private OnMovementTypeSelectedListener listener;

    public UnloadMovementTypeAdapter(OnMovementTypeSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DescriptionBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_movement_type, parent, false);
        return new MovementTypeViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return movementTypes.size();
    }

    public interface OnMovementTypeSelectedListener {

        void onMovementTypeSelected(UnloadMovementType movementType);
    }


    public class MovementTypeViewHolder extends BaseViewHolder {

        DescriptionBinding binding;


        public MovementTypeViewHolder(DescriptionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(int position) {
            UnloadMovementType type = movementTypes.get(position);
            binding.description.setText(type.toString());

            // The lambda captures the type at this position, and each bind replaces the listener,
            // so a recycled holder reports its current type.
            binding.rootLayout.setOnClickListener(view -> listener.onMovementTypeSelected(type));

        }
    }
}

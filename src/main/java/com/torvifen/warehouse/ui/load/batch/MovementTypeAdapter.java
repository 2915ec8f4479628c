/*
 * Lists every movement type returned by LoadMovementType.getValues as a clickable text row and
 * reports the clicked type to a listener. The list is fetched once in the constructor and never
 * replaced, so the row count stays fixed for the adapter's lifetime.
 */
package com.torvifen.warehouse.ui.load.batch;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torvifen.warehouse.R;
import com.torvifen.warehouse.databinding.DescriptionBinding;
import com.torvifen.warehouse.repository.model.api.LoadMovementType;
import com.torvifen.warehouse.ui.base.BaseViewHolder;

import java.util.ArrayList;

public class MovementTypeAdapter extends RecyclerView.Adapter {

    /** CLASS ATTRIBUTES **/

    private ArrayList<LoadMovementType> movementTypes;
    private MovementTypeListener listener;


    /** INNER INTERFACES AND CLASSES **/

    public class MovementTypeViewHolder extends BaseViewHolder {

        /** CLASS ATTRIBUTES **/

        DescriptionBinding binding;


        /** CONSTRUCTORS **/

        public MovementTypeViewHolder(DescriptionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }


        /** PUBLIC METHODS **/

        @Override
        public void bind(int position) {

            final LoadMovementType type = movementTypes.get(position);

            // Shows the type's toString text, the same text LoadBatchForm.getMovementTypeName
            // returns.
            binding.description.setText(type.toString());
            // Each click hands the row's type to the listener given to the constructor; the
            // adapter keeps no selection of its own.
            binding.rootLayout.setOnClickListener(view -> listener.onTypeSelected(type));
        }


    }

    public interface MovementTypeListener {

        void onTypeSelected(LoadMovementType type);

    }


    /** CONSTRUCTORS **/

    public MovementTypeAdapter(MovementTypeListener listener) {
        // Both are set only here; the class has no setter for either.
        this.movementTypes = LoadMovementType.getValues();
        this.listener = listener;
    }


    /** PUBLIC METHODS **/

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        // Each row inflates item_movement_type through data binding; viewType is ignored because
        // all rows use the same layout.
        DescriptionBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_movement_type, parent, false);
        return new MovementTypeViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseViewHolder) holder, position);
    }

    public void bindHolder(BaseViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return movementTypes.size();
    }

}

package com.torvifen.warehouse.ui.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A holder that binds itself from the adapter position.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Subclasses look up their own row from this position.
     */
    public abstract void bind(int position);
}

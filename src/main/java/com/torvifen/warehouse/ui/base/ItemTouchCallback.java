/*
 * Plugs into ItemTouchHelper with the drag and swipe directions given to the constructor. onMove
 * always refuses, so only swipes have an effect. Drawing and reset are split by holder type: a
 * SwipeViewHolder moves only its foreground view, while any other row gets the default whole-row
 * handling.
 */
package com.torvifen.warehouse.ui.base;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

/**
 * Swipe-to-remove callback: rows cannot be moved, and a swiped row is reported to the listener
 * with its adapter position.
 */
public class ItemTouchCallback extends ItemTouchHelper.SimpleCallback {

    private final SwipeListener listener;

    public interface SwipeListener {
        void onSwipedItem(RecyclerView.ViewHolder viewHolder, int direction, int position);
    }

    /**
     * A holder whose swipeable part (the foreground) is not the whole row; only that part moves.
     */
    public interface SwipeViewHolder {
        View getItemView();
    }

    /**
     * Nonzero drag directions still let a drag start, but onMove refuses every move, so rows are
     * never reordered.
     */
    public ItemTouchCallback(int dragDirs, int swipeDirs, SwipeListener listener) {
        super(dragDirs, swipeDirs);
        this.listener = listener;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The position is read at swipe time and can be RecyclerView.NO_POSITION (-1) while
        // adapter changes await layout, so listeners should check it before removing a row.
        listener.onSwipedItem(viewHolder, direction, viewHolder.getAdapterPosition());
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // The rest of the row stays in place, so whatever lies under the foreground shows as dX
        // grows; dY and actionState are ignored on this path.
        if (viewHolder instanceof SwipeViewHolder) {
            ((SwipeViewHolder) viewHolder).getItemView().setTranslationX(dX);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Resetting the foreground to 0 keeps a recycled or restored holder from keeping its
        // swiped offset; this mirrors the split in onChildDraw.
        if (viewHolder instanceof SwipeViewHolder) {
            ((SwipeViewHolder) viewHolder).getItemView().setTranslationX(0);
        } else {
            super.clearView(recyclerView, viewHolder);
        }
    }
}

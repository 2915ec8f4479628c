// Stand-in for android.support.v7.widget.helper.ItemTouchHelper (swipe only): a horizontal drag
// on a row, in a direction its callback allows, that ends beyond half the list's width calls
// Callback.onSwiped; while dragging, the callback draws the row moved by the drag.
package android.support.v7.widget.helper;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * This stub handles swipes only: drag flags are read but no drag ever starts and onMove is never
 * called, unlike the library, which can also drag rows to reorder them.
 */
public class ItemTouchHelper extends RecyclerView.ItemDecoration {

    public static final int LEFT = 1 << 2;
    public static final int RIGHT = 1 << 3;
    public static final int ACTION_STATE_SWIPE = 1;
    private static final int DIRECTION_FLAG_COUNT = 8;
    private static final float SWIPE_THRESHOLD = .5f;

    private final Callback mCallback;
    private RecyclerView mRecyclerView;
    private int mSlop;
    private float mInitialX;
    private float mInitialY;
    private float mDx;
    private RecyclerView.ViewHolder mCandidate;
    private RecyclerView.ViewHolder mSelected;

    private final RecyclerView.OnItemTouchListener mOnItemTouchListener = new RecyclerView.OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mInitialX = e.getX();
                    mInitialY = e.getY();
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    mCandidate = child == null ? null : rv.getChildViewHolder(child);
                    return false;
                case MotionEvent.ACTION_MOVE:
                    return mCandidate != null && select(e);
                default:
                    mCandidate = null;
                    return false;
            }
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    mDx = e.getX() - mInitialX;
                    rv.invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    mDx = e.getX() - mInitialX;
                    release(true);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    release(false);
                    break;
                default:
                    break;
            }
        }
    };

    public ItemTouchHelper(Callback callback) {
        mCallback = callback;
    }

    /**
     * This stub does not accept null, unlike the library, which detaches the helper when given
     * null.
     */
    public void attachToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
        recyclerView.addItemDecoration(this);
        recyclerView.addOnItemTouchListener(mOnItemTouchListener);
    }

    /** Takes the row once the drag is horizontal, past the touch slop and in an allowed direction. */
    private boolean select(MotionEvent e) {
        float dx = e.getX() - mInitialX;
        float dy = e.getY() - mInitialY;
        if (Math.abs(dx) <= mSlop || Math.abs(dx) <= Math.abs(dy)) {
            return false;
        }
        int swipeDirs = mCallback.getMovementFlags(mRecyclerView, mCandidate) >> (ACTION_STATE_SWIPE * DIRECTION_FLAG_COUNT);
        if ((swipeDirs & (dx < 0 ? LEFT : RIGHT)) == 0) {
            return false;
        }
        mSelected = mCandidate;
        mCandidate = null;
        mDx = dx;
        return true;
    }

    private void release(boolean up) {
        RecyclerView.ViewHolder selected = mSelected;
        mSelected = null;
        // This stub decides a swipe on distance alone and calls onSwiped at once, with no settle
        // animation, unlike the library, which also swipes on a fast fling and calls onSwiped
        // after animating the row out.
        if (up && Math.abs(mDx) >= mRecyclerView.getWidth() * SWIPE_THRESHOLD) {
            mCallback.onSwiped(selected, mDx < 0 ? LEFT : RIGHT);
        }
        mCallback.clearView(mRecyclerView, selected);
        mRecyclerView.invalidate();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (mSelected != null) {
            mCallback.onChildDraw(c, parent, mSelected, mDx, 0, ACTION_STATE_SWIPE, true);
        }
    }

    public abstract static class Callback {

        public abstract int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

        public static int makeMovementFlags(int dragFlags, int swipeFlags) {
            return (swipeFlags | dragFlags) | swipeFlags << (ACTION_STATE_SWIPE * DIRECTION_FLAG_COUNT)
                    | dragFlags << (2 * DIRECTION_FLAG_COUNT);
        }

        public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                RecyclerView.ViewHolder target);

        public abstract void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);

        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                float dX, float dY, int actionState, boolean isCurrentlyActive) {
            viewHolder.itemView.setTranslationX(dX);
            viewHolder.itemView.setTranslationY(dY);
        }

        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            viewHolder.itemView.setTranslationX(0);
            viewHolder.itemView.setTranslationY(0);
        }
    }

    public abstract static class SimpleCallback extends Callback {

        private final int mDefaultDragDirs;
        private final int mDefaultSwipeDirs;

        public SimpleCallback(int dragDirs, int swipeDirs) {
            mDefaultDragDirs = dragDirs;
            mDefaultSwipeDirs = swipeDirs;
        }

        public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return mDefaultSwipeDirs;
        }

        public int getDragDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return mDefaultDragDirs;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return makeMovementFlags(getDragDirs(recyclerView, viewHolder), getSwipeDirs(recyclerView, viewHolder));
        }
    }
}

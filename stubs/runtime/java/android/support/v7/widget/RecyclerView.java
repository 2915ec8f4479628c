// Stand-in for android.support.v7.widget.RecyclerView: one holder per adapter item (no recycling),
// created and bound per view type, stacked vertically and scrolled as a whole. Adapter
// notifications update the holder list at once and re-bind/re-add views in a pass posted to the
// main looper, so adapters may change their data after notifying.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class RecyclerView extends ViewGroup {

    public static final int NO_POSITION = -1;

    private Adapter mAdapter;
    private LayoutManager mLayout;
    private final List<ViewHolder> mHolders = new ArrayList<>();
    private final List<ItemDecoration> mItemDecorations = new ArrayList<>();
    private final List<OnScrollListener> mScrollListeners = new ArrayList<>();
    private final List<OnItemTouchListener> mOnItemTouchListeners = new ArrayList<>();
    private OnItemTouchListener mActiveOnItemTouchListener;
    private final AdapterDataObserver mObserver = new RecyclerViewDataObserver();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Runnable mUpdateRunnable = this::applyUpdates;
    private boolean mUpdatePosted;
    private boolean mDataSetChanged;
    private int mPendingScrollPosition = NO_POSITION;
    private int mContentHeight;
    private int mFirstVisible = NO_POSITION;
    private int mLastVisible = NO_POSITION;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
        }
        mHolders.clear();
        removeAllViews();
        mDataSetChanged = true;
        postUpdate();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        mLayout = layout;
        // A null manager gives a NullPointerException here, and one already on another view is
        // simply taken over, where the library accepts null and throws IllegalArgumentException
        // for the second case.
        layout.mRecyclerView = this;
        postUpdate();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    public void addItemDecoration(ItemDecoration decor) {
        mItemDecorations.add(decor);
        invalidate();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        mScrollListeners.add(listener);
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        mOnItemTouchListeners.add(listener);
    }

    /** Scrolls just enough for the item to show, at the next layout. */
    public void scrollToPosition(int position) {
        mPendingScrollPosition = position;
        requestLayout();
    }

    @Override
    public void scrollBy(int x, int y) {
        int target = Math.max(0, Math.min(maxScroll(), getScrollY() + y));
        int dy = target - getScrollY();
        if (dy != 0) {
            // Scrolling moves this view's own scroll offset, so getScrollY carries it here; the
            // library moves its children instead, and its scrollTo only logs a warning.
            scrollTo(0, target);
            dispatchOnScrolled(0, dy);
        }
    }

    public View findChildViewUnder(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            // Child tops stay in content coordinates here, so the scroll offset is taken off
            // before comparing with the touch point.
            float top = child.getTop() + child.getTranslationY() - getScrollY();
            float left = child.getLeft() + child.getTranslationX();
            if (x >= left && x <= left + child.getWidth() && y >= top && y <= top + child.getHeight()) {
                return child;
            }
        }
        return null;
    }

    /**
     * A view held by no holder gives null here, where the library throws IllegalArgumentException
     * for a view with another parent.
     */
    public ViewHolder getChildViewHolder(View child) {
        for (ViewHolder holder : mHolders) {
            if (holder != null && holder.itemView == child) {
                return holder;
            }
        }
        return null;
    }

    private void postUpdate() {
        if (!mUpdatePosted) {
            mUpdatePosted = true;
            mMainHandler.post(mUpdateRunnable);
        }
    }

    /** Creates and binds what the notifications since the last pass asked for, then re-adds views. */
    private void applyUpdates() {
        mUpdatePosted = false;
        if (mAdapter == null || mLayout == null) {
            return;
        }
        int count = mAdapter.getItemCount();
        List<ViewHolder> pool = new ArrayList<>();
        if (mDataSetChanged || mHolders.size() != count) {
            for (ViewHolder holder : mHolders) {
                if (holder != null) {
                    pool.add(holder);
                }
            }
            mHolders.clear();
            mHolders.addAll(Collections.nCopies(count, (ViewHolder) null));
            mDataSetChanged = false;
        }
        // Every item is created and bound in this pass, shown or not, where the library binds only
        // the items it lays out.
        for (int i = 0; i < count; i++) {
            int type = mAdapter.getItemViewType(i);
            ViewHolder holder = mHolders.get(i);
            if (holder == null || holder.mItemViewType != type) {
                holder = null;
                for (ViewHolder pooled : pool) {
                    if (pooled.mItemViewType == type) {
                        holder = pooled;
                        pool.remove(pooled);
                        break;
                    }
                }
                if (holder == null) {
                    holder = mAdapter.onCreateViewHolder(this, type);
                    holder.mItemViewType = type;
                    holder.mOwner = this;
                }
                holder.mNeedsBind = true;
                mHolders.set(i, holder);
            }
            if (holder.mNeedsBind) {
                holder.mNeedsBind = false;
                mAdapter.onBindViewHolder(holder, i);
            }
        }
        Set<View> shown = Collections.newSetFromMap(new IdentityHashMap<>());
        for (ViewHolder holder : mHolders) {
            shown.add(holder.itemView);
        }
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (!shown.contains(getChildAt(i))) {
                removeViewAt(i);
            }
        }
        for (int i = 0; i < count; i++) {
            View view = mHolders.get(i).itemView;
            if (i < getChildCount() && getChildAt(i) == view) {
                continue;
            }
            if (view.getParent() == this) {
                removeView(view);
            }
            addView(view, i);
        }
        requestLayout();
        invalidate();
    }

    private void dispatchOnScrolled(int dx, int dy) {
        for (OnScrollListener listener : new ArrayList<>(mScrollListeners)) {
            listener.onScrolled(this, dx, dy);
        }
    }

    private int maxScroll() {
        return Math.max(0, mContentHeight - getHeight());
    }

    int findFirstVisiblePosition() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getBottom() > getScrollY()) {
                return getHeight() > 0 ? i : NO_POSITION;
            }
        }
        return NO_POSITION;
    }

    int findLastVisiblePosition() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i).getTop() < getScrollY() + getHeight()) {
                return i;
            }
        }
        return NO_POSITION;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int height = getPaddingTop() + getPaddingBottom();
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            measureChildWithMargins(child, widthSpec, 0, unspecified, 0);
            height += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            width = Math.max(width, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
        }
        mContentHeight = height;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthSpec),
                resolveSize(height, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            y += lp.topMargin;
            child.layout(left, y, left + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            y += child.getMeasuredHeight() + lp.bottomMargin;
        }
        mContentHeight = y + getPaddingBottom();
        int scrollY = getScrollY();
        if (mPendingScrollPosition != NO_POSITION && mPendingScrollPosition < getChildCount()) {
            View target = getChildAt(mPendingScrollPosition);
            int inner = getHeight() - getPaddingTop() - getPaddingBottom();
            if (target.getTop() - getPaddingTop() < scrollY) {
                scrollY = target.getTop() - getPaddingTop();
            } else if (target.getBottom() - getPaddingTop() > scrollY + inner) {
                scrollY = target.getBottom() - getPaddingTop() - inner;
            }
            mPendingScrollPosition = NO_POSITION;
        }
        scrollTo(0, Math.max(0, Math.min(maxScroll(), scrollY)));
        int first = findFirstVisiblePosition();
        int last = findLastVisiblePosition();
        if (first != mFirstVisible || last != mLastVisible) {
            mFirstVisible = first;
            mLastVisible = last;
            dispatchOnScrolled(0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration decor : mItemDecorations) {
            decor.onDraw(c, this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mActiveOnItemTouchListener = null;
        }
        for (OnItemTouchListener listener : mOnItemTouchListeners) {
            if (listener.onInterceptTouchEvent(this, e)) {
                mActiveOnItemTouchListener = listener;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mActiveOnItemTouchListener != null) {
            mActiveOnItemTouchListener.onTouchEvent(this, e);
        } else {
            // no child took the gesture, so the listeners see it here from its start
            onInterceptTouchEvent(e);
        }
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mActiveOnItemTouchListener = null;
        }
        // Claims every event yet never scrolls on a drag or fling, unlike the library.
        return true;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // New children default to full width and plain margin params here; the library takes them
        // from the layout manager as RecyclerView.LayoutParams.
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    /** Applies each notification to the holder list at once; views follow in the posted pass. */
    private class RecyclerViewDataObserver extends AdapterDataObserver {

        @Override
        public void onChanged() {
            mDataSetChanged = true;
            postUpdate();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            for (int i = positionStart; i < positionStart + itemCount && i < mHolders.size(); i++) {
                if (mHolders.get(i) != null) {
                    mHolders.get(i).mNeedsBind = true;
                }
            }
            postUpdate();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (positionStart > mHolders.size()) {
                mDataSetChanged = true;
            } else if (!mDataSetChanged) {
                mHolders.addAll(positionStart, Collections.nCopies(itemCount, (ViewHolder) null));
            }
            postUpdate();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (positionStart + itemCount > mHolders.size()) {
                mDataSetChanged = true;
            } else if (!mDataSetChanged) {
                mHolders.subList(positionStart, positionStart + itemCount).clear();
            }
            postUpdate();
        }
    }

    /**
     * Unlike the library, there is no notifyItemMoved, notifyItemRangeChanged,
     * notifyItemRangeRemoved or onViewRecycled here, and holders are never recycled.
     */
    public abstract static class Adapter<VH extends ViewHolder> {

        private final List<AdapterDataObserver> mObservers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            mObservers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            mObservers.remove(observer);
        }

        /**
         * Allowed at any time here, as are the other notifications; the library throws
         * IllegalStateException when one arrives while it computes a layout or scrolls.
         */
        public final void notifyDataSetChanged() {
            for (AdapterDataObserver observer : new ArrayList<>(mObservers)) {
                observer.onChanged();
            }
        }

        public final void notifyItemChanged(int position) {
            for (AdapterDataObserver observer : new ArrayList<>(mObservers)) {
                observer.onItemRangeChanged(position, 1);
            }
        }

        public final void notifyItemInserted(int position) {
            notifyItemRangeInserted(position, 1);
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            for (AdapterDataObserver observer : new ArrayList<>(mObservers)) {
                observer.onItemRangeInserted(positionStart, itemCount);
            }
        }

        public final void notifyItemRemoved(int position) {
            for (AdapterDataObserver observer : new ArrayList<>(mObservers)) {
                observer.onItemRangeRemoved(position, 1);
            }
        }
    }

    public abstract static class AdapterDataObserver {

        public void onChanged() {
        }

        public void onItemRangeChanged(int positionStart, int itemCount) {
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
        }
    }

    public abstract static class ViewHolder {

        public final View itemView;
        RecyclerView mOwner;
        int mItemViewType;
        boolean mNeedsBind = true;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        /** The item's position after the notifications so far; NO_POSITION once removed or all changed. */
        public final int getAdapterPosition() {
            if (mOwner == null || mOwner.mDataSetChanged) {
                return NO_POSITION;
            }
            return mOwner.mHolders.indexOf(this);
        }
    }

    public abstract static class LayoutManager {

        RecyclerView mRecyclerView;

        public void scrollToPosition(int position) {
            if (mRecyclerView != null) {
                mRecyclerView.scrollToPosition(position);
            }
        }

        public int getItemCount() {
            return mRecyclerView == null || mRecyclerView.mAdapter == null ? 0 : mRecyclerView.mAdapter.getItemCount();
        }

        public int getChildCount() {
            return mRecyclerView == null ? 0 : mRecyclerView.getChildCount();
        }
    }

    /**
     * Only onDraw exists here; without getItemOffsets or onDrawOver, decorations add no spacing
     * and cannot draw over items.
     */
    public abstract static class ItemDecoration {

        public void onDraw(Canvas c, RecyclerView parent) {
        }
    }

    /**
     * Only onScrolled exists here; the library's onScrollStateChanged is absent, as this stub has
     * no drag or fling states.
     */
    public abstract static class OnScrollListener {

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public interface OnItemTouchListener {

        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        void onTouchEvent(RecyclerView rv, MotionEvent e);
    }
}

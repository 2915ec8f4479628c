/*
 * Feeds a RecyclerView from its own copy of the unload headers. The view type, the row count and
 * the holder choice all rest on the same emptiness test, so header rows and the no-data row never
 * appear together. Header holders forward card taps to the HeaderClickListener and give the swipe
 * handling a foreground view.
 */
package com.torvifen.warehouse.ui.unload.list;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvifen.warehouse.R;
import com.torvifen.warehouse.databinding.UnloadHeaderBinding;
import com.torvifen.warehouse.repository.model.db.UnloadHeader;
import com.torvifen.warehouse.ui.base.BaseViewHolder;
import com.torvifen.warehouse.ui.base.ItemTouchCallback;
import com.torvifen.warehouse.ui.base.ListUpdatable;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows unload headers, or a single no-data row when the list is empty.
 */
public class UnloadListAdapter extends RecyclerView.Adapter<BaseViewHolder>
        implements ListUpdatable<UnloadHeader> {

    private final static int NO_DATA = 0;
    private final static int CONTENT = 1;

    public interface HeaderClickListener {
        void onHeaderClick(UnloadHeader header);
    }

    private HeaderClickListener listener;
    private List<UnloadHeader> headers = new ArrayList<>();

    public UnloadListAdapter(HeaderClickListener listener) {
        this.listener = listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return viewType == CONTENT
                ? new HeaderViewHolder(inflater.inflate(R.layout.item_unload_header, parent, false))
                : new NoDataViewHolder(inflater.inflate(R.layout.item_unload_header_no_data, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // Depends only on whether the list is empty, not on position: either every row is CONTENT
        // or the single row is NO_DATA.
        return (headers.size() > 0) ? CONTENT : NO_DATA;
    }

    @Override
    public int getItemCount() {
        // Reports one row for an empty list so the no-data layout shows; with 3 headers it reports
        // 3.
        return (headers.size() > 0) ? headers.size() : 1;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public void updateItems(List<UnloadHeader> newItems) {
        // addAll copies the elements into the adapter's own list, so later changes to the caller's
        // list don't reach it. A null list counts as empty and brings up the no-data row.
        headers.clear();
        if (newItems != null) {
            headers.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    public class HeaderViewHolder extends BaseViewHolder implements ItemTouchCallback.SwipeViewHolder {
        private UnloadHeaderBinding binding;
        private UnloadHeader header;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        @Override
        public void bind(int position) {
            // The header goes into a field that the click lambda reads at tap time, so a recycled
            // holder reports the header it was last bound to.
            header = headers.get(position);
            binding.setHeader(header);
            binding.card.setOnClickListener(v -> listener.onHeaderClick(header));
            binding.executePendingBindings();
        }

        @Override
        public View getItemView() {
            // Gives the swipe handling the binding's foreground view rather than the whole
            // itemView.
            return binding.foreground;
        }

        public UnloadHeader getHeader() {
            return header;
        }
    }

    public class NoDataViewHolder extends BaseViewHolder {
        public NoDataViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(int position) {
        }
    }
}

/*
 * Shows a list of items in a RecyclerView with an optional header view as the first row. With a
 * header, the row count is one more than the list and every item row is shifted down by one.
 * getItemViewType, onCreateViewHolder and onBindViewHolder all apply that offset, so subclasses
 * deal only with list indexes through onCreate and onBind. A click is reported to the listener
 * with the same index and the item.
 */
package com.welbebex.brazil.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter with an optional header at position 0 followed by the data items. onBind and the item
 * click get the index in the data list, not the adapter position.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Type 0 is kept for the header, so onCreate receives TYPE_NORMAL unless a subclass overrides
     * getItemViewType.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_NORMAL = 1;

    private List<T> mDatas = new ArrayList<>();
    private View mHeaderView;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(int position, Object data);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // A full refresh is needed because adding or removing the header moves every row.
        notifyDataSetChanged();
    }

    /**
     * Replaces the items. The list is copied, so the caller may pass the adapter's own list or
     * change its list later.
     */
    public void addListData(List<T> datas) {
        mDatas = new ArrayList<>(datas);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy: changing it without a notify call leaves the
     * shown rows stale.
     */
    public List<T> getDataList() {
        return mDatas;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with a header, position 0 is the header and positions 1 and up are items;
        // without one, position 0 is the first item.
        return (mHeaderView != null && position == 0) ? TYPE_HEADER : TYPE_NORMAL;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The header row wraps the view given to setHeaderView.
            return new Holder(mHeaderView);
        }
        return onCreate(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) return;
        // Example: with a header, position 3 maps to list index 2.
        final int index = mHeaderView == null ? position : position - 1;
        final T data = mDatas.get(index);
        onBind(holder, index, data);
        // Captures this bind's index and item; mListener is read at click time, so a listener set
        // after binding still gets the click.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(index, data);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Example: 5 items with a header give 6 rows.
        return mHeaderView == null ? mDatas.size() : mDatas.size() + 1;
    }

    public abstract RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType);

    public abstract void onBind(RecyclerView.ViewHolder holder, int position, T item);
}

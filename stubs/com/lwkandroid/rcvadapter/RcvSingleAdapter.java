// Stand-in for the RcvAdapter library (com.lwkandroid.rcvadapter): a RecyclerView adapter with one item layout,
// an empty view and item clicks.
package com.lwkandroid.rcvadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lwkandroid.rcvadapter.holder.RcvHolder;
import com.lwkandroid.rcvadapter.listener.RcvItemViewClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the RcvAdapter library, there are no header, footer or load-more rows here, only item
 * rows and the empty view.
 */
public abstract class RcvSingleAdapter<T> extends RecyclerView.Adapter<RcvHolder> {
    private static final int TYPE_EMPTY = -1;
    private static final int TYPE_ITEM = 0;

    private final Context context;
    private final int layoutId;
    /** The list given by the caller (not a copy), so a caller that refills it and refreshes sees its rows. */
    private List<T> datas;
    private int emptyLayoutId = 0;
    private RcvItemViewClickListener<T> itemClickListener;

    public RcvSingleAdapter(Context context, int layoutId, List<T> datas) {
        this.context = context;
        this.layoutId = layoutId;
        this.datas = datas != null ? datas : new ArrayList<T>();
    }

    public abstract void onBindView(RcvHolder holder, T item, int position);

    public Context getContext() {
        return context;
    }

    public void setEmptyView(int layoutId) {
        emptyLayoutId = layoutId;
        notifyDataSetChanged();
    }

    public void refreshDatas(List<T> datas) {
        this.datas = datas != null ? datas : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(RcvItemViewClickListener<T> listener) {
        itemClickListener = listener;
    }

    private boolean isEmptyShowing() {
        return datas.isEmpty() && emptyLayoutId != 0;
    }

    @Override
    public int getItemCount() {
        return isEmptyShowing() ? 1 : datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isEmptyShowing() ? TYPE_EMPTY : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RcvHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_EMPTY ? emptyLayoutId : layoutId;
        final RcvHolder holder = new RcvHolder(LayoutInflater.from(context).inflate(layout, parent, false));
        if (viewType == TYPE_ITEM) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (itemClickListener != null && position != RecyclerView.NO_POSITION && position < datas.size()) {
                        itemClickListener.onItemViewClicked(holder, datas.get(position), position);
                    }
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RcvHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ITEM) {
            onBindView(holder, datas.get(position), position);
        }
    }
}

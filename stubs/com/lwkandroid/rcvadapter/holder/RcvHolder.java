// Stand-in for the RcvAdapter library (com.lwkandroid.rcvadapter): the view holder that finds and fills an item's views.
package com.lwkandroid.rcvadapter.holder;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class RcvHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public RcvHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            if (view != null) views.put(viewId, view);
        }
        return (V) view;
    }

    public RcvHolder setTvText(int viewId, CharSequence text) {
        TextView textView = findView(viewId);
        if (textView != null) textView.setText(text);
        return this;
    }

    public RcvHolder setImgResource(int viewId, int resId) {
        ImageView imageView = findView(viewId);
        if (imageView != null) imageView.setImageResource(resId);
        return this;
    }

    public RcvHolder setClickListener(int viewId, View.OnClickListener listener) {
        View view = findView(viewId);
        if (view != null) view.setOnClickListener(listener);
        return this;
    }
}

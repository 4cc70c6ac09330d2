// Stand-in for the RcvAdapter library (com.lwkandroid.rcvadapter): spacing between list or grid items.
package com.lwkandroid.rcvadapter.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RcvGridDecoration extends RecyclerView.ItemDecoration {
    /** Space in pixels left below and to the right of each item. */
    private final int spacing;

    public RcvGridDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(0, 0, spacing, spacing);
    }
}

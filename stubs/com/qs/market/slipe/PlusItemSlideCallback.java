// Stand-in for the slide library (com.qs.market.slipe): decides which view of a row slides and how far.
package com.qs.market.slipe;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PlusItemSlideCallback {
    /** "itemView": the holder's own ItemView() slides; otherwise the whole row view slides. */
    private String type = "itemView";

    public void setType(String type) {
        this.type = type;
    }

    /** The view that slides for this row, or null when the row cannot slide. */
    View slideView(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof SlideSwapAction)) return null;
        return "itemView".equals(type) ? ((SlideSwapAction) holder).ItemView() : holder.itemView;
    }

    /** Keeps a slide between closed (0) and fully open (the action's width to the left). */
    float clamp(RecyclerView.ViewHolder holder, float translationX) {
        float actionWidth = ((SlideSwapAction) holder).getActionWidth();
        return Math.max(-actionWidth, Math.min(0, translationX));
    }
}

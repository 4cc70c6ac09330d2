// Stand-in for the slide library (com.qs.market.slipe): swiping a row to the left reveals its action (e.g. delete);
// releasing past half the action's width keeps it open, and touching another row closes it.
package com.qs.market.slipe;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class WItemTouchHelperPlus implements RecyclerView.OnItemTouchListener {
    private final PlusItemSlideCallback callback;
    private RecyclerView recyclerView;
    private RecyclerView.ViewHolder touchedHolder;
    private View openView;
    private float downX;
    private float downY;
    private float startTranslation;
    private boolean sliding = false;

    public WItemTouchHelperPlus(PlusItemSlideCallback callback) {
        this.callback = callback;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView != null) this.recyclerView.removeOnItemTouchListener(this);
        this.recyclerView = recyclerView;
        if (recyclerView == null) return;
        recyclerView.addOnItemTouchListener(this);
        // A row leaving the screen (scrolled away or removed) is closed, so its holder comes back closed.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                View slideView = callback.slideView(WItemTouchHelperPlus.this.recyclerView.getChildViewHolder(view));
                if (slideView == null) return;
                slideView.animate().cancel();
                slideView.setTranslationX(0);
                if (slideView == openView) openView = null;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            sliding = false;
            View child = rv.findChildViewUnder(downX, downY);
            touchedHolder = child != null ? rv.getChildViewHolder(child) : null;
            View slideView = touchedHolder != null ? callback.slideView(touchedHolder) : null;
            if (openView != null && openView != slideView) {
                openView.animate().translationX(0).start();
                openView = null;
            }
            startTranslation = slideView != null ? slideView.getTranslationX() : 0;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && touchedHolder != null && !sliding) {
            float dx = event.getX() - downX;
            int slop = ViewConfiguration.get(rv.getContext()).getScaledTouchSlop();
            sliding = Math.abs(dx) > slop && Math.abs(dx) > Math.abs(event.getY() - downY)
                    && callback.slideView(touchedHolder) != null;
        }
        return sliding;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent event) {
        View slideView = callback.slideView(touchedHolder);
        if (slideView == null) return;
        float translation = callback.clamp(touchedHolder, startTranslation + event.getX() - downX);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                slideView.setTranslationX(translation);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float actionWidth = ((SlideSwapAction) touchedHolder).getActionWidth();
                boolean open = actionWidth > 0 && -translation > actionWidth / 2;
                slideView.animate().translationX(open ? -actionWidth : 0).start();
                openView = open ? slideView : null;
                sliding = false;
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // A child that keeps the touch (e.g. a button being pressed) is left to handle it.
    }
}

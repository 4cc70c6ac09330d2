// Stand-in for the PullRefreshLayout library (com.qs.market.refresh): a container around one content view that
// refreshes when pulled down at its top and loads more when pulled up at its end (or, with auto-loading on, when a
// RecyclerView content is scrolled to its end), showing the header or footer view meanwhile.
package com.qs.market.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class PullRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();

        void onLoading();
    }

    private static final int STATE_IDLE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;
    /** A finger's move is halved, so the content follows the pull with some resistance. */
    private static final float DRAG_RATE = 0.5f;

    private OnRefreshListener onRefreshListener;
    private View headerView;
    private View footerView;
    private View contentView;
    /** 0: the header or footer follows the content's edge; otherwise it stays fixed at its own edge. */
    private int headerShowGravity = 0;
    private int footerShowGravity = 0;
    private boolean headerFront = false;
    private boolean footerFront = false;
    private boolean autoLoadingEnable = true;
    private int state = STATE_IDLE;
    private final int touchSlop;
    private final int triggerDistance;
    private float downY;
    private boolean dragging = false;
    /** Positive while pulled down, negative while pulled up. */
    private float pullDistance = 0;

    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (64 * getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setHeaderView(View view) {
        if (headerView != null) removeView(headerView);
        headerView = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        view.setVisibility(INVISIBLE);
        arrangeLayers();
    }

    public void setFooterView(View view) {
        if (footerView != null) removeView(footerView);
        footerView = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        view.setVisibility(INVISIBLE);
        arrangeLayers();
    }

    public void setHeaderShowGravity(int gravity) {
        headerShowGravity = gravity;
    }

    public void setFooterShowGravity(int gravity) {
        footerShowGravity = gravity;
    }

    public void setHeaderFront(boolean front) {
        headerFront = front;
        arrangeLayers();
    }

    public void setFooterFront(boolean front) {
        footerFront = front;
        arrangeLayers();
    }

    public void setAutoLoadingEnable(boolean enable) {
        autoLoadingEnable = enable;
    }

    /** Shows the header and calls onRefresh as a finished pull would. */
    public void autoRefresh() {
        if (state != STATE_IDLE) return;
        state = STATE_REFRESHING;
        moveTo(headerHeight());
        if (onRefreshListener != null) onRefreshListener.onRefresh();
    }

    public void refreshComplete() {
        if (state == STATE_REFRESHING) finish();
    }

    public void loadMoreComplete() {
        if (state == STATE_LOADING) finish();
    }

    /** How far the content is pulled now: positive down, negative up. */
    public float getPullDistance() {
        return pullDistance;
    }

    public boolean isRefreshing() {
        return state == STATE_REFRESHING;
    }

    private void finish() {
        state = STATE_IDLE;
        moveTo(0);
    }

    private void startLoading() {
        state = STATE_LOADING;
        moveTo(-footerHeight());
        if (onRefreshListener != null) onRefreshListener.onLoading();
    }

    private int headerHeight() {
        return headerView != null && headerView.getHeight() > 0 ? headerView.getHeight() : triggerDistance;
    }

    private int footerHeight() {
        return footerView != null && footerView.getHeight() > 0 ? footerView.getHeight() : triggerDistance;
    }

    /** The content child is the one view that is neither header nor footer (the layout's own child). */
    private View content() {
        if (contentView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != headerView && child != footerView) {
                    contentView = child;
                    if (child instanceof RecyclerView) watchEnd((RecyclerView) child);
                    break;
                }
            }
        }
        return contentView;
    }

    private void watchEnd(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                if (autoLoadingEnable && dy > 0 && state == STATE_IDLE && !view.canScrollVertically(1)) startLoading();
            }
        });
    }

    private void arrangeLayers() {
        if (headerView != null && headerFront) headerView.bringToFront();
        if (footerView != null && footerFront) footerView.bringToFront();
    }

    private void moveTo(float distance) {
        pullDistance = distance;
        View content = content();
        if (content != null) content.setTranslationY(distance);
        if (headerView != null) {
            headerView.setVisibility(distance > 0 ? VISIBLE : INVISIBLE);
            headerView.setTranslationY(headerShowGravity == 0 ? distance - headerHeight() : 0);
            headerView.invalidate();
        }
        if (footerView != null) {
            footerView.setVisibility(distance < 0 ? VISIBLE : INVISIBLE);
            footerView.setTranslationY(footerShowGravity == 0 ? distance + footerHeight() : 0);
            footerView.invalidate();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content();
    }

    /** Tracks a gesture; answers whether it has become a pull of this layout. */
    private boolean trackDrag(MotionEvent event) {
        View content = content();
        if (content == null || state != STATE_IDLE) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            float dy = event.getY() - downY;
            dragging = (dy > touchSlop && !content.canScrollVertically(-1))
                    || (dy < -touchSlop && footerView != null && !content.canScrollVertically(1));
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return trackDrag(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (!trackDrag(event)) return action == MotionEvent.ACTION_DOWN && state == STATE_IDLE;
        if (action == MotionEvent.ACTION_MOVE) {
            float distance = (event.getY() - downY) * DRAG_RATE;
            moveTo(footerView == null ? Math.max(0, distance) : distance);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            if (action == MotionEvent.ACTION_UP && pullDistance >= headerHeight()) {
                autoRefresh();
            } else if (action == MotionEvent.ACTION_UP && -pullDistance >= footerHeight()) {
                startLoading();
            } else {
                moveTo(0);
            }
        }
        return true;
    }
}

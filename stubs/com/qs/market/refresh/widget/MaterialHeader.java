// Stand-in for the PullRefreshLayout library (com.qs.market.refresh.widget): the pull-to-refresh header, a circle whose
// arc grows with the pull and spins while the layout refreshes.
package com.qs.market.refresh.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.qs.market.refresh.PullRefreshLayout;

public class MaterialHeader extends View {
    private static final float CIRCLE_DP = 24f;
    private static final float PADDING_DP = 12f;

    private final PullRefreshLayout refreshLayout;
    private final float density;
    /** The circle is CIRCLE_DP times this scale across. */
    private final float scale;
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private float spinAngle = 0;

    public MaterialHeader(Context context, PullRefreshLayout refreshLayout, float scale) {
        super(context);
        this.refreshLayout = refreshLayout;
        this.scale = scale;
        density = context.getResources().getDisplayMetrics().density;
        circlePaint.setColor(Color.WHITE);
        arcPaint.setColor(Color.rgb(0x21, 0x96, 0xF3));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(3 * density * scale / 1.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) ((CIRCLE_DP * scale + 2 * PADDING_DP) * density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = CIRCLE_DP * scale * density / 2;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, radius, circlePaint);
        float inset = radius * 0.6f;
        arcBounds.set(cx - inset, cy - inset, cx + inset, cy + inset);
        float sweep;
        if (refreshLayout.isRefreshing()) {
            sweep = 270;
            spinAngle = (spinAngle + 8) % 360;
            postInvalidateOnAnimation();
        } else {
            sweep = 270 * Math.min(1f, Math.max(0f, refreshLayout.getPullDistance()) / Math.max(1, getHeight()));
        }
        canvas.drawArc(arcBounds, spinAngle - 90, sweep, false, arcPaint);
    }
}

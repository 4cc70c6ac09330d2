// Stand-in for the PullRefreshLayout library (com.qs.market.refresh.widget): the load-more footer, a line-scale
// indicator (bars rising and falling in turn) in the given colour.
package com.qs.market.refresh.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;

public class LoadHolderFooter extends View {
    private static final int BAR_COUNT = 5;
    private static final long CYCLE_MS = 1000;

    /** When true the bars rise and fall all together instead of one after another. */
    private final boolean together;
    private final float density;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LoadHolderFooter(Context context, String indicatorName, int color, boolean together) {
        super(context);
        this.together = together;
        density = context.getResources().getDisplayMetrics().density;
        barPaint.setColor(color);
        // The line-scale bars are the look drawn here; the indicator's name describes the view.
        setContentDescription(indicatorName);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), (int) (56 * density));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float barWidth = 4 * density;
        float gap = 4 * density;
        float maxHeight = 24 * density;
        float left = (getWidth() - BAR_COUNT * barWidth - (BAR_COUNT - 1) * gap) / 2f;
        float cy = getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < BAR_COUNT; i++) {
            long offset = together ? 0 : i * CYCLE_MS / (2 * BAR_COUNT);
            double phase = ((now + offset) % CYCLE_MS) / (double) CYCLE_MS;
            float height = maxHeight * (0.4f + 0.6f * (float) Math.abs(Math.sin(Math.PI * phase)));
            float x = left + i * (barWidth + gap);
            canvas.drawRoundRect(x, cy - height / 2, x + barWidth, cy + height / 2, barWidth / 2, barWidth / 2, barPaint);
        }
        if (isShown()) postInvalidateOnAnimation();
    }
}

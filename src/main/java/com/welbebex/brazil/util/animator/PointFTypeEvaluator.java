/*
 * Evaluator for PointF animations that moves a point along a quadratic Bezier curve from the start
 * value to the end value, bent toward one fixed control point given at construction.
 */
package com.welbebex.brazil.util.animator;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class PointFTypeEvaluator implements TypeEvaluator<PointF> {
    /**
     * Reused for every result, so each call of evaluate returns this same object with its
     * coordinates overwritten.
     */
    PointF mPointF = new PointF();
    PointF control;

    public PointFTypeEvaluator(PointF control) {
        this.control = control;
    }

    // 用二阶bezier来计算PointF
    private PointF getBezierPoint(PointF startPoint, PointF endPoint,
                                         PointF control, float fraction) {
        // Example with start (0,0), control (50,100), end (100,0) and fraction 0.5: x = 0.25*0 +
        // 0.5*50 + 0.25*100 = 50 and y = 0.5*100 = 50; fraction 0 gives the start and 1 gives the
        // end.
        mPointF.x = (1 - fraction) * (1 - fraction) * startPoint.x +
                2 * fraction * (1 - fraction) * control.x +
                fraction * fraction * endPoint.x;
        mPointF.y = (1 - fraction) * (1 - fraction) * startPoint.y +
                2 * fraction * (1 - fraction) * control.y +
                fraction * fraction * endPoint.y;
        return mPointF;
    }

    // TypeEvaluator的方法，供ValueAnimator.ofObject计算当前的PointF
    @Override
    public PointF evaluate(float t, PointF startValue, PointF endValue) {
        return getBezierPoint(startValue, endValue, control, t);
    }
}

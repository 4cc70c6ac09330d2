package com.welbebex.brazil.util.animator;

import android.view.animation.Interpolator;

/**
 * Spring curve: overshoots the end value and settles on it in damped swings. A smaller factor
 * gives faster swings.
 */
public class SpringScaleInterpolator implements Interpolator {

    private final float factor;

    public SpringScaleInterpolator(float factor) {
        this.factor = factor;
    }

    @Override
    public float getInterpolation(float input) {
        return (float) (Math.pow(2, -10 * input) * Math.sin((input - factor / 4) * (2 * Math.PI) / factor) + 1);
    }
}

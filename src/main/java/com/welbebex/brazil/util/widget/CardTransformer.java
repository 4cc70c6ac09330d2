/*
 * ViewPager page transformer that scales each page by its distance from the centre and shifts
 * pages on either side slightly toward it.
 */
package com.welbebex.brazil.util.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class CardTransformer implements ViewPager.PageTransformer {
    private static final float MAX_SCALE = 1.00f;//当前中心卡片缩放比例
    private static final float MIN_SCALE = 1.00f;//两边视图缩放比例
    @Override
    public void transformPage(@NonNull View view, float position) {
        //view :要变换的page页
        //position ：当前page页的位置，相对于ViewPager
        //position = 0：当前page页位于ViewPager中心
        //position = -1：当前page页位于ViewPager左边(水平线性滑动)
        //position = 1：当前page页位于ViewPager右边(水平线性滑动)

        if (position <= 1) {
            // With MAX_SCALE and MIN_SCALE both 1.00 the difference is 0, so the scale is 1.0 at
            // every position.
            float scaleFactor = MAX_SCALE - (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
            float scaleY = MAX_SCALE - (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
            view.setScaleX(scaleFactor);//缩放X轴
            if (position > 0) {
                // Pages to the right move 2 px left and pages to the left 2 px right; a page at
                // exactly 0 keeps its previous translation.
                view.setTranslationX(-scaleFactor * 2);
            } else if (position < 0) {
                view.setTranslationX(2 * scaleFactor);
            }
            view.setScaleY(scaleY);//缩放Y轴
        } else { // (1,+Infinity]
            // Only pages past 1 to the right land here; pages at -1 or further left use the first
            // branch.
            view.setScaleX(MIN_SCALE);//缩放X轴
            view.setScaleY(MIN_SCALE);//缩放Y轴
        }
    }
}

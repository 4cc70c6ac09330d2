/*
 * An ImageView whose on-screen position is set from one PointF, so an animator producing PointF
 * values can move it.
 */
package com.welbebex.brazil.util.animator;

import android.content.Context;
import android.graphics.PointF;
import android.widget.ImageView;

public class MoveImageView extends ImageView {

    public MoveImageView(Context context) {
        super(context);
    }

    /**
     * 这个函数一定要有，这个view的属性就用这个来设定
     */
    public void setMPointF(PointF pointF){
        this.setX(pointF.x);
        this.setY(pointF.y);
    }
}

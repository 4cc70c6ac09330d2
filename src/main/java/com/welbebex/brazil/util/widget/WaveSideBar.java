/*
 * Draws the 26 letters A to Z in equal slices of the padded height, and maps a touch's y position
 * to the slice under it. onTouchEvent updates choose, calls the listener only when the letter
 * changes, and then redraws. onDraw reads choose to colour and bold that one letter. Lifting or
 * cancelling the touch sets choose back to -1, so no letter stays highlighted.
 */
package com.welbebex.brazil.util.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.welbebex.brazil.R;

/**
 * Vertical A-Z index bar. Touching or sliding over it reports each letter reached; the letter
 * under the finger is drawn in the primary colour.
 */
public class WaveSideBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int textColor;
    private final int chooseColor;
    /**
     * Index into LETTERS of the highlighted letter, or -1 when nothing is touched.
     */
    private int choose = -1;
    private OnTouchLetterChangeListener listener;

    public interface OnTouchLetterChangeListener {
        void onLetterChange(String letter);
    }

    public WaveSideBar(Context context) {
        this(context, null);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        textColor = ContextCompat.getColor(context, R.color.color_text_default);
        chooseColor = ContextCompat.getColor(context, R.color.colorPrimary);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setOnTouchLetterChangeListener(OnTouchLetterChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
        float x = getWidth() / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? chooseColor : textColor);
            paint.setFakeBoldText(i == choose);
            // Ascent is negative, so subtracting half of descent plus ascent moves the baseline
            // down and centres the glyph vertically in its slice.
            float y = getPaddingTop() + itemHeight * i + itemHeight / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
                // For example, a padded height of 520 gives slices of 20, and a touch at y 45 with
                // top padding 5 gives (45 - 5) / 20 = 2, which is letter C.
                int index = (int) ((event.getY() - getPaddingTop()) / itemHeight);
                // The index is clamped so that a finger sliding above or below the bar reports A
                // or Z instead of going outside the array.
                index = Math.max(0, Math.min(LETTERS.length - 1, index));
                if (index != choose) {
                    choose = index;
                    if (listener != null) {
                        listener.onLetterChange(LETTERS[index]);
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                invalidate();
                break;
        }
        // Returning true keeps this view receiving the MOVE and UP events of the gesture.
        return true;
    }
}

package com.welbebex.brazil.util.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Resend button for a verification code. start() disables it and shows the seconds left ("60s",
 * "59s", ...); when the time is up or cancel() is called, its own text comes back.
 */
public class CountDownButton extends Button {

    private static final long TOTAL_MILLIS = 60 * 1000L;

    private CountDownTimer timer;
    private CharSequence normalText;
    private boolean finish = true;

    public CountDownButton(Context context) {
        super(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        normalText = getText();
        finish = false;
        setEnabled(false);
        setText(TOTAL_MILLIS / 1000 + "s");
        timer = new CountDownTimer(TOTAL_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                reset();
            }
        }.start();
    }

    public boolean isFinish() {
        return finish;
    }

    public void cancel() {
        if (finish) return;
        timer.cancel();
        reset();
    }

    private void reset() {
        finish = true;
        setEnabled(true);
        setText(normalText);
    }
}

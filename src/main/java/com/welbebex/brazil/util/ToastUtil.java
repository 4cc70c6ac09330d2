/*
 * Shows a short or long toast, and drops the call when the context is null or the text is null or
 * empty.
 */
package com.welbebex.brazil.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts. Empty text shows nothing.
 */
public class ToastUtil {

    public static void showToast(Context context, String msg) {
        // Uses the short duration.
        showToast(context, msg, false);
    }

    public static void showToast(Context context, String msg, boolean longDuration) {
        if (context == null || StrUtil.isEmpty(msg)) return;
        Toast.makeText(context, msg, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}

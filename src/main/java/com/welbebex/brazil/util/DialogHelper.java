/*
 * Builds AlertDialog and plain Dialog windows for the app and sizes them. Confirm dialogs go
 * through one private builder that adds the title, message and each button only when its text is
 * non-empty, while the view dialogs wrap a layout the caller supplies. Only dialogs from the
 * styled createViewAlertDialog, which getLoadingDialog uses, report back-key or outside cancels
 * through onCancel to the listener given at construction. Callers create a dialog here, may resize
 * it with adjustSizeGravity, and show it themselves.
 */
package com.welbebex.brazil.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.welbebex.brazil.R;

public class DialogHelper implements DialogInterface.OnCancelListener {
    /**
     * Theme used only by getLoadingDialog; the confirm builders use the context's default dialog
     * theme.
     */
    private int mStyle;
    private OnDialogCancelListener cancelListener = null;

    public DialogHelper(OnDialogCancelListener cancelListener) {
        this(R.style.AlertDialogStyle, cancelListener);
    }

    public DialogHelper(int style, OnDialogCancelListener cancelListener) {
        this.mStyle = style;
        this.cancelListener = cancelListener;
    }

    public AlertDialog getConfirmDialog(Context context, String title, String message, DialogInterface.OnClickListener confirmListener, DialogInterface.OnClickListener cancelListener) {
        return createAlertDialog(context, title, message, context.getString(R.string.tx_ok), context.getString(R.string.tx_cancel), confirmListener, cancelListener);
    }

    public AlertDialog getConfirmDialog(Context context, String title, String message, String confirmText, String cancelText, DialogInterface.OnClickListener confirmListener, DialogInterface.OnClickListener cancelListener) {
        return createAlertDialog(context, title, message, confirmText, cancelText, confirmListener, cancelListener);
    }

    /**
     * Inflates the progress layout, puts msg into its text view and wraps it with mStyle, so
     * cancelling this dialog reaches cancelListener.
     */
    public AlertDialog getLoadingDialog(Context context, String msg, Boolean isCancelable) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.layout_dialog_progress, null);
        TextView tv_msg = v.findViewById(R.id.tv_dialog_loading);
        tv_msg.setText(msg);
        return createViewAlertDialog(context, mStyle, isCancelable, v);
    }

    public AlertDialog createViewAlertDialog(Context context, int style, Boolean isCancelable, View v) {
        // Registers this helper as the cancel listener, so back-key or outside cancels, allowed
        // only when isCancelable is true, end in onCancel.
        return new AlertDialog.Builder(context, style).setView(v).setCancelable(isCancelable)
                .setOnCancelListener(this).create();
    }

    public AlertDialog createViewAlertDialog(Context context, String title, View v, DialogInterface.OnClickListener confirmListener, DialogInterface.OnClickListener cancelListener) {
        // Builds an OK/Cancel dialog with an empty message and then sets v as its view, so the
        // view supplies the body under the title.
        AlertDialog alertDialog = createAlertDialog(context, title, "", context.getString(R.string.tx_ok),
                context.getString(R.string.tx_cancel), confirmListener, cancelListener);
        alertDialog.setView(v);
        return alertDialog;
    }

    private AlertDialog createAlertDialog(Context context, String title, String message, String confirmText, String cancelText, DialogInterface.OnClickListener confirmListener, DialogInterface.OnClickListener cancelListener) {
        // Always cancelable and given no OnCancelListener, so cancelling these dialogs never
        // reaches onCancel; the two listeners run only on button clicks.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context).setCancelable(true);
        if (!StrUtil.isEmpty(title)) {
            alertDialog.setTitle(title);
        }
        if (!StrUtil.isEmpty(message)) {
            alertDialog.setMessage(message);
        }
        // An empty cancelText leaves out the negative button, which showForceVersion uses to get a
        // single-button dialog.
        if (!StrUtil.isEmpty(cancelText)) {
            alertDialog.setNegativeButton(cancelText, cancelListener);
        }
        if (!StrUtil.isEmpty(confirmText)) {
            alertDialog.setPositiveButton(confirmText, confirmListener);
        }
        return alertDialog.create();
    }

    public Dialog createBaseDialog(Context context, int style, Boolean isCancelable, View v) {
        Dialog dialog = new Dialog(context, style);
        // Outside-touch cancelling follows the same flag, so a non-cancelable dialog also ignores
        // taps outside it.
        dialog.setCancelable(isCancelable);
        dialog.setCanceledOnTouchOutside(isCancelable);
        dialog.setContentView(v);
        return dialog;
    }

    /**
     * dialog调整大小和位置，宽高或gravity为0时保持默认
     */
    public void adjustSizeGravity(Dialog dialog, int width, int height, int gravity) {
        Window dialogWindow = dialog.getWindow();
        // Replaces all window flags with FLAG_DIM_BEHIND alone, so any flag set earlier on this
        // window is dropped.
        dialogWindow.getAttributes().flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Height defaults to WRAP_CONTENT, while width keeps the window's current value unless a
        // non-zero one is passed; width 864 and height 0 give an 864 px wide window as tall as its
        // content.
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (width != 0) {
            lp.width = width;
        }
        if (height != 0) {
            lp.height = height;
        }
        if (gravity != 0) {
            dialogWindow.setGravity(gravity);
        }
        dialogWindow.setLayout(lp.width, lp.height);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (null != cancelListener) {
            cancelListener.onCancelListener(dialog);
        }
    }

    public interface OnDialogCancelListener {
        void onCancelListener(DialogInterface dialog);
    }
}

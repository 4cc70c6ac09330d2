/*
 * Shows the app's dialogs through DialogHelper and tracks the current one in the dialog field.
 * Each show method first calls cleanDialog to dismiss and forget the tracked dialog, then builds a
 * new one, mostly sizes it against the ScreenUtil screen width, and shows it. Button handlers
 * dismiss and forward the choice to the caller's listener. The coupon, contact and maintain
 * methods and getSelectLayer return their window unshown and untracked. Because the helper gets
 * this instance as its cancel listener, cancelling the loading dialog also clears the field.
 */
package com.welbebex.brazil.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.welbebex.brazil.R;
import com.welbebex.brazil.control.DialogContactListener;
import com.welbebex.brazil.control.DialogDismissListener;
import com.welbebex.brazil.control.DialogInputListener;
import com.welbebex.brazil.control.DialogSelectListener;
import com.welbebex.brazil.control.ItemClickListener;
import com.welbebex.brazil.control.ListItemSelectListener;
import com.welbebex.brazil.control.PhotoSelectListener;
import com.welbebex.brazil.entity.Maintain;
import com.welbebex.brazil.ui.home.model.LayerAdapter;

import java.util.Timer;
import java.util.TimerTask;

public class DialogUtil implements DialogHelper.OnDialogCancelListener {

    /**
     * Shared object handed out by getInstance; the public constructor can still make separate
     * instances, each tracking its own dialog.
     */
    private static DialogUtil instance;
    private DialogHelper helper = null;
    /**
     * The dialog cleanDialog will dismiss; null when none is tracked.
     */
    private Dialog dialog = null;

    public DialogUtil() {
        // Passing this makes onCancelListener run whenever a dialog from DialogHelper's styled
        // createViewAlertDialog is cancelled.
        helper = new DialogHelper(this);
    }

    /**
     * Creates the shared object on the first call under the class lock and returns that same
     * object on later calls.
     */
    public static DialogUtil getInstance() {
        synchronized (DialogUtil.class) {
            if (instance == null) {
                synchronized (DialogUtil.class) {
                    instance = new DialogUtil();
                }
            }
        }
        return instance;
    }

    @Override
    public void onCancelListener(DialogInterface dialog) {
        // Reached when the loading dialog is cancelled, so the field stops pointing at the
        // cancelled dialog.
        cleanDialog();
    }

    private void showDialog() {
        // Any exception from show is logged and swallowed; the field still holds the dialog, so a
        // later cleanDialog dismisses it.
        if (dialog != null) {
            try {
                dialog.show();
            } catch (Exception exception) {
                Log.d("log", "showDialog: ");
            }
        }
    }

    public void cleanDialog() {
        // With nothing tracked this does nothing, so every show method can call it
        // unconditionally.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    // 确认弹窗
    public void showNotifyDialog(Activity context, String title, String msg, DialogSelectListener listener) {
        cleanDialog();
        // The lambda parameter named dialog is the clicked dialog, not the field; OK calls
        // onDefine and Cancel calls onCancel, each after dismissing.
        dialog = helper.getConfirmDialog(context, title, msg, (dialog, which) -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onDefine();
            }
        }, (dialog, which) -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });
        // Width is 80% of the screen width, truncated: a 1080 px wide screen gives 864 px, and
        // height 0 keeps the content height.
        helper.adjustSizeGravity(dialog, (int) (ScreenUtil.getScreenSize(context).x * 0.8), 0, Gravity.CENTER);
        showDialog();
    }

    // 确认弹窗，3秒后自动关闭
    public void showAutoNotifyDialog(Activity context, String title, String msg, DialogSelectListener listener) {
        cleanDialog();
        dialog = helper.getConfirmDialog(context, title, msg, (dialog, which) -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onDefine();
            }
        }, (dialog, which) -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });
        helper.adjustSizeGravity(dialog, (int) (ScreenUtil.getScreenSize(context).x * 0.8), 0, Gravity.CENTER);
        showDialog();
        // The TimerTask runs on the Timer's own thread and dismisses this dialog after 3000 ms,
        // not a newer one shown meanwhile. The field is not cleared there.
        final Dialog shown = dialog;
        Timer t = new Timer();
        t.schedule(new TimerTask() {
            @Override
            public void run() {
                shown.dismiss();
                // Cancelling the Timer after its single task lets the timer's thread end.
                t.cancel();
            }
        }, 3000);
    }

    // 单按钮通知弹窗
    public void showAutoNotifyDialog(Activity context, String title, String msg, DialogDismissListener listener) {
        cleanDialog();
        View v = LayoutInflater.from(context).inflate(R.layout.layout_dialog_notify, null);
        // Not cancelable, so only the tv_ok button closes it.
        dialog = helper.createBaseDialog(context, R.style.AlertDialogStyle, false, v);
        v.findViewById(R.id.tv_ok).setOnClickListener(view -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onDismiss();
            }
        });
        TextView text_title = v.findViewById(R.id.tv_title);
        TextView text_msg = v.findViewById(R.id.tv_msg);
        // The title view is made visible only for a non-empty title; otherwise it keeps its
        // visibility from the layout.
        if (!StrUtil.isEmpty(title)) {
            text_title.setVisibility(View.VISIBLE);
            text_title.setText(title);
        }
        text_msg.setText(msg);
        // Width 0 keeps the window's current width; only gravity and the wrap-content height
        // change.
        helper.adjustSizeGravity(dialog, 0, 0, Gravity.CENTER);
        showDialog();
    }

    // 强制更新版本
    public void showForceVersion(Activity context, String version) {
        cleanDialog();
        // The title joins the resource text, " V " and version, and the empty cancel text leaves
        // out the negative button, so the empty cancel handler is never attached.
        dialog = helper.getConfirmDialog(context, context.getString(R.string.Home_Page_ForceVersionTitle) + " V " + version,
                context.getString(R.string.Home_Page_ForceVersionText), context.getString(R.string.tx_ok), "", (dialog, which) -> {
                    dialog.dismiss();
                    AppUtil.startStoreNow(context);
                }, (dialog, which) -> {

                });
        // Neither the back key nor outside taps close it, so OK, which opens the store through
        // AppUtil, is the only way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        helper.adjustSizeGravity(dialog, (int) (ScreenUtil.getScreenSize(context).x * 0.8), 0, Gravity.CENTER);
        showDialog();
    }

    // 请求时弹窗
    public void showLoading(Context context) {
        cleanDialog();
        // Cancelable with the back key, and that cancel reaches onCancelListener and clears the
        // field; outside taps are blocked on the next line.
        dialog = helper.getLoadingDialog(context, "loading...", true);
        dialog.setCanceledOnTouchOutside(false);
        // Shown directly without resizing; any exception is printed and swallowed.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses whatever dialog is tracked, which may not be the loading dialog if another show
     * method ran since.
     */
    public void dismissLoading() {
        cleanDialog();
    }

    // 相机/相册选择
    public void showSelectDialog(Activity context, PhotoSelectListener listener) {
        cleanDialog();
        View v = LayoutInflater.from(context).inflate(R.layout.layout_dialog_photo, null);
        // Cancelable by back key and outside tap, and those paths call no listener.
        dialog = helper.createBaseDialog(context, R.style.AlertDialogStyle, true, v);

        v.findViewById(R.id.tv_photo).setOnClickListener(view -> {
            // PHOTO_CAMERA is sent for tv_photo and PHOTO_ALBUM for tv_album. The listener must be
            // non-null here.
            listener.onRequestCode(PhotoSelectListener.PHOTO_CAMERA);
            dialog.dismiss();
        });
        v.findViewById(R.id.tv_album).setOnClickListener(view -> {
            listener.onRequestCode(PhotoSelectListener.PHOTO_ALBUM);
            dialog.dismiss();
        });
        v.findViewById(R.id.tv_cancel).setOnClickListener(view -> {
            dialog.dismiss();
        });
        // 96% of the width, anchored at the bottom; a 1080 px screen gives 1036 px after
        // truncation.
        helper.adjustSizeGravity(dialog, (int) (ScreenUtil.getScreenSize(context).x * 0.96), 0, Gravity.BOTTOM);
        showDialog();
    }

    // 权限请求弹窗
    public void showRationaleDialog(Activity context, @StringRes int messageResId, DialogSelectListener
            request) {
        cleanDialog();
        // The title is the literal "Notify"; OK calls onDefine and Cancel calls onCancel.
        dialog = helper.getConfirmDialog(context, "Notify", context.getString(messageResId),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (request != null) {
                            request.onDefine();
                        }
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (request != null) {
                            request.onCancel();
                        }
                    }
                });
        helper.adjustSizeGravity(dialog, (int) (ScreenUtil.getScreenSize(context).x * 0.8), 0, Gravity.CENTER);
        showDialog();
    }

    // 列表选择弹窗
    public PopupWindow getSelectLayer(Activity activity, int type, ListItemSelectListener listener) {
        LayoutInflater mInflater = LayoutInflater.from(activity);
        View view = mInflater.inflate(R.layout.layout_dialog_layer, null, false);
        ListView listView = view.findViewById(R.id.layer_list);
        LayerAdapter adapter = new LayerAdapter(activity, type, listener);
        listView.setAdapter(adapter);

        // The last argument makes the popup focusable, so it takes key and touch focus while
        // shown.
        PopupWindow pw = new PopupWindow(view,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        // A transparent background together with setOutsideTouchable lets taps outside dismiss the
        // popup.
        pw.setBackgroundDrawable(new ColorDrawable(0));
        pw.setOutsideTouchable(true);
        pw.setTouchable(true);
        // Returned unshown for the caller to place; the tracked dialog is left untouched because
        // cleanDialog is not called here.
        return pw;
    }

    // 视频停止弹窗
    public void showVideoStopDialog(Activity context, DialogSelectListener listener) {
        cleanDialog();
        View v = LayoutInflater.from(context).inflate(R.layout.layout_dialog_video_stop, null);
        // Not cancelable, so one of the two buttons has to be pressed.
        dialog = helper.createBaseDialog(context, R.style.AlertDialogStyle, false, v);
        // tv_resume calls onCancel and tv_stop calls onDefine, each before the dialog is
        // dismissed.
        v.findViewById(R.id.tv_resume).setOnClickListener(view -> {
            if (listener != null) {
                listener.onCancel();
            }
            dialog.dismiss();
        });
        v.findViewById(R.id.tv_stop).setOnClickListener(view -> {
            if (listener != null) {
                listener.onDefine();
            }
            dialog.dismiss();
        });

        // 40% of the width, e.g. 432 px on a 1080 px wide screen.
        helper.adjustSizeGravity(dialog, (int) (ScreenUtil.getScreenSize(context).x * 0.4), 0, Gravity.CENTER);
        showDialog();
    }

    // 视频获取弹窗，3秒后自动关闭
    public void showVideoGetDialog(Activity context, int resId, DialogDismissListener listener) {
        cleanDialog();
        View v = LayoutInflater.from(context).inflate(R.layout.layout_dialog_video_get, null);
        // Not cancelable and given no buttons here, so only the timer below closes it.
        dialog = helper.createBaseDialog(context, R.style.AlertDialogStyle, false, v);
        ImageView tv_img = v.findViewById(R.id.tv_get_img);
        tv_img.setImageResource(resId);
        // Both sides are set: 64% of the width and 86% of the height, so a 1080×1920 screen gives
        // 691×1651 after truncation.
        helper.adjustSizeGravity(dialog, (int) (ScreenUtil.getScreenSize(context).x * 0.64), (int) (ScreenUtil.getScreenSize(context).y * 0.86), Gravity.CENTER);
        showDialog();

        // Dismisses this dialog after 3000 ms, then calls onDismiss on the Timer thread, not the
        // main thread.
        final Dialog shown = dialog;
        Timer t = new Timer();
        t.schedule(new TimerTask() {
            @Override
            public void run() {
                shown.dismiss();
                if (listener != null) {
                    listener.onDismiss();
                }
                t.cancel();
            }
        }, 3000);
    }

    // 选择弹窗
    public void showNotifyDialog(Activity context, String title, String msg, String posTxt, String negTxt, DialogSelectListener listener) {
        cleanDialog();
        // posTxt and negTxt label the buttons, and an empty one leaves that button out.
        dialog = helper.getConfirmDialog(context, title, msg, posTxt, negTxt, (dialog, which) -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onDefine();
            }
        }, (dialog, which) -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });
        helper.adjustSizeGravity(dialog, (int) (ScreenUtil.getScreenSize(context).x * 0.8), 0, Gravity.CENTER);
        showDialog();
    }

    // 确认按钮固定为OK的选择弹窗
    public void showNotifyDialog(Activity context, String title, String msg, String negTxt, DialogSelectListener listener) {
        cleanDialog();
        // The confirm label is always tx_ok, and an empty negTxt gives a single-button dialog.
        dialog = helper.getConfirmDialog(context, title, msg, context.getString(R.string.tx_ok), negTxt, (dialog, which) -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onDefine();
            }
        }, (dialog, which) -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });
        helper.adjustSizeGravity(dialog, (int) (ScreenUtil.getScreenSize(context).x * 0.8), 0, Gravity.CENTER);
        showDialog();
    }

    // 输入型弹窗
    public void showRelateDialog(Activity context, String tip, DialogInputListener listener) {
        cleanDialog();
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_relate, null);
        EditText edt_input = view.findViewById(R.id.edt_relate);
        // A null tip leaves the field as inflated; the text is read when OK is clicked, not now.
        if (tip != null) {
            edt_input.setText(tip);
        }

        // OK passes the edited text to OnInputFinish, while Cancel only dismisses and notifies
        // nobody.
        dialog = helper.createViewAlertDialog(context, context.getString(R.string.FamilyDetail_page_FixRelate), view, (dialog, which) -> {
            dialog.dismiss();
            if (listener != null) {
                listener.OnInputFinish(edt_input.getText().toString());
            }
        }, (dialog1, which) -> {
            dialog1.dismiss();
        });
        ((AlertDialog) dialog).setView(view);
        helper.adjustSizeGravity(dialog, (int) (ScreenUtil.getScreenSize(context).x * 0.8), 0, Gravity.CENTER);
        showDialog();
    }

    public Dialog showCouponDialog(Activity context, ItemClickListener listener) {
        cleanDialog();
        View v = LayoutInflater.from(context).inflate(R.layout.layout_dialog_coupon, null);
        // Kept in a local, not the field, so cleanDialog never dismisses it; the caller must show
        // and dismiss it.
        Dialog mDialog = helper.createBaseDialog(context, R.style.AlertDialogStyle, true, v);
        v.findViewById(R.id.coupon_iv_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always reports position 0, and the listener must be non-null here.
                listener.onItemClick(0);
                mDialog.dismiss();
            }
        });
        helper.adjustSizeGravity(mDialog, (int) (ScreenUtil.getScreenSize(context).x * 0.96), 0, Gravity.CENTER);
        return mDialog;
    }

    public Dialog showContactDialog(Activity context, final String email, final String phone, final DialogContactListener listener) {
        cleanDialog();
        View v = LayoutInflater.from(context).inflate(R.layout.layout_dialog_contact, null);
        // A local dialog like the coupon one, so showing and dismissing it are up to the caller.
        final Dialog mDialog = helper.createBaseDialog(context, R.style.AlertDialogStyle, true, v);
        TextView tvEmail = v.findViewById(R.id.tv_email);
        TextView tvPhone = v.findViewById(R.id.tv_phone);

        tvEmail.setText(email);
        tvPhone.setText(phone);

        tvEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before forwarding the address, so the listener runs with the dialog
                // already closing.
                mDialog.dismiss();
                if (listener != null) {
                    listener.callEmail(email);
                }
            }
        });
        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (listener != null) {
                    listener.callPhone(phone);
                }
            }
        });

        v.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        helper.adjustSizeGravity(mDialog, (int) (ScreenUtil.getScreenSize(context).x * 0.96), 0, Gravity.BOTTOM);
        return mDialog;
    }

    //提示维护中弹窗
    public Dialog showMaintainDialog(Activity context, Maintain maintain, DialogDismissListener listener) {
        cleanDialog();
        View v = LayoutInflater.from(context).inflate(R.layout.layout_dialog_warn, null);
        // This local shadows the field, so the returned dialog is not tracked; it is not
        // cancelable and only tv_confirm closes it.
        Dialog dialog = helper.createBaseDialog(context, R.style.AlertDialogStyle, false, v);
        TextView tv_title = v.findViewById(R.id.tv_title);
        TextView tv_msg = v.findViewById(R.id.tv_msg);
        TextView tv_confirm = v.findViewById(R.id.tv_confirm);

        // Each text replaces the layout's default only when non-empty, and maintain itself must be
        // non-null.
        if (!StrUtil.isEmpty(maintain.getTitle())) {
            tv_title.setText(maintain.getTitle());
        }
        if (!StrUtil.isEmpty(maintain.getContent())) {
            tv_msg.setText(maintain.getContent());
        }
        if (!StrUtil.isEmpty(maintain.getEnd())) {
            tv_confirm.setText(maintain.getEnd());
        }

        tv_confirm.setOnClickListener(view -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            if (listener != null) {
                listener.onDismiss();
            }
        });

        helper.adjustSizeGravity(dialog, 0, 0, Gravity.CENTER);
        return dialog;
    }

    //服务条例弹窗提示
    public void showTermsNotify(Activity context, DialogSelectListener request) {
        cleanDialog();
        // The labels sit in swapped slots: the positive button shows tx_cancel and calls onCancel,
        // the negative button shows tx_i_agree and calls onDefine, so each label still reaches its
        // matching callback; the empty title adds no title.
        dialog = helper.getConfirmDialog(context, "", context.getString(R.string.Login_PleaseAgreeNotice), context.getResources().getString(R.string.tx_cancel), context.getResources().getString(R.string.tx_i_agree),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (request != null) {
                            request.onCancel();
                        }
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (request != null) {
                            request.onDefine();
                        }
                    }
                });
        // Neither outside taps nor the back key close it, so the user must pick one of the two
        // buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        helper.adjustSizeGravity(dialog, (int) (ScreenUtil.getScreenSize(context).x * 0.8), 0, Gravity.CENTER);
        showDialog();
    }
}

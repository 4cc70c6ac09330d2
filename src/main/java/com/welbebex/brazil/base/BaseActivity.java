/*
 * Supplies the shared base for MVP activities. It wraps the context for language and fonts, runs
 * bindView, initToolBar and initData in that order on create, and closes any DialogUtil loading
 * dialog on pause. requestPermission asks only for permissions not yet held and stores one
 * listener, which onRequestPermissionsResult later calls with onGranted or with the denied list. A
 * touch down outside a focused EditText hides the soft keyboard. The title helpers style the
 * status bar with ImmersionBar and fill in toolbar views, and showSettingNotify sends the user to
 * this app's system settings page.
 */
package com.welbebex.brazil.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.welbebex.brazil.Config;
import com.welbebex.brazil.R;
import com.welbebex.brazil.base.mvp.BaseMVPActivity;
import com.welbebex.brazil.base.mvp.BaseMvpPresenter;
import com.welbebex.brazil.control.DialogSelectListener;
import com.welbebex.brazil.control.RequestPermissionListener;
import com.welbebex.brazil.util.DialogUtil;
import com.welbebex.brazil.util.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import org.jetbrains.annotations.NotNull;

public abstract class BaseActivity<T extends BaseMvpPresenter> extends BaseMVPActivity<T> {

    /**
     * Request code that marks results as coming from requestPermission. Results with any other
     * code skip the listener.
     */
    private int PERMISSION_CODE = 998;

    /**
     * Holds only the latest listener. A second requestPermission before the first answer arrives
     * replaces it, and the first listener is then never called.
     */
    private RequestPermissionListener mListener;//权限申请

    @Override
    protected void attachBaseContext(Context newBase) {
        // The context is wrapped before attaching, so this activity's resources load in the chosen
        // language, and its views through ViewPump, which gives them the app's font.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(LanguageUtil.setLocal(newBase)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindView runs before initToolBar and initData, so both hooks can use whatever bindView
        // sets up.
        bindView();
        initToolBar();
        initData();
    }

    @Override
    public void onConfigurationChanged(@NotNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Applies the chosen language again when the configuration changes without the activity
        // being recreated.
        LanguageUtil.setLocal(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A loading dialog from DialogUtil is closed whenever this activity pauses, so it is not
        // left showing once the screen loses the foreground.
        DialogUtil.getInstance().dismissLoading();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the test runs once per gesture. The event is always
        // passed on to super, so the tap still reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                // v is non-null here, since isShouldHideKeyboard returns false for a null view.
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 默认 transparent status bar
     */
    protected void initToolBar() {
        // Default with no options. Subclasses override it or call setBlueTitle or setWhiteTitle.
        ImmersionBar.with(this).init();
    }

    protected void initData() {
    }

    /**
     * 申请权限
     */
    public void requestPermission(Activity context, String[] permission, RequestPermissionListener listener) {
        mListener = listener;
        //创建一个mPermissionList，逐个判断哪些权限未授予，未授予的权限存储到mPerrrmissionList中
        List<String> mPermissionList = new ArrayList<>();

        // Only permissions not yet granted are collected. For example, asking for {CAMERA,
        // RECORD_AUDIO} while CAMERA is held requests just RECORD_AUDIO.
        for (String perm : permission) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(perm);
            }
        }

        // When everything is already held, the listener is called at once and no request is made.
        // The listener must be non-null on that path, because it is called without a check.
        if (!mPermissionList.isEmpty()) {
            //动态请求mPermissionList中未授予的权限
            ActivityCompat.requestPermissions(context, mPermissionList.toArray(new String[mPermissionList.size()]), PERMISSION_CODE);
        } else {
            // 权限已被授予
            listener.onGranted();
        }
    }

    /**
     * True when every result is a grant. Empty results, e.g. from an interrupted request, are not.
     */
    static boolean allGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) return false;
        }
        // The loop rejects any non-grant, and the length check makes an empty array false. For
        // example, {GRANTED, GRANTED} gives true, {GRANTED, DENIED} gives false, and {} gives
        // false.
        return grantResults.length > 0;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 权限请求结果
        if (requestCode == PERMISSION_CODE) {
            // onGranted fires only when every requested permission was granted; otherwise the
            // denied ones are reported.
            if (allGranted(grantResults)) {
                // Permission Granted
                if (mListener != null) {
                    mListener.onGranted();
                }
            } else {
                // Pairs each result with its permission by index. For example, permissions
                // {CAMERA, RECORD_AUDIO} with results {GRANTED, DENIED} report [RECORD_AUDIO].
                List<String> mPermissionList = new ArrayList<>();
                for (int i = 0; i < grantResults.length; i++) {
                    int grant = grantResults[i];
                    String permission = permissions[i];
                    if (grant == PackageManager.PERMISSION_DENIED) {
                        mPermissionList.add(permission);
                    }
                }

                // An empty results array leaves the list empty, so neither onGranted nor onDenied
                // is called for it.
                if (mListener != null && mPermissionList.size() > 0) {
                    mListener.onDenied(mPermissionList);
                }
            }
        }

        // super receives every result, including the ones handled above.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * isWhite picks a white status bar with dark icons; otherwise it uses the primary colour with
     * light icons. titleBarMarginTop pushes the toolbar below the status bar. Only the title text
     * is set afterwards, since the toolbar and back views are passed as null.
     */
    public void setBlueTitle(Toolbar toolbar, TextView tv_title, String centerTitle, boolean isWhite) {
        if (isWhite) {
            ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).titleBarMarginTop(toolbar).init();
        } else {
            ImmersionBar.with(this).statusBarColor(R.color.colorPrimary).statusBarDarkFont(false).titleBarMarginTop(toolbar).init();
        }
        setBarTitle(null, null, tv_title, null, null, 0, 0, 0, centerTitle, null, 0);
    }

    public void setWhiteTitle(Toolbar toolbar, ImageView back, TextView tv_title, String centerTitle) {
        ImmersionBar.with(this).titleBarMarginTop(toolbar).init();
        // Keeps the default bar colour and gives the toolbar a transparent background, a white
        // back icon and white title text.
        setBarTitle(toolbar, back, tv_title, R.color.transparent, R.mipmap.ic_back_white, R.color.white, centerTitle);
    }


    private void setBarTitle(Toolbar toolbar, ImageView back, TextView tv_title, int colorInt, int imgId, int colorText, String centerTitle) {
        setBarTitle(toolbar, back, tv_title, null, null, colorInt, imgId, colorText, centerTitle, null, 0);
    }

    /**
     * Each part is applied only when its view is non-null and its id or text is non-zero or
     * non-null, so callers pass null or 0 for any part to leave as it is. colorText colours both
     * titles.
     */
    protected void setBarTitle(Toolbar toolbar, ImageView back, TextView tv_title, TextView tv_title_first,
                               ImageView iv_title_right, int colorInt, int imgId, int colorText, String centerTitle,
                               String centerTitleFirst, int imgRightId) {
        //底色
        if (toolbar != null && colorInt != 0) {
            toolbar.setBackgroundColor(getResources().getColor(colorInt));
        }
        //返回
        if (back != null && imgId != 0) {
            back.setImageResource(imgId);
        }
        //中标题
        if (tv_title != null) {
            if (colorText != 0) {
                tv_title.setTextColor(getResources().getColor(colorText));
            }
            if (centerTitle != null) {
                tv_title.setText(centerTitle);
            }
        }
        //左标题
        if (tv_title_first != null) {
            if (colorText != 0) {
                tv_title_first.setTextColor(getResources().getColor(colorText));
            }
            if (centerTitleFirst != null) {
                tv_title_first.setText(centerTitleFirst);
            }
        }
        //右图
        if (iv_title_right != null && imgRightId != 0) {
            iv_title_right.setImageResource(imgRightId);
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard(IBinder token) {
        // A null token means there is no focused window, so there is nothing to hide.
        if (token == null) return;
        //关闭软键盘
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
        imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 判定是否需要隐藏
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if ((v instanceof EditText)) {
            int[] l = {0, 0};
            // Bounds are in window coordinates, matching the event coordinates the activity
            // receives. For example, an EditText at (100, 200) sized 300 by 50 spans x 100..400
            // and y 200..250. A touch at (150, 260) fails y < 250, so the keyboard is hidden. The
            // strict comparisons count a touch on the edge as outside.
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        // Focus on any other kind of view, or on no view, never hides the keyboard.
        return false;
    }

    public void showSettingNotify(String message) {
        // The dialog gets an empty title. Confirming opens this app's details page in system
        // settings, for example to grant a denied permission by hand, using REQUEST_SYSTEM as the
        // request code. Cancelling does nothing.
        DialogUtil.getInstance().showNotifyDialog(this, "", message, new DialogSelectListener() {
            @Override
            public void onDefine() {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivityForResult(intent, Config.Request.REQUEST_SYSTEM);
            }

            @Override
            public void onCancel() {
            }
        });
    }

}

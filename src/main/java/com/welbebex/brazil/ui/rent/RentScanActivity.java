/*
 * Screen that gets a device code from a QR scan or from the text field, then either asks the
 * presenter for the rent rule or opens a report screen, depending on the type in the launching
 * intent. initData reads the intent extras, creates the CaptureHelper and requests permissions;
 * onResume and the permission grant start the camera, and onPause and onDestroy forward to the
 * helper. currentSno is shared by the scan callback, manual input, rule dialog and report launch,
 * so it is set before queryRule or startReport runs. The presenter answers through the IScanView
 * methods to show rules or messages, or to resume decoding.
 */
package com.welbebex.brazil.ui.rent;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.king.zxing.CaptureHelper;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.OnCaptureCallback;
import com.king.zxing.ViewfinderView;
import com.king.zxing.camera.FrontLightMode;
import com.welbebex.brazil.Config;
import com.welbebex.brazil.R;
import com.welbebex.brazil.base.BaseActivity;
import com.welbebex.brazil.control.DialogSelectListener;
import com.welbebex.brazil.control.RequestPermissionListener;
import com.welbebex.brazil.ui.MyEditText;
import com.welbebex.brazil.ui.home.ReportDamageActivity;
import com.welbebex.brazil.ui.home.ReportOrderActivity;
import com.welbebex.brazil.util.DialogUtil;
import com.welbebex.brazil.util.EditUtils;
import com.welbebex.brazil.util.StrUtil;
import com.welbebex.brazil.util.ToastUtil;

import java.util.List;

/**
 * @Description 扫码租借
 */

public class RentScanActivity extends BaseActivity<RentScanPresenter> implements
        RentContract.IScanView, OnCaptureCallback {
    private static final String TAG = RentScanActivity.class.getSimpleName();

    @BindView(R.id.toolbar_back)
    ImageView toolbar_back;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.toolbar_tv_right)
    TextView tv_right;
    @BindView(R.id.toolbar_iv_right)
    ImageView iv_right;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    //相机
    @BindView(R.id.scan_surface)
    SurfaceView scanSurface;
    @BindView(R.id.viewfinderView)
    ViewfinderView qrFinderView;
    @BindView(R.id.scan_edt_input)
    MyEditText scanEdtInput;
    //按钮
    @BindView(R.id.scan_bt_check)
    Button bt_checkScan;
    //手电筒
    @BindView(R.id.iv_flashLight)
    ImageView iv_flashLight;

    /**
     * Created in initScan during initData; the lifecycle and touch methods check it for null
     * before forwarding to it.
     */
    private CaptureHelper mCaptureHelper;
    /**
     * Camera plus external storage read and write, requested together in checkPermission; only
     * CAMERA is checked again in onResume.
     */
    private String[] permissions = null;

    //校验租借请求标识
    private boolean isVerifyData = false;
    //标识租借/报修/赔偿
    private int scanType = 0x00;
    //报修/赔付时相关信息
    private String orderNo = null;
    /**
     * Read from the "money" extra only when scanType is not 0, and passed on only for type 1 to
     * ReportOrderActivity.
     */
    private double orderMoney = 0.00;
    // 保存扫码租借的设备号
    private String currentSno = null;

    @Override
    protected RentScanPresenter bindPresenter() {
        return new RentScanPresenter(this);
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_rent_scan;
    }

    /**
     * Attaches this activity as the presenter's view so callbacks such as showRentRule and
     * reStartScan reach this screen.
     */
    @Override
    protected void bindView() {
        getPresenter().attachView(this);
    }

    @Override
    protected void initData() {
        super.initData();
        permissions = new String[]{Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Defaults to 0 when the extra is missing, which selects the rent path in onResultCallback
        // and checkInput.
        scanType = getIntent().getIntExtra("type", 0x00);
        if (scanType == 0){
            bt_checkScan.setText(getString(R.string.ScanQR_Rent));
        } else {
            // For any non-zero type the order number and amount come from the extras set by
            // startAction; money defaults to 0.00.
            orderNo = getIntent().getStringExtra("data");
            orderMoney = getIntent().getDoubleExtra("money", 0.00);
            bt_checkScan.setText(getString(R.string.ScanQR_Confirm));
        }
        // When the device lists no camera flash feature, the flashlight icon is made INVISIBLE, so
        // it is hidden but keeps its place in the layout.
        if (getPresenter().isSupportCameraLedFlash(getPackageManager())) {
            iv_flashLight.setVisibility(View.VISIBLE);
        } else {
            iv_flashLight.setVisibility(View.INVISIBLE);
        }
        // initScan runs before checkPermission so that mCaptureHelper already exists when the
        // grant callback calls startScan.
        initScan();
        checkPermission();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        // Keeps the display on while the scanner is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setBlueTitle(toolbar, toolbar_title, getString(R.string.title_rent_scan), true);
        // 控制EditText的输入格式
        EditUtils.setEditTextInputSpace(scanEdtInput);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from the settings screen closes the scanner, whatever the result code.
        if (requestCode == Config.Request.REQUEST_SYSTEM) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCaptureHelper != null) {
            // Forwards destruction to the helper that initScan set up with onCreate.
            mCaptureHelper.onDestroy();
        }
    }

    //----------------- P层回调 ↓↓↓↓↓: --------------------//

    @Override
    public void onLoadingFinish() {
        DialogUtil.getInstance().dismissLoading();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mCaptureHelper != null) {
            // Pauses the capture helper; onResume starts it again through startScan.
            mCaptureHelper.onPause();
        }
    }

    /**
     * Takes the text after the last "sno=", e.g. "a?sno=AB12" gives "AB12". A code without "sno="
     * or with an empty device code shows a toast and does not restart decoding.
     */
    @Override
    public boolean onResultCallback(String result) {
        // 获取二维码扫描结果
        Log.e("scan", "---Bt =" + scanType + "--扫码结果 :" + result);
        // 获取"sno="后的字符串--设备号
        String sno = result.contains("sno=") ? result.substring(result.lastIndexOf("sno=") + 4) : "";
        if (StrUtil.isEmpty(sno)) {
            ToastUtil.showToast(this, getString(R.string.ScanQR_WrongQRCode));
            return true;
        }
        // 删除可能数据两端空格
        currentSno = sno.trim();
        // Type 0 fetches the rent rule with the raw QR text. Any other type goes straight to
        // startReport, which opens nothing unless orderNo is set and the type is 1 or 2.
        if (scanType == 0x00) {
            getPresenter().queryRule(currentSno, result);
        } else {
            startReport();
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Below Android M, permissions are granted at install, so the camera starts at once. On M
        // and later it starts here only if CAMERA is already granted; otherwise the grant callback
        // in checkPermission starts it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {
                startScan();
            }
        } else {
            startScan();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mCaptureHelper != null) {
            // Passes each touch to the helper first, then to the default handling.
            mCaptureHelper.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Both views are wired through the view binding class, whose listeners call this method with
     * the clicked view.
     */
    @OnClick({R.id.toolbar_back, R.id.scan_bt_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.scan_bt_check:
                checkInput();
                break;
        }
    }

    @Override
    public void reStartScan() {
        // Clears the manual-input flag and resumes preview and decoding after a failed request, so
        // that the next code can be read.
        isVerifyData = false;
        if (mCaptureHelper != null) {
            mCaptureHelper.restartPreviewAndDecode();
        }
    }

    @Override
    public void showErrorDevice(String projectName, String packageName, String androidUrl) {
        // The format string gets the app name and the project name from the error payload.
        // Confirming hands the package name and URL to the presenter, which opens that app, its
        // store page or the URL.
        String msg = String.format(getString(R.string.error_Alert_Device),
                getString(R.string.app_name), projectName);
        DialogUtil.getInstance().showNotifyDialog(RentScanActivity.this,
                "", msg, getString(R.string.tx_confirm), getString(R.string.tx_cancel),
                new DialogSelectListener() {
                    @Override
                    public void onDefine() {
                        getPresenter().startActivityParty(packageName, androidUrl);
                    }

                    @Override
                    public void onCancel() {}
                });
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void showRentRule(String rule) {
        // Agreeing opens ProgressActivity with the saved device code; cancelling clears the code
        // and closes the scanner.
        DialogUtil.getInstance().showNotifyDialog(RentScanActivity.this,
                getString(R.string.ScanQR_Rule), rule, new DialogSelectListener() {
                    @Override
                    public void onDefine() {
                        // 租借规则同意后跳转
                        if (currentSno != null){
                            ProgressActivity.startAction(RentScanActivity.this, currentSno);
                        }
                    }

                    @Override
                    public void onCancel() {
                        // 租借规则取消后删除当前保存的设备号信息
                        if (currentSno != null){
                            currentSno = null;
                        }
                        finish();
                    }
                });
    }

    //----------------- P层回调 ↑↑↑: --------------------//

    /**
     * 权限判断--相机
     */
    private void checkPermission() {
        // Requests all three permissions at once; on grant the camera starts. On denial nothing
        // else happens unless the prompt for the first denied permission can no longer be shown.
        requestPermission(RentScanActivity.this, permissions,
                new RequestPermissionListener() {
                    @Override
                    public void onDenied(List<String> deniedPermission) {
                        // 权限拒绝-判断是否勾选不再提示
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(RentScanActivity.this,
                                deniedPermission.get(0))) {
                            // The settings prompt appears only when the first denied request may
                            // no longer be shown, i.e. the user chose not to be asked again.
                            showSettingNotify(getString(R.string.d_permission_Camera));
                        }
                    }

                    @Override
                    public void onGranted() {
                        startScan();
                    }
                });
    }

    /**
     * 初始化扫码参数
     */
    private void initScan() {
        // The helper runs the camera on scanSurface, draws on qrFinderView and switches the torch
        // through iv_flashLight; decoded results come back to onResultCallback.
        mCaptureHelper = new CaptureHelper(RentScanActivity.this, scanSurface, qrFinderView, iv_flashLight);
        mCaptureHelper.setOnCaptureCallback(this);
        mCaptureHelper.onCreate();
        // Reads QR formats only, one result per scan, with beep, vibration, automatic front light
        // and inverted-luminance decoding; vertical codes are off.
        mCaptureHelper.playBeep(true)
                .vibrate(true)
                .frontLightMode(FrontLightMode.AUTO)
                .fullScreenScan(true)
                .decodeFormats(DecodeFormatManager.QR_CODE_FORMATS)//只扫描二维码
                .supportVerticalCode(false)
                .supportLuminanceInvert(true)
                .continuousScan(false);
    }

    /**
     * 跳转到页面-type 0x00标识租借，0x01报修，0x02赔偿
     * @param startAty Activity
     * @param orderNo 报修赔偿时的订单号
     * @param orderMoney 报修赔偿时的订单金额
     */
    public static void startAction(Activity startAty, int type, String orderNo, double orderMoney) {
        Intent intent = new Intent(startAty, RentScanActivity.class);
        // With CLEAR_TOP, if an instance is already in the task, the activities above it are
        // closed instead of a new one being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("type", type);
        // orderNo and orderMoney are put even for type 0, where initData ignores them.
        intent.putExtra("data", orderNo);
        intent.putExtra("money", orderMoney);
        startAty.startActivity(intent);
    }

    private void checkInput() {
        // Manual entry path: an empty field shows a toast and sends no request. Otherwise the text
        // is trimmed and passed through StrUtil.replaceAllSpace before use.
        String sno = scanEdtInput.getText().toString();
        if (StrUtil.isEmpty(sno)) {
            ToastUtil.showToast(this, getString(R.string.ScanQR_InputDeviceID));
            return;
        }
        // 删除可能数据两端空格
        currentSno = StrUtil.replaceAllSpace(sno.trim());
        if (scanType == 0x00) {
            isVerifyData = true;
            // Manual entry has no QR text, so null is sent as the scan content.
            getPresenter().queryRule(currentSno, null);
        } else {
            startReport();
        }
    }

    private void startReport() {
        // Nothing opens without an order number. Type 1 also passes the amount, type 2 does not,
        // and any other type is ignored.
        if (!StrUtil.isEmpty(orderNo)){
            if (scanType == 0x01){
                ReportOrderActivity.startAction(this, orderNo, orderMoney, currentSno);
            } else if (scanType == 0x02){
                ReportDamageActivity.startAction(this, orderNo, currentSno);
            }
        }
    }

    /**
     * 开启扫码服务
     */
    private void startScan() {
        // Resumes the helper's camera preview; called from onResume and after the permissions are
        // granted.
        if (mCaptureHelper != null) {
            mCaptureHelper.onResume();
        }
    }


}

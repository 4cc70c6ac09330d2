/*
 * Collects a problem report for an order and sends it through ReportPresenter: an issue type, a
 * slot number, a layer on multi-layer devices, an optional description and email, and one to three
 * photos. Photos taken with the camera or picked from the album are copied to local files in
 * pathList, and refreshPick draws them in three slots. On submit, checkAndReport validates the
 * form and, while netList is empty, asks the presenter to upload pathList. The presenter answers
 * through setNetImgList, which stores the returned URLs and runs checkAndReport again, and this
 * time the ReportRequest is built and sent. Any change to the photos clears netList, so the next
 * submit uploads again; initData asks the presenter whether the device is multi-layer, and
 * setDeviceType shows or hides the layer picker.
 */
package com.welbebex.brazil.ui.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welbebex.brazil.R;
import com.welbebex.brazil.base.BaseActivity;
import com.welbebex.brazil.control.ListItemSelectListener;
import com.welbebex.brazil.control.PhotoSelectListener;
import com.welbebex.brazil.control.RequestPermissionListener;
import com.welbebex.brazil.net.request.ReportRequest;
import com.welbebex.brazil.ui.home.contract.ReportContract;
import com.welbebex.brazil.ui.home.present.ReportPresenter;
import com.welbebex.brazil.util.DialogUtil;
import com.welbebex.brazil.util.PhotoUtil;
import com.welbebex.brazil.util.StrUtil;
import com.welbebex.brazil.util.ToastUtil;
import com.sl.utakephoto.compress.CompressConfig;
import com.sl.utakephoto.exception.TakeException;
import com.sl.utakephoto.manager.ITakePhotoResult;
import com.sl.utakephoto.manager.TakePhotoManager;
import com.sl.utakephoto.manager.UTakePhoto;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ReportOrderActivity extends BaseActivity<ReportPresenter> implements ReportContract.IReportView {

    private static final String TAG = ReportOrderActivity.class.getSimpleName();

    private static final int REQUEST_CODE_CHOOSE = 24;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.order_tv_layer)
    TextView tv_layer;
    @BindView(R.id.order_sno)
    TextView tv_sno;
    @BindView(R.id.edt_content)
    EditText edt_content;               //问题描述
    @BindView(R.id.order_rl_layer)
    LinearLayout rl_layer;
    @BindView(R.id.order_edt_cabinet)
    EditText edt_cabinet;               //设备编号
    @BindView(R.id.order_edt_email)
    EditText edt_email;                 //邮箱
    @BindView(R.id.order_spinner_layer)
    Spinner spinnerLayer;

    @BindView(R.id.order_rg_issue)
    RadioGroup rg_issue;
    @BindView(R.id.order_rb_rent)
    RadioButton rb_rent;
    @BindView(R.id.order_rb_return)
    RadioButton rb_return;
    @BindView(R.id.order_rb_orderEnd)
    RadioButton rb_orderEnd;
    @BindView(R.id.pick_iv_simple)
    ImageView iv_sample;
    @BindView(R.id.order_mc_type)
    ImageView iv_mcType;

    @BindView(R.id.pick_iv_01)
    ImageView pickIv01;
    @BindView(R.id.pick_iv_02)
    ImageView pickIv02;
    @BindView(R.id.pick_iv_03)
    ImageView pickIv03;
    @BindView(R.id.pick_delete_01)
    ImageView pickDelete01;
    @BindView(R.id.pick_delete_02)
    ImageView pickDelete02;
    @BindView(R.id.pick_delete_03)
    ImageView pickDelete03;
    @BindView(R.id.order_btn_upload)
    Button btn_upload;

    /**
     * orderNo and deviceSNO come from the "order" and "data" extras set by startAction; deviceSNO
     * also drives the multi-layer check in initData.
     */
    private String orderNo = null, deviceSNO = null;
    /**
     * Only used after a successful report, when it is handed on to ReportHeldActivity.
     */
    private double orderMoney = 0;
    /**
     * pathList holds local photo files in slot order, at most three because checkAndPick stops
     * there; netList holds the URLs returned by the upload, and an empty netList means the photos
     * still have to be uploaded.
     */
    private List<String> pathList = null, netList = null;
    /**
     * selectType 3 means no issue radio button has been chosen yet, and the listener sets 0, 1 or
     * 2; selectLayer 0 means no layer chosen, otherwise it is 1-based; selectPosition is the slot
     * number taken from the cabinet field on submit.
     */
    private int selectType = 3, selectLayer = 0, selectPosition = 1;
    /**
     * Number of entries in the layer popup; replaced by the count the presenter reports in
     * setDeviceType.
     */
    private int maxLayerNum = 3;
    private boolean isBigBank = false;
    /**
     * Set once permission is granted, so later photo taps skip the permission request.
     */
    private boolean isPermission = false;


    private PopupWindow layerWindow = null;
    private TakePhotoManager takeManager = null;
    private CompressConfig compressConfig = null;

    private void checkAndPick() {
        // Returns silently when all three slots are full, so the source dialog never opens for a
        // fourth photo.
        if (pathList.size() >= 3) return;
        DialogUtil.getInstance().showSelectDialog(this, new PhotoSelectListener() {
            @Override
            public void onRequestCode(int code) {
                // 20: camera, 21: album
                switch (code) {
                    case 20:
                        toSelectImg(true);
                        break;
                    case 21:
                        toSelectImg(false);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /***
     * 判断填入数据
     */
    private void checkAndReport() {
        // Each check below shows one toast and stops at the first failure, so the user fixes one
        // problem at a time.
        String content = edt_content.getText().toString();
        String email = edt_email.getText().toString();

        // A layer is required only on multi-layer devices.
        if (isBigBank && selectLayer == 0) {
            ToastUtil.showToast(this, getString(R.string.Report_Alert_CorrectLayer));
            return;
        }

        String cabinetNo = edt_cabinet.getText().toString();
        if (StrUtil.isEmpty(cabinetNo)) {
            ToastUtil.showToast(this, getString(R.string.Report_Alert_enterNum));
            return;
        }
        // The slot must be 1 to 10: "12" is rejected here, while "7" passes and becomes
        // selectPosition 7.
        if (Integer.parseInt(cabinetNo) > 10 || Integer.parseInt(cabinetNo) < 1) {
            ToastUtil.showToast(this, getString(R.string.Report_Alert_CorrectNum));
            return;
        }
        selectPosition = Integer.parseInt(cabinetNo);

        // A description is mandatory only while no issue type is chosen; once a radio button sets
        // selectType to 0, 1 or 2, it is optional.
        if (StrUtil.isEmpty(content) && selectType == 3) {
            ToastUtil.showToast(this, getString(R.string.Report_Alert_issue));
            return;
        }

        if (netList.size() == 0 && pathList.size() == 0) {
            ToastUtil.showToast(this, getString(R.string.d_report_img_notify));
            return;
        }

        // Uploads first and returns; the presenter later calls setNetImgList, which re-enters this
        // method with netList filled, so the checks above run again before the request is built.
        if (netList.size() == 0 && pathList.size() > 0) {
            getPresenter().uploadImgFile(pathList);
            return;
        }

        ReportRequest reportRequest = new ReportRequest();
        reportRequest.setOrderno(orderNo);
        reportRequest.setSno(deviceSNO);
        reportRequest.setType(selectType);
        // Empty description and email are sent as "" rather than left unset.
        reportRequest.setDesc(StrUtil.isEmpty(content) ? "" : content);
        reportRequest.setEmail(StrUtil.isEmpty(email) ? "" : email);
        // The uploaded URLs are combined into one string by StrUtil.appendStr.
        reportRequest.setImgs(StrUtil.appendStr(netList));
        // Single-layer devices always send row 0, whatever selectLayer holds.
        reportRequest.setRowNumber(isBigBank ? selectLayer : 0);
        reportRequest.setPosition(selectPosition);

        getPresenter().reportOrderContent(reportRequest);
    }

    /***
     * 照片权限 检查
     */
    private void checkPermission() {
        // Storage and camera are requested together; when both are granted the flag is cached and
        // the source dialog opens at once.
        requestPermission(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, new RequestPermissionListener() {
            @Override
            public void onGranted() {
                isPermission = true;
                checkAndPick();
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                // For each denied permission where no rationale should be shown, which is the case
                // after a permanent refusal, showSettingNotify is called with the camera message,
                // once per such permission.
                for (int i = 0; i < deniedPermissions.size(); i++) {
                    boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(ReportOrderActivity.this, deniedPermissions.get(i));
                    if (!showRationale) {
                        showSettingNotify(getString(R.string.d_permission_Camera));
                    }
                }
            }
        });
    }

    /**
     * position is the 1-based slot of the delete button: with two photos, delete 2 removes index
     * 1, and a delete on a slot beyond the photo count is ignored.
     */
    private void setDeleteClick(int position) {
        if (pathList.size() < position) return;
        pathList.remove(position - 1);
        netList = new ArrayList<>(); // the photos changed, so earlier uploads no longer match
        refreshPick(pathList);
    }

    private void showLayerWindow() {
        // Keeps an open popup as it is; otherwise it builds a new one so it uses the current
        // maxLayerNum.
        if (layerWindow != null && layerWindow.isShowing()) return;
        if (layerWindow != null) layerWindow = null;
        layerWindow = DialogUtil.getInstance().getSelectLayer(this, maxLayerNum, new ListItemSelectListener() {
            @Override
            public void onItemClick(int position, String name) {
                tv_layer.setText(name);
                // Popup positions are 0-based and layers are 1-based, so the third entry gives
                // selectLayer 3.
                selectLayer = position + 1;
                layerWindow.dismiss();
            }
        });
        layerWindow.showAsDropDown(rl_layer, 0, -10);
    }

    /**
     * The extra keys "data", "order" and "money" must match those read in initData; the calling
     * activity is finished after the launch.
     */
    public static void startAction(Activity activity, String orderNo, double money, String deviceSNO) {
        Intent intent = new Intent(activity, ReportOrderActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("data", deviceSNO);
        intent.putExtra("order", orderNo);
        intent.putExtra("money", money);
        activity.startActivity(intent);
        activity.finish();
    }

    /***
     * 调用系统相机相册
     */
    private void toSelectImg(boolean isCamera) {
        // The photo manager is created on first use and reused; cropping is turned off and the
        // compression config is built once and shared.
        if (takeManager == null) takeManager = UTakePhoto.with(this);
        if (isCamera) {
            takeManager.openCamera();
        } else {
            takeManager.openAlbum(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
        }
        takeManager.setCrop(null);
        if (compressConfig == null) {
            compressConfig = new CompressConfig.Builder().setLeastCompressSize(80).create();
        }
        takeManager.setCompressConfig(compressConfig);
        takeManager.build(new ITakePhotoResult() {
            @Override
            public void takeSuccess(List<Uri> uris) {
                // Only the first returned Uri is used; it is copied to a file named from the
                // current milliseconds plus "temp.jpg". A null path adds nothing, and an exception
                // is printed and the photo is dropped.
                if (uris != null && uris.size() > 0) {
                    try {
                        InputStream inputStream = getContentResolver().openInputStream(uris.get(0));
                        String path = PhotoUtil.InputStream2File(ReportOrderActivity.this, inputStream, System.currentTimeMillis() + "temp.jpg", uris.get(0));
                        if (path != null) {
                            Log.i(TAG, "Uri Photo " + path);
                            pathList.add(path);
                            netList = new ArrayList<>(); // the photos changed, so earlier uploads no longer match
                            refreshPick(pathList);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void takeFailure(TakeException e) {
                // Shows the failure message only when one exists; a cancel leaves the state
                // unchanged.
                if (e != null && e.getMessage() != null) {
                    showMsg(e.getMessage());
                }
            }

            @Override
            public void takeCancel() {

            }
        });
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_menu_report_order;
    }

    @Override
    protected void bindView() {
        // Connects the presenter to this view so that its callbacks, such as setNetImgList and
        // setDeviceType, reach this screen.
        getPresenter().attachView(this);
    }

    @Override
    protected ReportPresenter bindPresenter() {
        return new ReportPresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        if (getIntent() != null) {
            orderNo = getIntent().getStringExtra("order");
            orderMoney = getIntent().getDoubleExtra("money", 0);
            deviceSNO = getIntent().getStringExtra("data");
        }

        // Both lists are created here, before refreshPick or any click handler uses them.
        pathList = new ArrayList<>();
        netList = new ArrayList<>();

        refreshPick(pathList);

        // The screen starts as a single-layer device with no layer or slot chosen; setDeviceType
        // changes this once the presenter answers.
        isBigBank = false;
        selectPosition = 0;
        selectLayer = 0;
        iv_mcType.setImageResource(R.mipmap.ic_mc_single);
        rl_layer.setVisibility(View.GONE);
        // Without a serial number there is no device lookup, and the screen stays in single-layer
        // mode.
        if (!StrUtil.isEmpty(deviceSNO)) {
            tv_sno.setText(String.format(getString(R.string.l_order_sno), deviceSNO));
            getPresenter().verBigCabinet(deviceSNO);
        }
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        setWhiteTitle(toolbar, toolbarBack, toolbarTitle, getString(R.string.title_report_order));

        // No radio id sets selectType back to 3, so once a type is chosen the description stays
        // optional.
        rg_issue.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.order_rb_return:
                        selectType = 0;
                        break;
                    case R.id.order_rb_rent:
                        selectType = 1;
                        break;
                    case R.id.order_rb_orderEnd:
                        selectType = 2;
                        break;
                    default:
                        break;
                }
            }
        });
        iv_sample.setImageResource(R.mipmap.ic_pick_order);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLoadingFinish() {
        DialogUtil.getInstance().dismissLoading();
    }

    @OnClick({R.id.order_tv_layer, R.id.order_btn_upload,
            R.id.pick_iv_01, R.id.pick_iv_02, R.id.pick_iv_03,
            R.id.pick_delete_01, R.id.pick_delete_02, R.id.pick_delete_03,
            R.id.toolbar_back
    })
    public void onViewClicked(View view) {
        // Toolbar back finishes the screen; the photo slots, delete buttons, layer field and
        // submit button are each routed to their handler.
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.order_tv_layer:
                showLayerWindow();
                break;
            case R.id.order_btn_upload:
                checkAndReport();
                break;
            case R.id.pick_delete_01:
                setDeleteClick(1);
                break;
            case R.id.pick_delete_02:
                setDeleteClick(2);
                break;
            case R.id.pick_delete_03:
                setDeleteClick(3);
                break;
            case R.id.pick_iv_01:
            case R.id.pick_iv_02:
            case R.id.pick_iv_03:
                // The first photo tap asks for permission, and the grant callback opens the picker
                // directly; later taps go straight to checkAndPick.
                if (!isPermission) {
                    checkPermission();
                    break;
                }
                checkAndPick();
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshPick(List<String> models) {
        // The photo count decides the layout: each photo is loaded into its slot, the next slot
        // shows the add icon, and later slots are hidden. With two photos, slots 1 and 2 show
        // images with delete buttons, and slot 3 shows the add icon.
        int pickListSize = models.size();
        switch (pickListSize) {
            // default shares the case 0 branch, so any count outside 1 to 3 is drawn as the empty
            // state.
            default:
            case 0:
                pickIv01.setImageResource(R.mipmap.ic_pick_add);
                pickDelete01.setVisibility(View.GONE);
                pickIv02.setVisibility(View.GONE);
                pickDelete02.setVisibility(View.GONE);
                pickIv03.setVisibility(View.GONE);
                pickDelete03.setVisibility(View.GONE);
                break;
            case 1:
                Glide.with(this).asBitmap().load(new File(models.get(0))).into(pickIv01);
                pickIv02.setImageResource(R.mipmap.ic_pick_add);
                pickDelete01.setVisibility(View.VISIBLE);
                pickIv02.setVisibility(View.VISIBLE);
                pickDelete02.setVisibility(View.GONE);
                pickIv03.setVisibility(View.GONE);
                pickDelete03.setVisibility(View.GONE);
                break;
            case 2:
                Glide.with(this).asBitmap().load(new File(models.get(0))).into(pickIv01);
                Glide.with(this).asBitmap().load(new File(models.get(1))).into(pickIv02);
                pickIv03.setImageResource(R.mipmap.ic_pick_add);
                pickDelete01.setVisibility(View.VISIBLE);
                pickIv02.setVisibility(View.VISIBLE);
                pickDelete02.setVisibility(View.VISIBLE);
                pickIv03.setVisibility(View.VISIBLE);
                pickDelete03.setVisibility(View.GONE);
                break;
            case 3:
                Glide.with(this).asBitmap().load(new File(models.get(0))).into(pickIv01);
                Glide.with(this).asBitmap().load(new File(models.get(1))).into(pickIv02);
                Glide.with(this).asBitmap().load(new File(models.get(2))).into(pickIv03);
                pickDelete01.setVisibility(View.VISIBLE);
                pickIv02.setVisibility(View.VISIBLE);
                pickDelete02.setVisibility(View.VISIBLE);
                pickIv03.setVisibility(View.VISIBLE);
                pickDelete03.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void setNetImgList(List<String> urls) {
        // Replaces any earlier URLs and re-runs validation, which now takes the send branch while
        // netList is non-empty.
        this.netList = urls;
        checkAndReport();
    }

    @Override
    public void reportFinish() {
        // After success, the compressed photo files are deleted through PhotoUtil,
        // ReportHeldActivity is opened with the order money, and this screen closes.
        showMsg(getString(R.string.d_report_success));
        PhotoUtil.deleteCompress();
        ReportHeldActivity.startAction(this, orderMoney);
        finish();
    }

    @Override
    public void setDeviceType(boolean isBig, int layerNum) {
        Log.e(TAG, "---LayerNum = " + layerNum);
        // The layer picker and the device icon follow isBig; maxLayerNum sets how many entries the
        // next popup offers.
        this.isBigBank = isBig;
        this.maxLayerNum = layerNum;
        rl_layer.setVisibility(this.isBigBank ? View.VISIBLE : View.GONE);
        iv_mcType.setImageResource(this.isBigBank ? R.mipmap.ic_mc_multi : R.mipmap.ic_mc_single);
    }


    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(this, msg);
    }
}

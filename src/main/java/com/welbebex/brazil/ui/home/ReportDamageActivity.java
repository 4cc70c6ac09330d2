/*
 * Collects a damage report for a device and order. The user picks a damage type, writes a
 * description, adds up to three photos from the camera or gallery and may give an email. Photos
 * are kept as local file paths in pathList and drawn into three slots by refreshPick. A submit
 * runs checkAndReport twice: the first pass asks the presenter to upload the local files, and the
 * presenter's setNetImgList callback stores the returned URLs and calls checkAndReport again to
 * send the report. Adding or removing a photo clears the stored URLs, so the next submit uploads
 * the current set again.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding3.view.RxView;
import com.share.picker.photo.FileUriUtil;
import com.welbebex.brazil.R;
import com.welbebex.brazil.base.BaseActivity;
import com.welbebex.brazil.control.PhotoSelectListener;
import com.welbebex.brazil.control.RequestPermissionListener;
import com.welbebex.brazil.net.request.ReportRequest;
import com.welbebex.brazil.ui.home.contract.ReportContract;
import com.welbebex.brazil.ui.home.present.ReportPresenter;
import com.welbebex.brazil.util.ClickViewObserver;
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
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class ReportDamageActivity extends BaseActivity<ReportPresenter> implements ReportContract.IReportView {

    private static final String TAG = "ReportDamageActivity";

    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.damage_rg_select)
    RadioGroup rg_select;
    @BindView(R.id.damage_rb_line)
    RadioButton rb_Line;
    @BindView(R.id.damage_rb_head)
    RadioButton rb_head;
    @BindView(R.id.damage_rb_bank)
    RadioButton rb_bank;
    @BindView(R.id.edt_content)
    EditText edt_content;
    @BindView(R.id.pick_iv_simple)
    ImageView iv_sample;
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
    @BindView(R.id.damage_edt_email)
    EditText edtEmail;
    @BindView(R.id.damage_btn_upload)
    Button btnUpload;


    private TakePhotoManager takeManager = null;
    private CompressConfig compressConfig = null;
    private final static int REQUEST_CODE_CHOOSE = 23;

    /**
     * Both values come from the intent extras written by startAction and are sent unchanged in the
     * report.
     */
    private String orderNo = null, deviceSNO = null;

    /**
     * pathList holds local photo files in slot order. netList holds the URLs from the last upload;
     * empty means the current photos have not been uploaded yet.
     */
    private List<String> pathList = null, netList = null;
    /**
     * 3 means no type is chosen; the radio group sets 0, 1 or 2.
     */
    private int selectType = 3;

    /**
     * Set once storage and camera access are granted, so later slot taps go straight to the picker
     * while this screen lives.
     */
    boolean isPermission = false;

    private void checkAndReport() {
        String content = edt_content.getText().toString();
        String email = edtEmail.getText().toString();

        // A description is required only when no damage type is selected; once a type is picked,
        // the text may be empty.
        if (StrUtil.isEmpty(content) && selectType == 3) {
            ToastUtil.showToast(this, getString(R.string.Report_Alert_issue));
            return;
        }

        // At least one photo is required.
        if (netList.size() == 0 && pathList.size() == 0) {
            ToastUtil.showToast(this, getString(R.string.d_report_img_notify));
            return;
        }

        // First pass: the photos exist but have no URLs yet, so they are uploaded and the submit
        // stops here; setNetImgList resumes it.
        if (netList.size() == 0 && pathList.size() > 0) {
            getPresenter().uploadImgFile(pathList);
            return;
        }

        ReportRequest request = new ReportRequest();
        request.setOrderno(orderNo);
        request.setSno(deviceSNO);
        request.setType(selectType);
        // Reached only once netList is filled; the URLs are joined into one string by
        // StrUtil.appendStr, and a blank description or email is sent as an empty string.
        request.setImgs(StrUtil.appendStr(netList));
        request.setDesc(StrUtil.isEmpty(content) ? "" : content);
        request.setEmail(StrUtil.isEmpty(email) ? "" : email);

        getPresenter().reportDamageContent(request);
    }

    private void checkPermission() {
        // Both permissions are requested together; onGranted is the only place that sets
        // isPermission.
        requestPermission(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}
                , new RequestPermissionListener() {
                    @Override
                    public void onGranted() {
                        isPermission = true;
                        checkAndPick();
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        // Each denied permission the system will no longer prompt for shows the
                        // settings notice, so two such permissions show it twice.
                        for (int i = 0; i < permissions.size(); i++) {
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(ReportDamageActivity.this, permissions.get(i))) {
                                showSettingNotify(getString(R.string.d_permission_Camera));
                            }
                        }
                    }
                });
    }

    private void checkAndPick() {

        // Caps the report at three photos; with three already picked, tapping a slot does nothing.
        if (pathList.size() < 3) {

            DialogUtil.getInstance().showSelectDialog(this, new PhotoSelectListener() {
                @Override
                public void onRequestCode(int code) {
                    // The select dialog reports 20 for the camera and 21 for the gallery; any
                    // other code is ignored.
                    switch (code) {
                        case 20:
                            toSelectImg(true);
                            break;

                        case 21:
                            toSelectImg(false);
                            break;
                    }
                }
            });
        }
    }

    private void setDeleteClick(int pos) {
        // pos is a 1-based slot number. With two photos, deleting slot 2 removes index 1, while
        // deleting slot 3 is ignored because the list is too short. Later photos shift left when
        // refreshPick redraws.
        if (pathList.size() >= pos) {
            pathList.remove(pos - 1);
            netList = new ArrayList<>(); // the photos changed, so earlier uploads no longer match
            refreshPick(pathList);
        }
    }

    public static void startAction(Activity context, String orderNo, String deviceNo) {
        Intent starter = new Intent(context, ReportDamageActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The keys must match those read in initData: "data" carries the device number and "order"
        // the order number.
        starter.putExtra("data", deviceNo);
        starter.putExtra("order", orderNo);
        context.startActivity(starter);
    }

    private void toSelectImg(boolean isCamera) {

        // The photo manager and the compression settings are created on first use and reused for
        // later picks.
        if (takeManager == null) {
            takeManager = UTakePhoto.with(this);
        }

        if (isCamera) {
            takeManager.openCamera();
        } else {
            // The gallery is opened with a pick intent over external images.
            takeManager.openAlbum(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
        }

        // Cropping is turned off for both the camera and the gallery.
        takeManager.setCrop(null);

        if (compressConfig == null) {
            compressConfig = new CompressConfig.Builder().setLeastCompressSize(80).create();
        }
        takeManager.setCompressConfig(compressConfig);

        // 拍照结果的监听
        takeManager.build(new ITakePhotoResult() {

            @Override
            public void takeFailure(TakeException exception) {
                if (exception != null && exception.getMessage() != null)
                    showMsg(exception.getMessage());
            }

            @Override
            public void takeCancel() {

            }

            @Override
            public void takeSuccess(List<Uri> imgUris) {
                // Only the first returned image is used, so each pick adds one photo.
                if (imgUris != null && imgUris.size() > 0) {

                    try {
                        InputStream inputStream = getContentResolver().openInputStream(imgUris.get(0));
                        // The image is copied into a local file named after the current time, so
                        // each pick gets a distinct path; a null path means the copy failed, and
                        // nothing is added.
                        String imgPath = FileUriUtil.InputStream2File(ReportDamageActivity.this, inputStream, System.currentTimeMillis() + "temp.jpg", imgUris.get(0));

                        if (imgPath != null) {
                            Log.i(TAG, "Uri Photo " + imgPath);
                            pathList.add(imgPath);
                            netList = new ArrayList<>(); // the photos changed, so earlier uploads no longer match
                            refreshPick(pathList);
                        }
                    } catch (Exception e) {
                        // Any failure while reading or copying drops this photo and only prints
                        // the stack trace.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected void bindView() {
        getPresenter().attachView(this);
    }

    @Override
    protected ReportPresenter bindPresenter() {
        return new ReportPresenter(this);
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_menu_damage;
    }

    @Override
    protected void initData() {
        super.initData();

        if (getIntent() != null) {
            orderNo = getIntent().getStringExtra("order");
            deviceSNO = getIntent().getStringExtra("data");
        }

        // The lists must exist before refreshPick, which draws the empty state: a single add slot.
        pathList = new ArrayList<>();
        netList = new ArrayList<>();
        refreshPick(pathList);

        // throttleFirst passes the first click and drops any others in the following second, so a
        // quick double tap does not start two submits.
        RxView.clicks(btnUpload)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new ClickViewObserver() {
                    @Override
                    public void onNext(Unit unit) {
                        super.onNext(unit);
                        checkAndReport();
                    }
                });
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        setWhiteTitle(toolbar, toolbarBack, toolbarTitle, getString(R.string.title_report_damage));

        rg_select.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids not listed here leave selectType unchanged.
                switch (checkedId) {

                    case R.id.damage_rb_head:
                        selectType = 1;
                        break;

                    case R.id.damage_rb_bank:
                        selectType = 2;
                        break;

                    case R.id.damage_rb_line:
                        selectType = 0;
                        break;
                }

            }
        });

        iv_sample.setImageResource(R.mipmap.ic_pick_damage);
    }

    @Override
    public void onLoadingFinish() {
        DialogUtil.getInstance().dismissLoading();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void setDeviceType(boolean isBig, int layerNum) {

    }

    @Override
    public void reportFinish() {
        showMsg(getString(R.string.d_report_success));

        // Compressed copies made for the upload are deleted once the report has gone through.
        PhotoUtil.deleteCompress();

        finish();
    }

    @Override
    public void setNetImgList(List<String> urlList) {
        // Called by the presenter after the upload; storing the URLs and rerunning checkAndReport
        // takes the second pass, which sends the report.
        netList = urlList;
        checkAndReport();
    }

    @OnClick({R.id.toolbar_back, R.id.pick_iv_01, R.id.pick_iv_02, R.id.pick_iv_03, R.id.pick_delete_01, R.id.pick_delete_02, R.id.pick_delete_03})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;

            case R.id.pick_iv_01:
            case R.id.pick_iv_02:
            case R.id.pick_iv_03:
                // Every slot tap opens the picker, even on a slot that already holds a photo; the
                // first tap asks for permissions instead.
                if (!isPermission) {
                    checkPermission();
                } else {
                    checkAndPick();
                }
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
        }
    }

    @Override
    public void refreshPick(List<String> dataList) {

        // For n photos, the first n slots show them with delete buttons, slot n+1 shows the add
        // icon, and later slots are hidden. For example, with one photo, slot 1 shows it, slot 2
        // is the add slot and slot 3 is hidden.
        switch (dataList.size()) {

            case 1:
                Glide.with(this).asBitmap()
                        .load(new File(dataList.get(0)))
                        .into(pickIv01);

                pickIv02.setImageResource(R.mipmap.ic_pick_add);

                pickDelete01.setVisibility(View.VISIBLE);
                pickIv02.setVisibility(View.VISIBLE);
                pickDelete02.setVisibility(View.GONE);
                pickIv03.setVisibility(View.GONE);
                pickDelete03.setVisibility(View.GONE);

                break;

            case 2:
                Glide.with(this).asBitmap()
                        .load(new File(dataList.get(0)))
                        .into(pickIv01);

                Glide.with(this).asBitmap()
                        .load(new File(dataList.get(1)))
                        .into(pickIv02);

                pickIv03.setImageResource(R.mipmap.ic_pick_add);

                pickDelete01.setVisibility(View.VISIBLE);
                pickIv02.setVisibility(View.VISIBLE);
                pickDelete02.setVisibility(View.VISIBLE);
                pickIv03.setVisibility(View.VISIBLE);
                pickDelete03.setVisibility(View.GONE);
                break;

            case 3:
                Glide.with(this).asBitmap()
                        .load(new File(dataList.get(0)))
                        .into(pickIv01);

                Glide.with(this).asBitmap()
                        .load(new File(dataList.get(1)))
                        .into(pickIv02);

                Glide.with(this).asBitmap()
                        .load(new File(dataList.get(2)))
                        .into(pickIv03);

                // With three photos there is no add slot, which matches the limit in checkAndPick.
                pickDelete01.setVisibility(View.VISIBLE);
                pickIv02.setVisibility(View.VISIBLE);
                pickDelete02.setVisibility(View.VISIBLE);
                pickIv03.setVisibility(View.VISIBLE);
                pickDelete03.setVisibility(View.VISIBLE);
                break;

            // Zero photos, or any other count, resets to a single add slot; the first slot is
            // never hidden.
            default:
                pickIv01.setImageResource(R.mipmap.ic_pick_add);
                pickDelete01.setVisibility(View.GONE);
                pickIv02.setVisibility(View.GONE);
                pickDelete02.setVisibility(View.GONE);
                pickIv03.setVisibility(View.GONE);
                pickDelete03.setVisibility(View.GONE);
                break;
        }
    }
}

/*
 * Shows a coupon's name and a QR code built from the current user's uid and the coupon id.
 * startAction passes the coupon id and name as the "id" and "name" extras. The code is generated
 * once, in initToolBar. The activity uses a plain BasePresenter, and both of its view callbacks
 * have empty bodies.
 */
package com.welbebex.brazil.ui.market;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.king.zxing.util.CodeUtils;
import com.welbebex.brazil.R;
import com.welbebex.brazil.base.BaseActivity;
import com.welbebex.brazil.base.BaseContract;
import com.welbebex.brazil.base.BasePresenter;
import com.welbebex.brazil.util.DataManager;

public class PromoQrActivity extends BaseActivity<BasePresenter> implements BaseContract.IBaseView {

    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.qr_tv_content)
    TextView tv_content;
    @BindView(R.id.qr_iv_code)
    ImageView iv_qr_code;

    /**
     * Read from the "id" extra and placed in the QR content as couid.
     */
    private String couponId = null;
    /**
     * Read from the "name" extra and shown above the code.
     */
    private String content = null;

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_coupon_qr;
    }

    @Override
    protected void bindView() {
        getPresenter().attachView(this);
    }

    @Override
    protected BasePresenter bindPresenter() {
        return new BasePresenter();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        setBlueTitle(toolbar, toolbarTitle, getString(R.string.title_coupon_qr), true);
        if (getIntent() != null) {
            couponId = getIntent().getStringExtra("id");
            content = getIntent().getStringExtra("name");
        }
        tv_content.setText(content);
        // For a uid of 42 and a coupon id "c7", the content is "brezze@id=42&couid=c7&". A missing
        // id extra becomes the text "null". A user must be stored in DataManager. 600 is the size
        // passed in, and null means no logo.
        Bitmap bitmap = CodeUtils.createQRCode("brezze@" + "id=" + DataManager.getInstance().getUser().getUid() + "&" + "couid=" + couponId + "&", 600, null);
        // If generation returns null, the ImageView keeps whatever the layout gave it.
        if (bitmap != null) {
            iv_qr_code.setImageBitmap(bitmap);
        }
    }

    @OnClick({R.id.toolbar_back, R.id.qr_btn_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back simply finishes the activity.
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.qr_btn_share:
                break;
        }
    }

    @Override
    public void onLoadingFinish() {

    }

    @Override
    public void showMsg(String msg) {

    }

    public static void startAction(Activity activity, String id, String name) {
        Intent intent = new Intent(activity, PromoQrActivity.class);
        // CLEAR_TOP reuses an existing instance of this screen further down the task instead of
        // stacking another one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        activity.startActivity(intent);
    }
}

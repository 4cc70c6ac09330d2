/*
 * Shows the settings screen: a blue toolbar title, the installed app version, and entries for
 * language and sign-out. BaseActivity drives setup through the overridden hooks: bindPresenter
 * supplies a SetPresenter, and bindView attaches this activity to it as its view. Confirming
 * sign-out shows a loading dialog and calls the presenter's loginOut, and onLoadingFinish is the
 * presenter's signal to dismiss that dialog. Callers open the screen with startAction and get a
 * result back under their request code.
 */
package com.welbebex.brazil.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbebex.brazil.R;
import com.welbebex.brazil.base.BaseActivity;
import com.welbebex.brazil.control.DialogSelectListener;
import com.welbebex.brazil.ui.mine.contract.MineContract;
import com.welbebex.brazil.ui.mine.presenter.SetPresenter;
import com.welbebex.brazil.util.DialogUtil;
import com.welbebex.brazil.util.ToastUtil;

public class SetActivity extends BaseActivity<SetPresenter> implements MineContract.ISetView {

    private static final String TAG = "SetActivity";

    @BindView(R.id.set_tv_language)
    TextView tv_language;
    @BindView(R.id.set_tx_version)
    TextView tx_version;
    @BindView(R.id.set_tv_version)
    TextView tv_versionCode;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.set_btn_signOut)
    Button btn_signOut;

    @BindView(R.id.set_ll_language)
    LinearLayout ll_language;
    @BindView(R.id.set_ll_version)
    LinearLayout ll_version;

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_mine_set;
    }

    @Override
    protected void bindView() {
        getPresenter().attachView(this);
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        // The version text is filled as part of toolbar setup, so the bound views must already be
        // set when initToolBar runs.
        setBlueTitle(toolbar, toolbarTitle, this.getString(R.string.title_mine_set), true);
        initLayout();
    }

    @Override
    protected SetPresenter bindPresenter() {
        return new SetPresenter(this);
    }

    @Override
    public void onLoadingFinish() {
        DialogUtil.getInstance().dismissLoading();
    }

    private void initLayout() {
        PackageManager manager = this.getPackageManager();
        try {
            // Flag 0 asks for no extra package details; versionName is the only value read.
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            // The l_set_version string must hold one format placeholder, which receives
            // versionName.
            tv_versionCode.setText(String.format(this.getString(R.string.l_set_version), info.versionName));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startAction(Activity context, int requestCode) {
        Intent intent = new Intent(context, SetActivity.class);
        // If a SetActivity is already in the task, CLEAR_TOP finishes the activities above it
        // instead of stacking another copy on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Started for a result, so context must be an Activity, and it gets the outcome in
        // onActivityResult under requestCode.
        context.startActivityForResult(intent, requestCode);
    }

    @OnClick({R.id.set_ll_language, R.id.set_ll_version, R.id.toolbar_back, R.id.set_btn_signOut})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.set_ll_language:
                LanguageActivity.startAction(this);
                break;
            case R.id.set_btn_signOut:
                toLoginOut();
                break;
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(this, msg);
    }

    private void toLoginOut() {
        // The dialog has an empty title. Only onDefine, the confirm choice, acts; cancelling
        // leaves the user signed in.
        DialogUtil.getInstance().showNotifyDialog(this, "", getString(R.string.Set_Alert_LoginOut), new DialogSelectListener() {
            @Override
            public void onDefine() {
                // The loading dialog stays up until the presenter calls onLoadingFinish.
                DialogUtil.getInstance().showLoading(SetActivity.this);
                getPresenter().loginOut();
            }

            @Override
            public void onCancel() {
            }
        });
    }
}

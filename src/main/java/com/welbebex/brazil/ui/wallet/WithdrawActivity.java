/*
 * Shows the deposit passed in by the caller and asks WithdrawalPresenter to withdraw that amount
 * when the upload button is tapped. The amount travels only through the "money" intent extra, read
 * once in initToolBar, so startAction and that read must agree on the key and the double type. The
 * support email and phone come from the cached system config.
 */
package com.welbebex.brazil.ui.wallet;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbebex.brazil.R;
import com.welbebex.brazil.base.BaseActivity;
import com.welbebex.brazil.entity.SystemConfig;
import com.welbebex.brazil.ui.wallet.contract.WalletContract;
import com.welbebex.brazil.ui.wallet.presenter.WithdrawalPresenter;
import com.welbebex.brazil.util.DataManager;
import com.welbebex.brazil.util.DialogUtil;
import com.welbebex.brazil.util.StrUtil;
import com.welbebex.brazil.util.ToastUtil;

/**
 * Withdraws the deposit. Shows the deposit and the support contacts from the system config; the
 * presenter closes the screen once the withdrawal is accepted.
 */
public class WithdrawActivity extends BaseActivity<WithdrawalPresenter> implements WalletContract.IWithdrawView {

    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_deposit)
    TextView tvDeposit;
    @BindView(R.id.btn_upload)
    Button btnUpload;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_call)
    TextView tvCall;

    /**
     * Zero until initToolBar reads the extra; a launch without the extra keeps 0, and that is both
     * shown and withdrawn.
     */
    private double deposit = 0;

    public static void startAction(Activity activity, double deposit) {
        Intent intent = new Intent(activity, WithdrawActivity.class);
        intent.putExtra("money", deposit);
        activity.startActivity(intent);
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected WithdrawalPresenter bindPresenter() {
        return new WithdrawalPresenter(this);
    }

    @Override
    protected void bindView() {
        getPresenter().attachView(this);
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        setBlueTitle(toolbar, toolbarTitle, getString(R.string.Wallet_page_Withdraw), true);
        if (getIntent() != null) {
            // getDoubleExtra returns 0 when the extra is missing or was not stored as a double.
            deposit = getIntent().getDoubleExtra("money", 0);
        }
        tvDeposit.setText(String.format(getString(R.string.tx_money), StrUtil.doubleFormatTow(deposit)));
        SystemConfig config = DataManager.getInstance().getSystemConfig();
        // With no cached config the email and phone views keep their layout text.
        if (config != null) {
            tvEmail.setText(config.getCompany_email());
            tvCall.setText(config.getContact());
        }
    }

    @OnClick({R.id.toolbar_back, R.id.btn_upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.btn_upload:
                // Sends the amount fixed at launch, not a value read back from the screen.
                getPresenter().withdrawalDeposit(deposit);
                break;
        }
    }

    @Override
    public void showMsg(String msg) {
        if (!StrUtil.isEmpty(msg)) ToastUtil.showToast(this, msg);
    }

    @Override
    public void onLoadingFinish() {
        DialogUtil.getInstance().dismissLoading();
    }
}

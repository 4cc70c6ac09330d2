/*
 * Shows a help screen whose notice quotes a device price and closes on either the toolbar back
 * button or the done button. The price starts from the "money" extra set by startAction. When the
 * shared system configuration is loaded, its per-device price replaces that amount, and
 * initToolBar formats the result into the notice. A plain BasePresenter is attached to the view,
 * but no presenter request is made here.
 */
package com.welbebex.brazil.ui.home;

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
import com.welbebex.brazil.base.BaseContract;
import com.welbebex.brazil.base.BasePresenter;
import com.welbebex.brazil.entity.SystemConfig;
import com.welbebex.brazil.util.DataManager;
import com.welbebex.brazil.util.StrUtil;

public class ReportHeldActivity extends BaseActivity<BasePresenter> implements BaseContract.IBaseView {

    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.reportHelp_title)
    TextView tv_helpTitle;
    @BindView(R.id.reportHelp_msg)
    TextView tv_helpMsg;
    @BindView(R.id.reportHelp_notify)
    TextView tv_helpNotify;
    @BindView(R.id.reportHelp_done)
    Button btn_done;

    /**
     * Price quoted in the notice; it stays 0 when neither the extra nor the configuration supplies
     * one.
     */
    private double money = 0;

    /**
     * Callers pass the amount under the "money" key that initToolBar reads back.
     */
    public static void startAction(Activity activity, double money) {
        Intent intent = new Intent(activity, ReportHeldActivity.class);
        intent.putExtra("money", money);
        activity.startActivity(intent);
    }

    @Override
    protected BasePresenter bindPresenter() {
        return new BasePresenter();
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_menu_report_help;
    }

    @Override
    protected void bindView() {
        getPresenter().attachView(this);
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        setBlueTitle(toolbar, toolbarTitle, getString(R.string.title_report_help), true);
        if (getIntent() != null) {
            // getDoubleExtra returns 0 when the extra is absent.
            money = getIntent().getDoubleExtra("money", 0);
        }

        // The configured device price takes precedence over the passed amount
        SystemConfig systemConfig = DataManager.getInstance().getSystemConfig();
        if (systemConfig!=null){
            // Example: started with 12.5 and a configured price of 20, the notice shows 20
            // formatted by doubleFormatTow; the passed 12.5 appears only when no configuration is
            // loaded.
            money = systemConfig.getPrice_per_device();
        }

        // The localized string is used as a format pattern, so it must hold one placeholder that
        // accepts the formatted amount.
        tv_helpNotify.setText(String.format(getString(R.string.Report_page_OrderEndDetail), StrUtil.doubleFormatTow(money)));
    }

    @Override
    public void onLoadingFinish() {

    }

    @Override
    public void showMsg(String msg) {

    }

    @OnClick({R.id.toolbar_back, R.id.reportHelp_done})
    public void onViewClicked(View view) {
        // Both handled ids just close the screen; a click from any other view does nothing.
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.reportHelp_done:
                finish();
                break;
        }
    }
}

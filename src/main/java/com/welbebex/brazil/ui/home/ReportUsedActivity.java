/*
 * Screen where the user rates an order with one of three radio choices and submits that rating
 * through ReportUsePresenter. startAction passes the order number as the "order" extra, which
 * initData reads back while also mapping radio selections onto selectType. Submitting hands
 * orderNo and selectType to the presenter. The presenter reports back through the IReportUseView
 * callbacks, and on success the screen shows a message and closes itself.
 */
package com.welbebex.brazil.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbebex.brazil.R;
import com.welbebex.brazil.base.BaseActivity;
import com.welbebex.brazil.ui.home.contract.ReportContract;
import com.welbebex.brazil.ui.home.present.ReportUsePresenter;
import com.welbebex.brazil.util.ActivityCacheManager;
import com.welbebex.brazil.util.DialogUtil;
import com.welbebex.brazil.util.ToastUtil;

public class ReportUsedActivity extends BaseActivity<ReportUsePresenter> implements ReportContract.IReportUseView {

    private static final String TAG = "ReportUsedActivity";

    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.report_good)
    RadioButton rb_good;
    @BindView(R.id.report_faulty)
    RadioButton rb_faulty;
    @BindView(R.id.report_cold)
    RadioButton rb_cold;
    @BindView(R.id.report_group)
    RadioGroup rg_report;
    @BindView(R.id.report_btn_submit)
    Button btn_submit;

    //0:正常 1.有故障 2.功能异常 3:用户未选择
    private int selectType = 3;
    private String orderNo = null;

    /**
     * Launches with the order number under the "order" extra that initData reads.
     * FLAG_ACTIVITY_CLEAR_TOP brings an existing instance in the task to the top and closes the
     * activities above it, instead of stacking another copy.
     */
    public static void startAction(Activity activity, String orderNo) {
        Intent intent = new Intent(activity, ReportUsedActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("order", orderNo);
        activity.startActivity(intent);
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_report_used;
    }

    @Override
    protected void bindView() {
        // Attaches this view to the presenter so that showMsg, onLoadingFinish and reportSuccess
        // reach this screen.
        getPresenter().attachView(this);
    }

    @Override
    protected void initData() {
        super.initData();
        if (getIntent() != null) {
            // orderNo stays null if the extra is missing, and that null is what submit passes to
            // the presenter.
            orderNo = getIntent().getStringExtra("order");
        }
        rg_report.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked radio id to the report code. Any other id leaves selectType
                // unchanged.
                switch (checkedId) {
                    case R.id.report_good:
                        selectType = 0;
                        break;
                    case R.id.report_faulty:
                        selectType = 1;
                        break;
                    case R.id.report_cold:
                        selectType = 2;
                        break;
                }
            }
        });
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        // The registration here is paired with the removal in onDestroy.
        ActivityCacheManager.addActivity(this);
        setWhiteTitle(toolbar,toolbarBack,toolbarTitle,"");
    }

    @Override
    protected void onDestroy() {
        ActivityCacheManager.removeActivity(this);
        super.onDestroy();
    }

    @Override
    protected ReportUsePresenter bindPresenter() {
        return new ReportUsePresenter(this);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(this, msg);
    }

    //Home键或返回键 关闭页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both keys finish the screen. The method always returns false, leaving the event
        // unconsumed, and other keys are ignored.
        if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    @Override
    public void onLoadingFinish() {
        DialogUtil.getInstance().dismissLoading();
    }

    @Override
    public void reportSuccess(boolean isSuccess) {
        // Shows the success text and closes the screen, returning to the activity below it.
        showMsg(getString(R.string.Report_page_useSuccess));
        finish();
    }

    @Override
    public void refreshOrderCost(double cost) {

    }

    @OnClick({R.id.toolbar_back, R.id.report_btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.report_btn_submit:
                // A value of 3 means no option has been checked yet, so submit shows a prompt
                // instead of calling the presenter.
                if (selectType == 3) {
                    ToastUtil.showToast(this, getString(R.string.Report_Alert_reason));
                } else {
                    getPresenter().reportUseContent(orderNo, selectType);
                }
                break;
        }
    }
}

/*
 * Binds a phone number to a login identity and then enters the main screen. The head, name, id and
 * type extras are read in initToolBar, and the default country code is loaded in initData. The
 * user can change the code through PhoneCodeActivity, and onActivityResult stores the new code.
 * The send button checks the input and asks the presenter for an SMS code; the presenter starts
 * the countdown through startCountDown. When the code input is complete, phoneBind sends
 * everything to the presenter. onBindSuccess and the back key both go through checkFinish, which
 * reads the presenter's isBind flag.
 */
package com.welbebex.brazil.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbebex.brazil.Config;
import com.welbebex.brazil.R;
import com.welbebex.brazil.base.BaseActivity;
import com.welbebex.brazil.control.DialogSelectListener;
import com.welbebex.brazil.ui.MainActivity;
import com.welbebex.brazil.ui.MyEditText;
import com.welbebex.brazil.ui.account.contract.CheckContract;
import com.welbebex.brazil.ui.account.presenter.CheckPresenter;
import com.welbebex.brazil.util.ActivityCacheManager;
import com.welbebex.brazil.util.DataManager;
import com.welbebex.brazil.util.DialogUtil;
import com.welbebex.brazil.util.EditUtils;
import com.welbebex.brazil.util.StrUtil;
import com.welbebex.brazil.util.ToastUtil;
import com.welbebex.brazil.util.widget.CodeInputView;
import com.welbebex.brazil.util.widget.CountDownButton;

/**
 * Describe:认证绑定手机
 */
public class CheckPhoneActivity extends BaseActivity<CheckPresenter> implements CheckContract.ICheckView {

    public static final String TAG = "CheckPhoneActivity";

    /**
     * Matched in onActivityResult to pick up the code chosen in PhoneCodeActivity.
     */
    public static final int REQUEST_CODE = 49;
    @BindView(R.id.edt_phone) MyEditText edt_phone;
    @BindView(R.id.btn_opt) CountDownButton btn_sendOpt;
    @BindView(R.id.tv_countryCore) TextView tv_countryCore;//国家码
    @BindView(R.id.check_iv_point) ImageView check_iv_point;//箭头
    @BindView(R.id.opt_input) CodeInputView opt_input;

    /**
     * head, name, openId and type are filled from the extras in initToolBar; they are null when
     * the no-argument startAction was used.
     */
    public String head = "";
    public String name = "";
    public String openId = "";//授权id
    public String type = "";//绑定类型

    /**
     * A digit string such as "55"; phoneBind parses it with Integer.valueOf.
     */
    private String countryCode = null;/**国家码*/
    private String phone = null;/**手机号码*/


    /**
     * The authorization id goes under the "id" key, which initToolBar reads back into openId.
     */
    public static void startAction(Activity activity, String url, String name, String openId, String type) {
        Intent intent = new Intent(activity, CheckPhoneActivity.class);
        intent.putExtra("head", url);
        intent.putExtra("name", name);
        intent.putExtra("id", openId);//授权码
        intent.putExtra("type", type);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    public static void startAction(Activity activity) {
        Intent intent = new Intent(activity, CheckPhoneActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_account_check_phone;
    }


    @Override
    protected CheckPresenter bindPresenter() {
        return new CheckPresenter(this);
    }

    @Override
    protected void bindView() {
        getPresenter().attachView(this);
    }


    @Override
    protected void initToolBar() {
        super.initToolBar();
        // Registered so that finishAllEx can close this screen; onDestroy removes it.
        ActivityCacheManager.addActivity(this);

        openId = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        head = getIntent().getStringExtra("head");
        type = getIntent().getStringExtra("type");

    }


    @Override
    protected void initData() {
        super.initData();
        // The stored default code fills the label; if it is empty the label keeps its layout text.
        countryCode = DataManager.getInstance().getDFCode();

        if (!StrUtil.isEmpty(countryCode)) {
            tv_countryCore.setText("+" + countryCode);
        }
        opt_input.setOnCodeFinishListener(new CodeInputView.OnCodeFinishListener() {
            @Override
            public void onComplete(String content) {
                // Binding starts automatically when the user finishes typing the SMS code.
                phoneBind(content);
            }
        });

        // Limits the phone field using the shared login length limit and the EditUtils input
        // filter.
        EditUtils.setEditTextInhibitInputSpeChat(edt_phone, Config.EditMaxLength.LOGINPHONELENGTH);
    }

    @OnClick({R.id.tv_countryCore, R.id.check_iv_point, R.id.btn_opt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_countryCore:
            case R.id.check_iv_point:
                //点击选择国家码
                PhoneCodeActivity.startAction(this, REQUEST_CODE);
                break;
            case R.id.btn_opt://获取短信验证码
                // Taps are ignored while the countdown is still running, which prevents a new
                // request before it ends.
                if(btn_sendOpt.isFinish()) {
                    getOpt();
                }
                break;
        }
    }

    /**
     * 获取OPT验证码
     * 网络接口
     */
    private void getOpt() {
        // Checks the country code first, then the phone; a phone of five characters, such as
        // "12345", fails the length check of at least 6.
        if (StrUtil.isEmpty(countryCode)) {
            ToastUtil.showToast(CheckPhoneActivity.this,
                    getString(R.string.Login_PleaseChooseCountryCode));
            return;
        }
        phone = edt_phone.getText().toString();

        if (StrUtil.isEmpty(phone) || phone.length() < 6) {
            ToastUtil.showToast(CheckPhoneActivity.this,
                    getString(R.string.Login_PleaseInputPhone));
            return;
        }

        // On success the presenter is expected to call startCountDown; on failure it calls
        // getOTPResult.
        getPresenter().getPhoneCode(countryCode,phone);

    }

    /**
     * 绑定手机
     */
    private void phoneBind(String code) {
        // Phone is read again here and only checked for being non-empty; the six-character minimum
        // from getOpt is not applied.
        phone  = edt_phone.getText().toString();
        if (StrUtil.isEmpty(phone)) {
            ToastUtil.showToast(CheckPhoneActivity.this,
                    getString(R.string.Login_PleaseInputPhone));
            return;
        }
        if (StrUtil.isEmpty(countryCode)) {
            ToastUtil.showToast(CheckPhoneActivity.this,
                    getString(R.string.Login_PleaseChooseCountryCode));
            return;
        }
         // The 1 and "" arguments are fixed. The country code is parsed, so "55" becomes 55, and a
         // non-digit code makes Integer.valueOf throw NumberFormatException.
         getPresenter().bindPhoneNewLogin(openId, name, head, 1, "", type,

                Integer.valueOf(countryCode), code, phone);

    }

    @Override
    public void getOTPResult(boolean isSuccess) {
        if (!isSuccess) {
            // After a failed request, the entered digits are cleared and focus returns to the
            // first box so the user can type again.
            opt_input.setInputText(null);//置空
            opt_input.reFreshFocus();//聚焦
        }
    }

    /**
     * Starts the button countdown only if none is running, so a repeated callback does not restart
     * it.
     */
    @Override
    public void startCountDown() {
        //判断是否计数 结束
        if(btn_sendOpt.isFinish()) {
            btn_sendOpt.start();
        }
    }

    @Override
    public void onBindSuccess() {

        checkFinish();//检查之后的事务
    }

    /**
     * 已绑定则进入主页，否则提示未绑定手机
     */
    private void checkFinish() {
        // If isBind is true the user enters MainActivity; otherwise a dialog warns that the phone
        // is still unbound.
        if (getPresenter().isBind) {
            MainActivity.startAction(this);
        } else {
            DialogUtil.getInstance()
                    .showNotifyDialog(CheckPhoneActivity.this, "",
                            getString(R.string.Login_Alert_UnbindPhone), new DialogSelectListener() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onDefine() {
                            // Confirming clears the stored login and closes every cached activity
                            // except MainActivity.
                            DataManager.getInstance().cleanLogin();
                            ActivityCacheManager.finishAllEx(MainActivity.class.getSimpleName());
                        }
                    });
        }
    }


    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void onLoadingFinish() {
        DialogUtil.getInstance()
                .dismissLoading();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and goes through checkFinish instead of closing this screen. Other keys
        // return false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            checkFinish();
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches addActivity in initToolBar so the cache does not keep a destroyed activity.
        ActivityCacheManager.removeActivity(this);
    }

    /**
     * 获取 国家码
     *
     * @param requestCode 请求码
     * @param resultCode  码值
     * @param data        数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for REQUEST_CODE is used; cancelled or other results are
        // ignored.
        if (requestCode == REQUEST_CODE && RESULT_OK == resultCode) {
            countryCode = data.getStringExtra("data");
            // The code is shown as "+ 55", with a space.
            tv_countryCore.setText("+ " + countryCode);
            // Saving the code makes it the default that initData loads next time.
            DataManager.getInstance().setDFCode(data.getStringExtra("data"));

        }
    }

}

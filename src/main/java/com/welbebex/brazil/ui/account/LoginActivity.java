/*
 * Runs the phone-number login screen: the user picks a country code, types a number, requests a
 * one-time code, and signs in once the code is fully typed, or signs in with a Google account
 * instead. Both paths require the terms checkbox. If it is unticked, a terms dialog appears, and
 * confirming it ticks the box and replays the blocked action. Network work goes to LoginPresenter,
 * which reports back through the ILoginView callbacks here. Those callbacks start the countdown,
 * clear a rejected code, dismiss loading, or open the main or phone-binding screen. The country
 * code and the Google profile fields are kept as activity state between these steps.
 */
package com.welbebex.brazil.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.welbebex.brazil.Config;
import com.welbebex.brazil.R;
import com.welbebex.brazil.base.BaseActivity;
import com.welbebex.brazil.control.DialogSelectListener;
import com.welbebex.brazil.ui.MainActivity;
import com.welbebex.brazil.ui.account.contract.LoginContract;
import com.welbebex.brazil.ui.account.presenter.LoginPresenter;
import com.welbebex.brazil.util.ActivityCacheManager;
import com.welbebex.brazil.util.DataManager;
import com.welbebex.brazil.util.DialogUtil;
import com.welbebex.brazil.util.EditUtils;
import com.welbebex.brazil.util.StrUtil;
import com.welbebex.brazil.util.ToastUtil;
import com.welbebex.brazil.util.widget.BrEditText;
import com.welbebex.brazil.util.widget.CodeInputView;
import com.welbebex.brazil.util.widget.CountDownButton;

import java.lang.ref.WeakReference;
import java.util.Objects;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.ILoginView {

    public static final String TAG = LoginActivity.class.getSimpleName();
    @BindView(R.id.tv_countryCore)
    TextView tv_countryCore;
    @BindView(R.id.login_iv_point)
    ImageView iv_point;
    @BindView(R.id.edt_phone)
    BrEditText edt_phone;

    @BindView(R.id.btn_opt)
    CountDownButton btn_opt;

    @BindView(R.id.code_input)
    CodeInputView opt_input;

    @BindView(R.id.login_box_terms)
    CheckBox box_terms;
    @BindView(R.id.login_tv_terms)
    TextView tv_terms;

    @BindView(R.id.login_tv_link)
    TextView tv_link;

    @BindView(R.id.login_tv_policy)
    TextView tv_policy;

    @BindView(R.id.btn_facebook)
    ImageView btnFacebook;
    @BindView(R.id.btn_google)
    ImageView btnGoogle;

    /**
     * Holds the activity only weakly, so queued messages do not keep a destroyed screen alive.
     * onDestroy drops pending messages and nulls this field, so onLoadingFinish must not run after
     * that.
     */
    private Handler mHandler = new LoHandler(this);
    private GoogleSignInClient mGoogleSignClient = null;
    /**
     * Dial code shown after "+". It is read from DataManager at startup and replaced by the picker
     * result, and getOpt refuses to request a code while it is empty.
     */
    private String countryCode = null;
    /**
     * Last complete code typed, kept so that ticking the terms box later can still submit it.
     */
    private String optCode = null;
    /**
     * Filled from edt_phone when a code is requested or a login is made, not as the user types.
     */
    private String phone = null;

    //自动填充 数据
    public String head = "";
    /**
     * Google profile values, passed to CheckPhoneActivity when the presenter asks for phone
     * binding and cleared in onDestroy.
     */
    public String name = "";
    public String openId = "";
    public String type = "";

    /**
     * Request code for the country-code picker, whose result arrives in onActivityResult.
     */
    public final static int REQUEST_CODE = 17;
    public final static int SIGN_GOOGLE = 18;
    public final static int SIGN_FACEBOOK = 20;

    /**
     * Dispatches on msg.what. 991 puts the string in msg.obj into the code input, 998 closes the
     * loading dialog (sent delayed by onLoadingFinish), and other values are ignored.
     */
    private static class LoHandler extends Handler {
        WeakReference<LoginActivity> mActivity;

        LoHandler(LoginActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 991:
                    mActivity.get().setOptCode((String) msg.obj);
                    break;
                case 998:
                    mActivity.get().dismissDialog();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_account_login;
    }

    @Override
    protected void bindView() {
        // Attaches this view so the presenter's callbacks reach the activity.
        getPresenter().attachView(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Asks Google for the account id and email. The id later becomes openId and the login key
        // in handleGoogleResult.
        mGoogleSignClient = GoogleSignIn.getClient(this,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .requestId()
                        .build());
        EditUtils.setEditTextInhibitInputSpeChat(edt_phone, Config.EditMaxLength.LOGINPHONELENGTH);
        // Focusing the code boxes before agreeing shows the terms dialog. Confirming then only
        // ticks the box, because dealLogin has no case for this view's id.
        opt_input.setOnCodeFocusListener(() -> {
            if (!box_terms.isChecked()) {
                showTermsDialog(opt_input.getId());
            }
        });
        // A completed code is remembered and submitted at once if the terms are ticked. Otherwise
        // the user is only asked to agree.
        opt_input.setOnCodeFinishListener(optCode -> {
            Log.e(TAG, "opt input = " + optCode);
            this.optCode = optCode;
            if (box_terms.isChecked()) {
                phoneSign(optCode);
            } else {
                ToastUtil.showToast(LoginActivity.this, getString(R.string.Login_PleaseAgreeDelegate));
            }
        });
        // Re-submits when the box becomes ticked while a complete code is entered. This is also
        // how a confirmation from the code input's terms dialog finishes the login.
        box_terms.setOnCheckedChangeListener((button, isChecked) -> {
            //验证码已经输入 需重新激活验证逻辑
            if (!StrUtil.isEmpty(optCode) && opt_input.isInputFinish() && isChecked)
                phoneSign(optCode);

        });
    }

    @Override
    protected LoginPresenter bindPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        // Registered here and removed in onDestroy.
        ActivityCacheManager.addActivity(this);
        countryCode = DataManager.getInstance().getDFCode();
        if (!StrUtil.isEmpty(countryCode)) {
            tv_countryCore.setText("+" + countryCode);
        }
        // Agreement is not carried over, so each opening of the screen starts with the box
        // unticked.
        box_terms.setChecked(false);
        String str = getString(R.string.Login_DelegateTitle);
        SpannableString ss = new SpannableString(str);
        // Underlines all but the first and last characters; for a 10-character title that is
        // indexes 1 to 8. The title needs at least two characters for this range.
        ss.setSpan(new UnderlineSpan(), 1, str.length() - 1, 0);
        tv_link.setText(ss);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The chosen code is shown and saved as the default for the next opening. requireNonNull
        // fails fast if RESULT_OK arrives without data.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {//Phone code
            countryCode = Objects.requireNonNull(data).getStringExtra("data");
            tv_countryCore.setText("+ " + countryCode);
            DataManager.getInstance().setDFCode(data.getStringExtra("data"));
        } else if (requestCode == SIGN_GOOGLE) {
            handleGoogleResult(GoogleSignIn.getSignedInAccountFromIntent(data));
        }
    }

    @Override
    protected void onDestroy() {
        ActivityCacheManager.removeActivity(this);
        // Stops a running countdown so it does not keep ticking against a destroyed view.
        if (!btn_opt.isFinish()) btn_opt.cancel();
        if (mHandler != null) {
            // Passing null removes every pending callback and message, including a delayed 998.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        openId = "";
        type = "";
        name = "";
        head = "";
        super.onDestroy();
    }

    @OnClick({
            R.id.tv_countryCore,
            R.id.login_iv_point,
            R.id.btn_opt,
            R.id.login_tv_terms,
            R.id.login_tv_link,
            R.id.login_tv_policy,
            R.id.btn_facebook,
            R.id.btn_google
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_countryCore:
            case R.id.login_iv_point:
                PhoneCodeActivity.startAction(LoginActivity.this, REQUEST_CODE);
                break;
            case R.id.btn_opt:
                // Taps are ignored while the resend countdown runs.
                if (!btn_opt.isFinish()) return;// 判断是否正在倒计时
                if (!box_terms.isChecked()) {
                    showTermsDialog(btn_opt.getId());
                } else
                    getOpt();
                break;
            // The terms label and the Facebook button are bound but do nothing when tapped.
            case R.id.login_tv_terms:
                break;
            case R.id.login_tv_link:
                TermsH5Activity.startAction(LoginActivity.this);
                break;
            case R.id.login_tv_policy:
                PolicyH5Activity.startAction(LoginActivity.this);
                break;
            case R.id.btn_facebook:
                break;
            case R.id.btn_google:
                if (!box_terms.isChecked())
                    showTermsDialog(btnGoogle.getId());
                else
                    checkGoogle();
                break;
            default:
                break;
        }
    }

    private void getOpt() {
        if (StrUtil.isEmpty(countryCode)) {
            ToastUtil.showToast(LoginActivity.this, getString(R.string.Login_PleaseChooseCountryCode));
        } else if (StrUtil.isEmpty(phone = edt_phone.getText().toString()) || phone.length() < 6) {
            ToastUtil.showToast(LoginActivity.this, getString(R.string.Login_PleaseInputPhone));
        } else {
            // Clears any earlier code before requesting a new one.
            opt_input.setInputText(null);
            getPresenter().getPhoneCode(countryCode, phone);
        }
    }

    @Override
    public void startCountDown() {
        // Starts only when idle, so a repeated callback does not restart the count.
        if (btn_opt.isFinish()) btn_opt.start();
    }

    public void startMainView() {
        MainActivity.startAction(LoginActivity.this, true);
    }

    @Override
    public void getOTPResult(boolean result) {
        // A rejected code is wiped and focus returns to the input so it can be typed again.
        if (!result) {
            opt_input.setInputText(null);
            opt_input.reFreshFocus();
        }
    }

    public void dismissDialog() {
        DialogUtil.getInstance().dismissLoading();
    }

    public void setOptCode(String opt) {
        opt_input.setInputText(opt);
    }

    @Override
    public void startBindPhoneActivity() {
        CheckPhoneActivity.startAction(LoginActivity.this, head, name, openId, type);
    }


    @Override
    public void onLoginFinish() {
        startMainView();
        finish();
    }

    @Override
    public void onLoadingFinish() {
        // Closes the loading dialog 300 ms later through the handler's 998 message, not at once.
        mHandler.sendEmptyMessageDelayed(998, 300);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(LoginActivity.this, msg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so this screen cannot be left with it.
        if (keyCode == KeyEvent.KEYCODE_BACK) return true;
        return super.onKeyDown(keyCode, event);
    }

    private void phoneSign(String opt) {
        // Re-reads the number, since it may have been edited after the code was sent. Agreement is
        // saved before the presenter login.
        if (StrUtil.isEmpty(phone = edt_phone.getText().toString())) {
            ToastUtil.showToast(LoginActivity.this, getString(R.string.Login_PleaseInputPhone));
        } else {
            DataManager.getInstance().setAgreeTerms(true);
            getPresenter().login(countryCode, phone, opt);
        }
    }

    private void checkGoogle() {
        // Signs out of the cached Google account first, so the sign-in intent does not reuse the
        // previous one.
        mGoogleSignClient.signOut();
        Intent signInIntent = mGoogleSignClient.getSignInIntent();
        startActivityForResult(signInIntent, SIGN_GOOGLE);
    }

    private void handleGoogleResult(Task<GoogleSignInAccount> task) {
        // Only a successful task with an account goes on; an exception is printed and otherwise
        // dropped. The profile is stored before the presenter call so a later phone-binding
        // request can pass it on.
        if (task.isSuccessful()) {
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                if (account != null) {
                    String id = account.getId();
                    String name = account.getDisplayName();
                    Uri avatar = account.getPhotoUrl();
                    openId = id;
                    this.name = name;
                    // A missing photo becomes an empty string.
                    head = avatar == null ? "" : avatar.toString();
                    type = "google";
                    getPresenter().loginPlatformNew("google", id);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replays the action the terms dialog blocked, keyed by the view id it was given. Other ids do
     * nothing.
     */
    private void dealLogin(int id) {
        switch (id) {
            case R.id.btn_opt:
                getOpt();
                break;
            case R.id.btn_google:
                checkGoogle();
                break;
            default:
                break;
        }
    }

    private void showTermsDialog(int id) {
        // Cancel leaves the box unticked and does nothing else.
        DialogUtil.getInstance().showTermsNotify(this, new DialogSelectListener() {
            @Override
            public void onDefine() {
                box_terms.setChecked(true);
                dealLogin(id);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    public static void startAction(Activity activity) {
        // Clears stored login data first. CLEAR_TOP finishes any activities above an existing
        // instance of this screen in the task.
        DataManager.getInstance().cleanLogin();
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}

/*
 * Lets the user change the e-mail address. startAction opens the screen for a result with the
 * current address, and initToolBar prefills the field. The save click validates the trimmed input,
 * then asks ProfileEditPresenter to update the "email" field. The presenter reports back through
 * the IProfileEditView callbacks, and only onSaveSuccess sets RESULT_OK. The screen therefore
 * stays open, with the typed text, until that callback or a back tap.
 */
package com.welbebex.brazil.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbebex.brazil.R;
import com.welbebex.brazil.base.BaseActivity;
import com.welbebex.brazil.ui.mine.contract.ProfileEditContract;
import com.welbebex.brazil.ui.mine.presenter.ProfileEditPresenter;
import com.welbebex.brazil.util.DialogUtil;
import com.welbebex.brazil.util.StrUtil;
import com.welbebex.brazil.util.ToastUtil;

/**
 * Edits the e-mail. A well-formed address is saved on the server, then returned to ProfileActivity
 * as "email".
 */
public class ProfileEmailActivity extends BaseActivity<ProfileEditPresenter> implements ProfileEditContract.IProfileEditView {

    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.email_edt_input)
    EditText edt_email;
    @BindView(R.id.email_btn_save)
    Button btn_save;

    private String email;

    /**
     * The caller's onActivityResult gets requestCode back and uses it to tell this result apart
     * from others.
     */
    public static void startAction(Activity activity, String email, int requestCode) {
        Intent intent = new Intent(activity, ProfileEmailActivity.class);
        intent.putExtra("email", email);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_profile_email;
    }

    @Override
    protected ProfileEditPresenter bindPresenter() {
        return new ProfileEditPresenter(this);
    }

    /**
     * attachView links the presenter to this activity so that onSaveSuccess, showMsg and
     * onLoadingFinish reach it.
     */
    @Override
    protected void bindView() {
        getPresenter().attachView(this);
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        setBlueTitle(toolbar, toolbarTitle, getString(R.string.lay_email), true);
        // The extra may be absent, leaving email null; the isEmpty check below then keeps the
        // field blank.
        if (getIntent() != null) {
            email = getIntent().getStringExtra("email");
        }
        if (!StrUtil.isEmpty(email)) {
            edt_email.setText(email);
            // This puts the cursor after the prefilled text; for a value of 12 characters, the
            // cursor goes to position 12.
            edt_email.setSelection(email.length());
        }
    }

    @OnClick({R.id.toolbar_back, R.id.email_btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.email_btn_save:
                // The trimmed input overwrites the field, so onSaveSuccess returns exactly the
                // value that was sent, not the original extra.
                email = edt_email.getText().toString().trim();
                if (StrUtil.isEmpty(email)) {
                    showMsg(getString(R.string.WalletAddCard_page_enter_email));
                } else if (!StrUtil.emailFormat(email)) {
                    showMsg(getString(R.string.MySelf_Alert_ErrorEmail));
                } else {
                    getPresenter().updateProfile("email", email);
                }
                break;
        }
    }

    @Override
    public void onSaveSuccess() {
        // This returns the saved value under the same key the screen was opened with, so the
        // caller reads one key both ways.
        setResult(RESULT_OK, new Intent().putExtra("email", email));
        finish();
    }

    @Override
    public void showMsg(String msg) {
        // Null or empty messages are dropped instead of showing a blank toast.
        if (!StrUtil.isEmpty(msg)) ToastUtil.showToast(this, msg);
    }

    @Override
    public void onLoadingFinish() {
        // DialogUtil is a shared instance, so this dismisses whatever loading dialog it is
        // currently showing.
        DialogUtil.getInstance().dismissLoading();
    }
}

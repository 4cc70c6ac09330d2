/*
 * Lets the user change the display name. startAction opens the screen for a result with the
 * current name, and initToolBar prefills the field. The save click sends any non-blank trimmed
 * text to ProfileEditPresenter as the "name" field. The presenter answers through the
 * IProfileEditView callbacks, and only onSaveSuccess sets RESULT_OK. Until that callback, or a
 * back tap, the screen and the typed text stay in place.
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
 * Edits the user name. It is saved on the server, then returned to ProfileActivity as "name".
 */
public class ProfileNameActivity extends BaseActivity<ProfileEditPresenter> implements ProfileEditContract.IProfileEditView {

    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.name_edt_input)
    EditText edt_name;
    @BindView(R.id.name_btn_save)
    Button btn_save;

    private String name;

    /**
     * The caller's onActivityResult gets requestCode back and uses it to pick out this result.
     */
    public static void startAction(Activity activity, String name, int requestCode) {
        Intent intent = new Intent(activity, ProfileNameActivity.class);
        intent.putExtra("name", name);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_profile_name;
    }

    @Override
    protected ProfileEditPresenter bindPresenter() {
        return new ProfileEditPresenter(this);
    }

    @Override
    protected void bindView() {
        // attachView links the presenter to this activity so its save, message and loading
        // callbacks arrive here.
        getPresenter().attachView(this);
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        setBlueTitle(toolbar, toolbarTitle, getString(R.string.lay_name), true);
        // A missing extra leaves name null, and the isEmpty check below then keeps the field
        // blank.
        if (getIntent() != null) {
            name = getIntent().getStringExtra("name");
        }
        if (!StrUtil.isEmpty(name)) {
            edt_name.setText(name);
            // This places the cursor after the prefilled name; for a 6-character name, the cursor
            // goes to position 6.
            edt_name.setSelection(name.length());
        }
    }

    @OnClick({R.id.toolbar_back, R.id.name_btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.name_btn_save:
                // The trimmed text is stored before validation, so onSaveSuccess returns what was
                // actually sent.
                name = edt_name.getText().toString().trim();
                // Only blank input is refused here; there is no length or character check before
                // the request.
                if (StrUtil.isEmpty(name)) {
                    showMsg(getString(R.string.Profile_Alert_EnterName));
                } else {
                    getPresenter().updateProfile("name", name);
                }
                break;
        }
    }

    @Override
    public void onSaveSuccess() {
        // This returns the saved value under the same "name" key the screen was opened with.
        setResult(RESULT_OK, new Intent().putExtra("name", name));
        finish();
    }

    @Override
    public void showMsg(String msg) {
        // Null or empty messages are skipped, so no blank toast appears.
        if (!StrUtil.isEmpty(msg)) ToastUtil.showToast(this, msg);
    }

    @Override
    public void onLoadingFinish() {
        // DialogUtil is a shared instance, so this closes whatever loading dialog it is showing.
        DialogUtil.getInstance().dismissLoading();
    }
}

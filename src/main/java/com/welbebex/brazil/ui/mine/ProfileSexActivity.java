/*
 * Lets the user choose man (0) or woman (1), saves the choice through ProfileEditPresenter and
 * hands it back to the caller only after the server accepts it. startAction passes the current
 * value as the "sex" extra, initToolBar reads it, wires the row clicks and draws the marks, and
 * the save button calls updateProfile. The presenter's success callback onSaveSuccess then sets
 * RESULT_OK with the same "sex" extra and closes the screen. On a failed save the screen stays
 * open, and only the loading dialog is closed and a toast shown.
 */
package com.welbebex.brazil.ui.mine;

import android.app.Activity;
import android.content.Intent;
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
import com.welbebex.brazil.ui.mine.contract.ProfileEditContract;
import com.welbebex.brazil.ui.mine.presenter.ProfileEditPresenter;
import com.welbebex.brazil.util.DialogUtil;
import com.welbebex.brazil.util.StrUtil;
import com.welbebex.brazil.util.ToastUtil;

/**
 * Picks the sex (0 man, 1 woman). It is saved on the server, then returned to ProfileActivity as
 * "sex".
 */
public class ProfileSexActivity extends BaseActivity<ProfileEditPresenter> implements ProfileEditContract.IProfileEditView {

    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.sex_rb_man)
    ImageView rb_man;
    @BindView(R.id.sex_rb_woman)
    ImageView rb_woman;
    @BindView(R.id.sex_rg_select)
    LinearLayout rg_select;
    @BindView(R.id.sex_btn_save)
    Button btn_save;

    /**
     * Selected value, 0 for man and 1 for woman; it is what updateProfile sends and what
     * onSaveSuccess returns.
     */
    private int sex = 0;

    public static void startAction(Activity activity, Integer sex, int requestCode) {
        Intent intent = new Intent(activity, ProfileSexActivity.class);
        // A null current value is sent as 0, so the screen opens with man selected.
        intent.putExtra("sex", sex == null ? 0 : sex);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_profile_sex;
    }

    @Override
    protected ProfileEditPresenter bindPresenter() {
        return new ProfileEditPresenter(this);
    }

    @Override
    protected void bindView() {
        getPresenter().attachView(this);
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        setBlueTitle(toolbar, toolbarTitle, getString(R.string.lay_sex), true);
        if (getIntent() != null) {
            // Any nonzero extra is read as 1, so an extra of 2 selects woman; without an intent
            // the field keeps 0.
            sex = getIntent().getIntExtra("sex", 0) == 0 ? 0 : 1;
        }
        // The rows of sex_rg_select act as a radio group: row 0 is man, row 1 woman.
        for (int i = 0; i < rg_select.getChildCount(); i++) {
            // The loop index is copied to a final local so each lambda keeps its own row number:
            // row 0 sets 0, row 1 sets 1.
            final int index = i;
            rg_select.getChildAt(i).setOnClickListener(v -> setSex(index));
        }
        // Draws the marks for the incoming value; without it the icons would not show the value
        // the screen was opened with.
        setSex(sex);
    }

    private void setSex(int sex) {
        this.sex = sex;
        // Blue check on the chosen row and gray on the other; only 0 counts as man, every other
        // value marks woman.
        rb_man.setImageResource(sex == 0 ? R.mipmap.icon_right_blue : R.mipmap.icon_right_gray);
        rb_woman.setImageResource(sex == 0 ? R.mipmap.icon_right_gray : R.mipmap.icon_right_blue);
    }

    @OnClick({R.id.toolbar_back, R.id.sex_btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.sex_btn_save:
                // No result is set here; the screen waits for onSaveSuccess, so a failed save
                // leaves the caller's value unchanged.
                getPresenter().updateProfile("sex", sex);
                break;
        }
    }

    @Override
    public void onSaveSuccess() {
        // Returns the value that was sent, read from the field when the success arrives.
        setResult(RESULT_OK, new Intent().putExtra("sex", sex));
        finish();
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

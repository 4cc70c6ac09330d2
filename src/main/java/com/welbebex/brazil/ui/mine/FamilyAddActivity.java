/*
 * Collects a country code, phone number, relationship and spending limit for a new family member,
 * then sends them with a host id to the presenter. initData reads the host id from the "data"
 * extra, and initToolBar seeds the country code from the stored default. Taps on the code or limit
 * views open pickers for a result, and onActivityResult copies each choice into countryCode or
 * limitMoney. The upload button runs checkAndSave, which submits only when every field is set; the
 * presenter reports back through showMsg and onLoadingFinish.
 */
package com.welbebex.brazil.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbebex.brazil.R;
import com.welbebex.brazil.base.BaseActivity;
import com.welbebex.brazil.ui.account.PhoneCodeActivity;
import com.welbebex.brazil.ui.mine.contract.FamilyContract;
import com.welbebex.brazil.ui.mine.presenter.FamilyAddPresenter;
import com.welbebex.brazil.util.DataManager;
import com.welbebex.brazil.util.DialogUtil;
import com.welbebex.brazil.util.StrUtil;
import com.welbebex.brazil.util.ToastUtil;

public class FamilyAddActivity
  extends BaseActivity<FamilyAddPresenter>
  implements FamilyContract.IFamilyAddView
{
  private static final String TAG = "FamilyAddActivity";
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.add_btn_upload)
  Button btn_upload;
  @BindView(R.id.add_edt_phone)
  EditText edt_phone;
  @BindView(R.id.add_edt_relate)
  EditText edt_relate;
  @BindView(R.id.add_iv_point)
  ImageView iv_point;
  @BindView(R.id.add_ll_set)
  LinearLayout ll_setNum;
  @BindView(R.id.toolbar_back)
  ImageView toolbarBack;
  @BindView(R.id.toolbar_title)
  TextView toolbarTitle;
  @BindView(R.id.add_tv_countryCore)
  TextView tv_core;
  @BindView(R.id.add_tv_setNum) TextView tv_setNum;
  /**
   * hostId stays null when the launch intent lacks the extra, and countryCode is replaced each
   * time the code picker returns OK.
   */
  private String hostId = null, countryCode = null;
  /**
   * Zero means no limit has been picked yet, and checkAndSave treats that as a missing field.
   */
  private double limitMoney = 0.0;
  /**
   * Request codes of the country-code picker and the limit picker.
   */
  private static final int REQUEST_CODE = 123;
  private static final int REQUEST_LIMIT = 124;

  @Override
  protected int getRootLayoutId() {
    return R.layout.activity_family_add;
  }

  @Override
  protected FamilyAddPresenter bindPresenter() {
    return new FamilyAddPresenter(this);
  }

  @Override
  protected void bindView() {
    // Attaching this view is what lets the presenter call showMsg and onLoadingFinish later.
    getPresenter().attachView(this);
  }

  @Override
  protected void initData() {
    super.initData();
    if (getIntent() != null) {
      this.hostId = getIntent().getStringExtra("data");
    }
  }

  @Override
  protected void initToolBar() {
    super.initToolBar();
    setBlueTitle(this.toolbar, this.toolbarTitle, getString(R.string.title_family_add), true);
    this.countryCode = DataManager.getInstance().getDFCode();
    // The label is set only when the stored code passes the check, so a stored code of 55 shows as
    // +55.
    if (!StrUtil.isEmpty(this.countryCode)) {
      this.tv_core.setText("+" + this.countryCode);
    }
  }

  // Both pickers return their choice under the "data" extra
  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled picker leaves the current values untouched.
    if (resultCode == RESULT_OK) {
      // The request code tells which picker answered, because both return their value under the
      // same key.
      if (requestCode == REQUEST_CODE) {
        this.countryCode = data.getStringExtra("data");
        this.tv_core.setText("+ " + this.countryCode);
      } else if (requestCode == REQUEST_LIMIT) {
        // The fallback of 50.0 applies only when the result carries no double extra.
        this.limitMoney = data.getDoubleExtra("data", 50.0D);
        this.tv_setNum.setText(
            String.format(getString(R.string.tx_money), StrUtil.doubleFormatTow(this.limitMoney)));
      }
    }
  }

  @Override
  public void showMsg(String msg) {
    ToastUtil.showToast(this, msg);
  }

  @Override
  public void onLoadingFinish() {
    DialogUtil.getInstance().dismissLoading();
  }

  @OnClick({R.id.toolbar_back, R.id.add_tv_countryCore, R.id.add_iv_point, R.id.add_tv_setNum, R.id.add_ll_set, R.id.add_btn_upload})
  public void onViewClicked(View view) {
    // The point icon and the code label both open the country-code picker, and the row and its
    // label both open the limit picker, each with its own request code.
    switch (view.getId()) {
      case R.id.add_iv_point:
      case R.id.add_tv_countryCore:
        PhoneCodeActivity.startAction(this, REQUEST_CODE);
        break;

      case R.id.add_ll_set:
      case R.id.add_tv_setNum:
        FamilyLimitActivity.startAction(this, REQUEST_LIMIT);
        break;

      case R.id.add_btn_upload:
        checkAndSave();
        break;

      case R.id.toolbar_back:
        finish();
        break;
    }
  }

  /**
   * The checks run in a fixed order and stop at the first gap with its own toast. With a code set
   * but an empty phone, only the null-phone alert shows and the relationship is never read.
   */
  private void checkAndSave() {
    if (StrUtil.isEmpty(this.countryCode)) {
      ToastUtil.showToast(this, getString(R.string.FamilyAdd_Alert_PleasePhoneCode));

      return;
    }
    String phone = this.edt_phone.getText().toString();
    if (StrUtil.isEmpty(phone)) {
      ToastUtil.showToast(this, getString(R.string.FamilyAdd_Alert_NullPhone));

      return;
    }
    String relate = this.edt_relate.getText().toString();
    if (StrUtil.isEmpty(relate)) {
      ToastUtil.showToast(this, getString(R.string.FamilyAdd_Alert_NullRelationship));

      return;
    }
    // An exact comparison is enough because limitMoney is only ever the initial zero or a value
    // copied from the limit picker.
    if (this.limitMoney == 0.0D) {
      ToastUtil.showToast(this, getString(R.string.FamilyAdd_Alert_SetMoney));

      return;
    }
    getPresenter().addFamilyMember(this.hostId, this.countryCode, phone, relate, this.limitMoney);
  }

  /**
   * The id travels as the "data" extra that initData reads back into hostId.
   */
  public static void startAction(Activity activity, String id) {
    Intent intent = new Intent(activity, FamilyAddActivity.class);
    // FLAG_ACTIVITY_CLEAR_TOP makes Android close the activities above an instance of this screen
    // already in the task, instead of stacking another copy on top.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra("data", id);
    activity.startActivity(intent);
  }
}

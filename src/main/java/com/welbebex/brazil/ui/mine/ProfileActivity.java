/*
 * Shows the user's profile screen and sends each edit to a ProfilePresenter, which holds the
 * shared userInfo object. The activity asks for that object after a short delay and draws it in
 * refreshLayout. Each later edit changes the same object before the presenter is asked to refresh
 * or upload it. Name, sex and email are edited in separate activities, and their results return
 * through onActivityResult, keyed by request code. Birth date uses a date picker on this screen.
 * The head image goes through a permission request, a camera-or-album choice, a square crop and
 * compression before it is uploaded, and Google linking passes the returned account id to the
 * presenter.
 */
package com.welbebex.brazil.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.share.picker.date.DatePickerPopWin;
import com.share.picker.photo.FileUriUtil;
import com.welbebex.brazil.R;
import com.welbebex.brazil.base.BaseActivity;
import com.welbebex.brazil.control.PhotoSelectListener;
import com.welbebex.brazil.control.RequestPermissionListener;
import com.welbebex.brazil.entity.UserInfo;
import com.welbebex.brazil.ui.mine.contract.ProfileContract;
import com.welbebex.brazil.ui.mine.presenter.ProfilePresenter;
import com.welbebex.brazil.util.DateUtil;
import com.welbebex.brazil.util.DialogUtil;
import com.welbebex.brazil.util.StrUtil;
import com.welbebex.brazil.util.ToastUtil;
import com.sl.utakephoto.compress.CompressConfig;
import com.sl.utakephoto.crop.CropOptions;
import com.sl.utakephoto.exception.TakeException;
import com.sl.utakephoto.manager.ITakePhotoResult;
import com.sl.utakephoto.manager.TakePhotoManager;
import com.sl.utakephoto.manager.UTakePhoto;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.InputStream;
import java.util.List;

public class ProfileActivity extends BaseActivity<ProfilePresenter> implements ProfileContract.IProfileView {
    private static final String TAG = ProfileActivity.class.getSimpleName();

    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.civ_head)
    CircleImageView civ_head;
    @BindView(R.id.profile_ll_head)
    LinearLayout ll_head;

    @BindView(R.id.profile_tv_name)
    TextView tv_name;
    @BindView(R.id.profile_ll_name)
    LinearLayout ll_name;

    @BindView(R.id.profile_tv_birth)
    TextView tv_birth;
    @BindView(R.id.profile_ll_birth)
    LinearLayout ll_birth;

    @BindView(R.id.profile_tv_sex)
    TextView tv_sex;
    @BindView(R.id.profile_ll_sex)
    LinearLayout ll_sex;

    @BindView(R.id.profile_tv_email)
    TextView tv_email;
    @BindView(R.id.profile_ll_email)
    LinearLayout ll_email;

    @BindView(R.id.profile_tv_phone)
    TextView tv_phone;
    @BindView(R.id.profile_ll_phone)
    LinearLayout ll_phone;

    @BindView(R.id.profile_tv_facebook)
    TextView tv_facebook;

    @BindView(R.id.profile_ll_facebook)
    LinearLayout ll_facebook;

    @BindView(R.id.profile_tv_google)
    TextView tv_google;

    @BindView(R.id.profile_ll_google)
    LinearLayout ll_google;

    @BindView(R.id.profile_tv_cpf)
    TextView tv_cpf;

    /**
     * Used only for the delayed getUserInfo call. onDestroy clears and nulls it, which is why
     * initData checks it for null.
     */
    private Handler mHandler = new Handler();
    /**
     * Set to true when the photo permissions are granted, and set back to false when a photo
     * source is chosen or the screen pauses. While it is true, initData skips its delayed reload.
     */
    private boolean isRequestPer = false;

    /**
     * onActivityResult checks this code before the RESULT_OK guard, so the sign-in result always
     * reaches handleGoogleResult.
     */
    public static final int REQUEST_SIGN_GOOGLE = 35;
    public static final int REQUEST_SIGN_FACEBOOK = 36;
    private GoogleSignInClient mGoogleSignClient = null;

    /**
     * Built on the first toSelectImg call and reused for later picks. The crop and compress
     * settings below are built once in the same way.
     */
    private TakePhotoManager takeManager = null;//获取系统相册 或者 本地相机 的管理器
    private CropOptions cropOptions = null;//裁剪选项参数
    private CompressConfig compressConfig = null;//压缩参数

    /**
     * onActivityResult switches on these editor codes, so they must stay distinct from each other
     * and from the sign-in codes.
     */
    private static final int REQUEST_NAME = 0x47;
    private static final int REQUEST_SEX = 0x48;
    private static final int REQUEST_EMAIL = 0x49;

    /**
     * Date text that preselects the picker. It is filled from the loaded birthday, formatted as
     * yyyy-MM-dd, or from the picker's own fullTime.
     */
    private String birthTime = null;

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_mine_profile;
    }

    @Override
    protected void bindView() {
        // Registers this activity as the presenter's view, so callbacks such as refreshLayout,
        // showMsg and onLoadingFinish can reach it.
        getPresenter().attachView(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Asks Google Sign-In for email and id. handleGoogleResult sends only the id to the
        // presenter.
        mGoogleSignClient = GoogleSignIn.getClient(this, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestId().build());
        // Skips the reload while a photo flow holds isRequestPer, or after onDestroy has released
        // the handler.
        if (null != mHandler && !isRequestPer) {
            //延迟显示数据
            mHandler.postDelayed(() -> getPresenter().getUserInfo(), 400);
        }
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        setBlueTitle(toolbar, toolbarTitle, getString(R.string.title_mine_profile), true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Google is handled before the resultCode check because its outcome is read from the Task.
        // A cancelled sign-in gives an unsuccessful task, which handleGoogleResult ignores.
        if (requestCode == REQUEST_SIGN_GOOGLE) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleGoogleResult(task);
            return;
        }

        // If the user backs out of an editor, the label and the presenter stay as they were.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_NAME:
                String name = data.getStringExtra("name");
                // An empty name returns nothing, so the label and the presenter keep their old
                // values.
                if (StrUtil.isEmpty(name)) break;
                tv_name.setText(name);
                // Changes the presenter's shared userInfo in place and sends the whole object, so
                // the other fields go along unchanged.
                getPresenter().userInfo.setName(name);
                getPresenter().refreshUser(getPresenter().userInfo);
                break;
            case REQUEST_SEX:
                // A missing extra falls back to 0, which shows the man label. Any other value, for
                // example 1, shows the woman label, the same mapping refreshLayout uses.
                int sex = data.getIntExtra("sex", 0);
                tv_sex.setText(getText(sex == 0 ? R.string.MySelf_page_SexMan : R.string.MySelf_page_SexWoman));
                getPresenter().userInfo.setSex(sex);
                getPresenter().refreshUser(getPresenter().userInfo);
                break;
            case REQUEST_EMAIL:
                String email = data.getStringExtra("email");
                if (StrUtil.isEmpty(email)) break;
                // The label shows the masked form from hideEmail, while userInfo stores the full
                // text.
                tv_email.setText(StrUtil.isEmpty(email) ? "" : StrUtil.hideEmail(email));
                getPresenter().userInfo.setEmail(email);
                getPresenter().refreshUser(getPresenter().userInfo);
                break;
            default:
                break;
        }
    }

    /**
     * Signs the client out first, so the sign-in intent starts without a cached account. The
     * result comes back under REQUEST_SIGN_GOOGLE.
     */
    private void checkGoogle() {
        //注册google信息返回界面
        mGoogleSignClient.signOut();
        Intent signInIntent = mGoogleSignClient.getSignInIntent();
        startActivityForResult(signInIntent, REQUEST_SIGN_GOOGLE);
    }

    /**
     * Binds only when the task succeeded and returned a non-null account. getResult throws if the
     * task failed, and any exception is printed and dropped, leaving the screen unchanged.
     */
    private void handleGoogleResult(Task<GoogleSignInAccount> task) {
        try {
            if (task.isSuccessful()) {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                if (null != account) {
                    String id = account.getId();
                    getPresenter().bindPlatform("google", id);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadingFinish() {
        DialogUtil.getInstance().dismissLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mHandler) {
            // Removes the pending delayed getUserInfo so it cannot run after destruction. Nulling
            // the handler also makes the guard in initData skip.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @OnClick({R.id.toolbar_back, R.id.civ_head, R.id.profile_ll_head, R.id.profile_ll_name,
            R.id.profile_ll_birth, R.id.profile_ll_sex, R.id.profile_ll_email,
            R.id.profile_ll_phone, R.id.profile_ll_facebook, R.id.profile_ll_google})
    public void onViewClicked(View view) {
        // Clicks from every view listed in @OnClick arrive here. The phone and facebook rows have
        // no case, so they fall to default and do nothing.
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.civ_head:
            case R.id.profile_ll_head:
                onHeadClicked();
                break;
            case R.id.profile_ll_birth:
                //检查到为空，则设置一个默认时间
                showBirthSelect(StrUtil.isEmpty(birthTime) ? "2019-03-10" : birthTime);
                break;
            case R.id.profile_ll_email:
                // The editor activities open only while the presenter holds a userInfo. While it
                // is null, a tap does nothing.
                if (getPresenter().userInfo != null) {
                    ProfileEmailActivity.startAction(ProfileActivity.this, getPresenter().userInfo.getEmail(), REQUEST_EMAIL);
                }
                break;
            case R.id.profile_ll_google:
                // Linking starts only when the google flag is 0, the value refreshLayout labels as
                // not bound.
                if (getPresenter().userInfo != null && getPresenter().userInfo.getGoogle() == 0)
                    checkGoogle();
                break;
            case R.id.profile_ll_name:
                if (getPresenter().userInfo != null)
                    ProfileNameActivity.startAction(this, getPresenter().userInfo.getName(), REQUEST_NAME);
                break;
            case R.id.profile_ll_sex:
                if (getPresenter().userInfo != null)
                    ProfileSexActivity.startAction(this, getPresenter().userInfo.getSex(), REQUEST_SEX);
                break;
            default:
                break;
        }
    }

    private void onHeadClicked() {
        // All three permissions are requested together. The source dialog opens only in onGranted,
        // and a denial is ignored without any message.
        requestPermission(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                new RequestPermissionListener() {
                    @Override
                    public void onGranted() {
                        //拍照、相册权限都满足时
                        isRequestPer = true;
                        // A code that is neither camera nor album still clears isRequestPer but
                        // opens nothing.
                        DialogUtil.getInstance().showSelectDialog(ProfileActivity.this, new PhotoSelectListener() {
                            @Override
                            public void onRequestCode(int code) {
                                isRequestPer = false;
                                if (code == PhotoSelectListener.PHOTO_CAMERA) {
                                    //相机拍照
                                    toSelectImg(true);
                                } else if (code == PhotoSelectListener.PHOTO_ALBUM) {
                                    //本地相册
                                    toSelectImg(false);
                                }
                            }
                        });
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) { }
                });
    }

    private void showBirthSelect(String birthDate) {
        // When a date is picked, birthTime is updated so the picker reopens on the new date. The
        // label is then rebuilt from a timestamp, and the presenter receives fullTime unchanged.
        new DatePickerPopWin.Builder(this, new DatePickerPopWin.OnDatePickedListener() {


            @Override
            public void onDatePickCompleted(int year, int month, int day, String fullTime) {
                birthTime = fullTime;
                //月份需要减1再转换
                long dataTime = DateUtil.getLongByNumBer(year, month - 1, day, 0, 0, 0);
                tv_birth.setText(DateUtil.getDateDefault(dataTime));
                getPresenter().updateBirth(fullTime);
            }
        }).textConfirm(getResources().getString(R.string.l_profile_dialog_birth_confirm))
                .textCancel(getResources().getString(R.string.l_profile_dialog_birth_cancel))
                .btnTextSize(16)
                .viewTextSize(25)
                .colorCancel(Color.parseColor("#999999"))
                .colorConfirm(Color.parseColor("#009900"))
                .minYear(1975)
                .maxYear(2025)
                .dateChose(birthDate)
                .build().showPopWin(this);
    }

    private void toSelectImg(boolean isTakePhoto) {
        // Created once per activity and kept, so later picks reuse the same manager.
        if (takeManager == null) {
            takeManager = UTakePhoto.with(this);
        }
        if (isTakePhoto) {
            //系统相机
            takeManager.openCamera();
        } else {
            // The album is opened with ACTION_PICK on the external images collection.
            takeManager.openAlbum(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
        }
        if (cropOptions == null)
            cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(true).create();
        takeManager.setCrop(cropOptions);

        if (compressConfig == null)
            compressConfig = new CompressConfig.Builder().setLeastCompressSize(80).create();
        takeManager.setCompressConfig(compressConfig);

        // Crop and compression are attached before build, which receives the outcome callbacks.
        takeManager.build(new ITakePhotoResult() {
            @Override
            public void takeSuccess(List<Uri> images) {
                // Only the first Uri is used. Its bytes are copied into temp.jpg through
                // FileUriUtil, and the returned path is uploaded. If the copy throws, the head
                // image stays as it was and nothing is uploaded.
                if (null != images && images.size() > 0) {
                    try {
                        InputStream stream = getContentResolver().openInputStream(images.get(0));
                        String path = FileUriUtil.InputStream2File(ProfileActivity.this, stream, "temp.jpg", images.get(0));
                        Log.i(TAG, "Crop Photo :" + path);
                        // Shows the new image from the local Uri right away, without waiting for
                        // the upload.
                        civ_head.setImageURI(images.get(0));
                        getPresenter().upLoadPhoto(path);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void takeCancel() {
            }

            @Override
            public void takeFailure(TakeException exception) {
                // A failure with no message shows no toast.
                if (null != exception && null != exception.getMessage())
                    showMsg(exception.getMessage());
            }
        });
    }

    @Override
    public void refreshLayout(UserInfo userInfo) {
        if (userInfo != null) {
            if (!StrUtil.isEmpty(userInfo.getHead())) {
                // The head is loaded only when its text is non-empty; otherwise the current image
                // stays. A placeholder shows while Glide loads.
                Glide.with(this).asBitmap().load(userInfo.getHead())
                        .placeholder(R.mipmap.ic_default_head).into(civ_head);
            }
            // One try block covers every label. An exception, such as Long.parseLong failing on a
            // non-numeric birthday, stops at that point, and because birthday comes last,
            // birthTime and the birth label then keep their old values.
            try {
                tv_name.setText(StrUtil.isEmpty(userInfo.getName()) ? "" : userInfo.getName());
                tv_sex.setText(userInfo.getSex() == 0 ? getText(R.string.MySelf_page_SexMan) : getText(R.string.MySelf_page_SexWoman));

                String email = userInfo.getEmail();
                // The email is trimmed before it is masked.
                tv_email.setText(StrUtil.isEmpty(email) ? "" : StrUtil.hideEmail(userInfo.getEmail().trim()));
                tv_phone.setText(StrUtil.isEmpty(userInfo.getPhone()) ? "" : StrUtil.hidePhone(userInfo.getPhone()));

                // A flag of 0 shows not bound, and any other value shows bound.
                tv_google.setText(userInfo.getGoogle() == 0 ? getText(R.string.MySelf_page_NotBind) : getText(R.string.MySelf_page_Bind));
                tv_facebook.setText(userInfo.getFacebook() == 0 ? getText(R.string.MySelf_page_NotBind) : getText(R.string.MySelf_page_Bind));
                tv_cpf.setText(StrUtil.isEmpty(userInfo.getCpf()) ? "" : userInfo.getCpf());
                if (!StrUtil.isEmpty(userInfo.getBirthday())) {
                    // The birthday is a millisecond timestamp string. It is turned into yyyy-MM-dd
                    // text to preselect the picker, and formatted separately for the label.
                    birthTime = DateUtil.getStringByFormat(Long.parseLong(userInfo.getBirthday()), "yyyy-MM-dd");
                    long timestamp = Long.parseLong(userInfo.getBirthday());//毫秒时间戳字符串转long
                    tv_birth.setText(DateUtil.getDateDefault(timestamp));
                } else {
                    tv_birth.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            //初始化
            civ_head.setImageResource(R.mipmap.ic_billing_head);
            tv_name.setText("");
            tv_birth.setText("");
            tv_sex.setText(getString(R.string.MySelf_page_SexWoman));
            tv_email.setText("");
            tv_phone.setText("");
            tv_google.setText("Unlinked");
            tv_facebook.setText("Unlinked");
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(this, msg);
    }

    public static void startAction(Activity activity) {
        Intent intent = new Intent(activity, ProfileActivity.class);
        // If an instance of this activity is already in the task, the activities above it are
        // finished.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    @Override
    protected ProfilePresenter bindPresenter() {
        return new ProfilePresenter(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the flag so a later initData call can reload the profile.
        isRequestPer = false;
    }
}

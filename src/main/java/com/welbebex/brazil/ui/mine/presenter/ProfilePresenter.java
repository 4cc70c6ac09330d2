/*
 * Runs the profile screen: loading the profile, uploading a new head image, binding a Facebook or
 * Google account and changing the birth date, all through ProfileModel with this presenter as the
 * one callback. onSuccess tells the requests apart by response type, and userInfo holds the
 * profile last loaded or taken from DataManager. A head upload takes two steps: the HeadUpResponse
 * path is stored locally and then sent as a profile edit, whose ProfileEditResponse shows the
 * success message. bindPlatform records which platform is pending in isBindFaceBook for the
 * BindResponse branch to read.
 */
package com.welbebex.brazil.ui.mine.presenter;

import android.app.Activity;

import com.welbebex.brazil.R;
import com.welbebex.brazil.base.mvp.BaseMvpPresenter;
import com.welbebex.brazil.entity.UserInfo;
import com.welbebex.brazil.net.response.BindResponse;
import com.welbebex.brazil.net.response.HeadUpResponse;
import com.welbebex.brazil.net.response.ProfileEditResponse;
import com.welbebex.brazil.net.response.ProfileResponse;
import com.welbebex.brazil.ui.mine.contract.ProfileContract;
import com.welbebex.brazil.ui.mine.model.ProfileModel;
import com.welbebex.brazil.util.DataManager;
import com.welbebex.brazil.util.DateUtil;
import com.welbebex.brazil.util.DialogUtil;

/**
 * 个人信息页面P层实现类；
 **/

public class ProfilePresenter extends BaseMvpPresenter<ProfileContract.IProfileView> implements ProfileContract.IProfilePresenter {

    private Activity mContext;
    private ProfileModel model;                     // model层逻辑处理对象
    /**
     * Public; filled by the profile load or lazily from DataManager, and the head and bind
     * branches change this object in place.
     */
    public UserInfo userInfo;
    /**
     * Set by bindPlatform and read when its BindResponse arrives; true marks Facebook, false marks
     * Google or any other type.
     */
    private boolean isBindFaceBook = false;

    public ProfilePresenter(Activity activity) {
        mContext = activity;
        model = new ProfileModel();
    }

    @Override
    public void getUserInfo() {
        DialogUtil.getInstance().showLoading(mContext);
        addSubscribeUntilStop(model.getProfileInfo(this));
    }

    /**
     * @Function: 处理统一异常返回信息;
     * @param type
     * @param code
     * @param msg
     * */
    @Override
    public void onFault(String type, int code, String msg) {
        getView().onLoadingFinish();
        if (code == 99 || code == 600017) {
            getView().showMsg(msg);
        } else {
            getView().showMsg(msg);
        }
        // Code 88888 adds the network alert after the server message shown above.
        if (code == 88888) {
            getView().showMsg(mContext.getString(R.string.error_Alert_Network));
        }

    }

    /**
     * @Function: 处理统一请求成功回调;
     * @param response
     * */
    @Override
    public void onSuccess(Object response) {
        if (getView() != null) {
            getView().onLoadingFinish();
        }
        if (response instanceof ProfileResponse) {
            // Storing the profile in DataManager keeps the cache in step with what the view now
            // shows.
            userInfo = ((ProfileResponse) response).getData();
            if (userInfo != null) {
                DataManager.getInstance().setUser(userInfo);
                getView().refreshLayout(userInfo);
            }
        }else if (response instanceof HeadUpResponse) {
            String path = ((HeadUpResponse) response).getData().getHead();
            // Without a loaded profile the stored user is updated.
            if (userInfo == null) userInfo = DataManager.getInstance().getUser();
            if (path != null) {
                // The new head is saved locally first, then pushed to the profile as field "head";
                // that edit returns a ProfileEditResponse handled below.
                userInfo.setHead(path);
                refreshUser(userInfo);
                addSubscribeUntilStop(model.updateProfile("head", path, this));
            }
        } else if (response instanceof BindResponse) {
            getView().onLoadingFinish();
            getView().showMsg(mContext.getString(R.string.WalletAddCard_Alert_Success));
            if (userInfo == null) userInfo = DataManager.getInstance().getUser();
            // The flag picks which platform's bound marker becomes 1; any type other than
            // "facebook" counts as Google.
            if (isBindFaceBook) {
                userInfo.setFacebook(1);
            } else {
                userInfo.setGoogle(1);
            }
            getView().refreshLayout(userInfo);
        } else if (response instanceof ProfileEditResponse) {                  // 编辑用户资料
            getView().onLoadingFinish();
            getView().showMsg(mContext.getString(R.string.d_family_modify_success));
        }
    }

    /**
     * @Function: 保存用户本地信息;
     * @param userInfo
     * */
    @Override
    public void refreshUser(UserInfo userInfo) {
        DataManager.getInstance().setUser(userInfo);
    }

    @Override
    public void upLoadPhoto(String filePath) {
        DialogUtil.getInstance().showLoading(mContext);
        addSubscribeUntilStop(model.uploadHead(filePath, this));
    }

    /**
     * @Function: 连接第三方账户;
     * @param type
     * @param openId
     * */
    @Override
    public void bindPlatform(String type, String openId) {
        // The comparison is exact and case-sensitive, and a null type throws here.
        if (type.equals("facebook")) {
            isBindFaceBook = true;
        } else {
            isBindFaceBook = false;
        }
        DialogUtil.getInstance().showLoading(mContext);
        addSubscribeUntilStop(model.bindPlatform(type, openId, this));
    }

    /**
     * @Function: 更新个人资料；
     * @param newVal
     * */
    @Override
    public void updateBirth(String newVal) {
        DialogUtil.getInstance().showLoading(mContext);
        // DateUtil turns the yyyy-MM-dd text into a long that is sent as the "birth" field; the
        // success message comes from the ProfileEditResponse branch.
        long timestamp = DateUtil.getLongByFormat(newVal, "yyyy-MM-dd");
        addSubscribeUntilStop(model.updateProfile("birth", timestamp, this));
    }
}

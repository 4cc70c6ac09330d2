/*
 * Turns an editor's single-field save into a model request and maps the answer back to the view.
 * updateProfile shows the loading dialog and subscribes to ProfileModel.updateProfile with this
 * presenter as listener. onSuccess or onFault then closes the dialog through the view. Only a
 * ProfileEditResponse counts as success, which shows the modified toast and calls onSaveSuccess.
 */
package com.welbebex.brazil.ui.mine.presenter;

import android.app.Activity;

import com.welbebex.brazil.R;
import com.welbebex.brazil.base.mvp.BaseMvpPresenter;
import com.welbebex.brazil.net.response.ProfileEditResponse;
import com.welbebex.brazil.ui.mine.contract.ProfileEditContract;
import com.welbebex.brazil.ui.mine.model.ProfileModel;
import com.welbebex.brazil.util.DialogUtil;
import com.welbebex.brazil.util.StrUtil;

/**
 * Saves one profile value (ProfileNameActivity, ProfileSexActivity, ProfileEmailActivity). The
 * editor returns the value to ProfileActivity only once the server has taken it.
 */
public class ProfileEditPresenter extends BaseMvpPresenter<ProfileEditContract.IProfileEditView> implements ProfileEditContract.IProfileEditPresenter {

    private Activity mContext;
    private ProfileModel model;

    public ProfileEditPresenter(Activity activity) {
        mContext = activity;
        model = new ProfileModel();
    }

    @Override
    public void updateProfile(String key, Object value) {
        DialogUtil.getInstance().showLoading(mContext);
        // The presenter itself receives the answer, through onSuccess and onFault below.
        addSubscribeUntilStop(model.updateProfile(key, value, this));
    }

    @Override
    public void onFault(String type, int code, String msg) {
        getView().onLoadingFinish();
        // Code 88888 is replaced by the generic network message; other faults show the server
        // text, and an empty message shows nothing.
        if (code == 88888) {
            getView().showMsg(mContext.getString(R.string.error_Alert_Network));
        } else if (!StrUtil.isEmpty(msg)) {
            getView().showMsg(msg);
        }
    }

    @Override
    public void onSuccess(Object response) {
        getView().onLoadingFinish();
        // Any other response type only closes the dialog, so the editor stays open and returns
        // nothing.
        if (response instanceof ProfileEditResponse) {
            getView().showMsg(mContext.getString(R.string.d_family_modify_success));
            getView().onSaveSuccess();
        }
    }
}

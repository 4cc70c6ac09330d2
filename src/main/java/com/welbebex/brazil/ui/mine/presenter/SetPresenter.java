/*
 * Handles logout and account cancellation from the settings screen through SetModel, with this
 * presenter as the callback for both. Each request opens the loading dialog first, and both
 * callbacks end the view's loading state before anything else. Either success clears the saved
 * login in DataManager and shows the success message; a GlobalResponse also sets result code 99 on
 * the activity and finishes it.
 */
package com.welbebex.brazil.ui.mine.presenter;

import android.app.Activity;

import com.welbebex.brazil.R;
import com.welbebex.brazil.base.mvp.BaseMvpPresenter;
import com.welbebex.brazil.net.response.CancelResponse;
import com.welbebex.brazil.net.response.GlobalResponse;
import com.welbebex.brazil.ui.mine.contract.MineContract;
import com.welbebex.brazil.ui.mine.model.SetModel;
import com.welbebex.brazil.util.DataManager;
import com.welbebex.brazil.util.DialogUtil;

/**
 * 切换账号页面逻辑层实现类;
 *
 **/
public class SetPresenter extends BaseMvpPresenter<MineContract.ISetView> implements MineContract.ISetPresenter {

    private Activity mContext = null;
    private SetModel model = null;

    public SetPresenter(Activity mContext) {
        this.mContext = mContext;
        model = new SetModel();
    }

    @Override
    public void cancelAccount() {
        DialogUtil.getInstance().showLoading(mContext);
        model.cancelAccount(this);
    }

    @Override
    public void loginOut() {
        DialogUtil.getInstance().showLoading(mContext);
        model.loginOut(this);
    }

    @Override
    public void onFault(String type, int code, String msg) {
        getView().onLoadingFinish();
        if (code == 88888) {
            getView().showMsg(mContext.getString(R.string.error_Alert_Network));
        } else {
            // On a failure other than 88888, a null message shows nothing, but loading has already
            // ended.
            if (msg != null) {
                getView().showMsg(msg);
            }
        }
    }

    @Override
    public void onSuccess(Object response) {
        getView().onLoadingFinish();
        if (response instanceof GlobalResponse) {
            getView().showMsg(mContext.getString(R.string.Set_Alert_Success));
            DataManager.getInstance().cleanLogin();
            // Result code 99 is what the calling screen receives when this activity finishes.
            mContext.setResult(99);
            mContext.finish();
        } else if (response instanceof CancelResponse) {
            getView().showMsg(mContext.getString(R.string.Set_Alert_Success));
            // This branch clears the login but leaves the activity open.
            DataManager.getInstance().cleanLogin();
        }
    }

}

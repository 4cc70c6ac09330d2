/*
 * Runs the main screen's server calls and returns the results to the view. checkBorrow shows a
 * loading dialog and keeps its call until stop; updatePushToken keeps its call until destroy. Both
 * pass this presenter as the listener, so onSuccess and onFault handle the results of both calls.
 */
package com.welbebex.brazil.ui;

import android.app.Activity;

import com.welbebex.brazil.base.mvp.BaseMvpPresenter;
import com.welbebex.brazil.net.response.GlobalResponse;
import com.welbebex.brazil.util.DialogUtil;
import com.welbebex.brazil.util.StrUtil;

public class MainPresenter extends BaseMvpPresenter<MainContract.IMainView> implements MainContract.IMainPresenter
{
    private Activity mContext;
    private MainModel model=null;
    public MainPresenter(Activity context)
    {
        mContext = context;
        model = new MainModel();
    }
    @Override
    public void checkBorrow()
    {
        DialogUtil.getInstance().showLoading(mContext);
        addSubscribeUntilStop(model.queryBorrowState(this));
    }
    @Override
    public void updatePushToken(String token)
    {
        addSubscribeUntilDestroy(model.updateProfile("firebaseRegistrationToken",token,this));
    }
    @Override
    public void onFault(String type, int code, String msg)
    {
        // Closes the loading dialog, then shows msg unless the code is 600001 or msg is empty;
        // only failures of type GlobalResponse reach checkResult.
        getView().onLoadingFinish();
        if(code!= 600001&&!StrUtil.isEmpty(msg))
            getView().showMsg(msg);
        //租借结果
        if (type.equals(GlobalResponse.class.getSimpleName()))
        {
            getView().checkResult(code,msg);
        }
    }
    @Override
    public void onSuccess(Object data)
    {
        // A GlobalResponse becomes checkResult(600000); any other data only closes the loading
        // dialog.
        getView().onLoadingFinish();
        if (data instanceof GlobalResponse)
            getView().checkResult(600000,"Success");
    }
}

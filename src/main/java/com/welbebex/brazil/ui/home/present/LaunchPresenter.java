/*
 * Backs the launch screen: getSystemConfig fetches system settings through GlobalModel and, on
 * success, stores non-null data in DataManager, while checkIsFirst moves straight on to
 * MainActivity. The request is held by addSubscribeUntilDestroy, so it continues after the view
 * stops and is released only when the view is destroyed.
 */
package com.welbebex.brazil.ui.home.present;

import android.content.Context;

import com.welbebex.brazil.R;
import com.welbebex.brazil.base.mvp.BaseMvpPresenter;
import com.welbebex.brazil.entity.SystemConfig;
import com.welbebex.brazil.net.response.SystemResponse;
import com.welbebex.brazil.ui.MainActivity;
import com.welbebex.brazil.ui.home.contract.LaunchContract;
import com.welbebex.brazil.ui.home.model.GlobalModel;
import com.welbebex.brazil.util.DataManager;
import com.welbebex.brazil.util.ToastUtil;

public class LaunchPresenter extends BaseMvpPresenter<LaunchContract.ILaunchView>
        implements LaunchContract.ILaunchPresenter {
    //全局变量请求
    private GlobalModel model;
    private Context context;
    public LaunchPresenter(Context context) {
        this.context = context;
        model = new GlobalModel();
    }

    @Override
    public void onFault(String type, int code, String msg) {
        // Code 88888 reaches the view as the network-error string. Every other failure goes
        // straight to a toast of msg, with no view call and no empty check.
        if(code == 88888){
            getView().showMsg(context.getString(R.string.error_Alert_Network));
            return;
        }
        ToastUtil.showToast(context,msg);
    }

    @Override
    public void onSuccess(Object result) {
        if(result instanceof SystemResponse){
            SystemResponse response = (SystemResponse) result;
            SystemConfig data = response.getData();
            if(data != null){
                DataManager.getInstance().saveSystemConfig(data); // 保存系统信息
            }
        }

    }



    @Override
    public void checkIsFirst() {
        getView().startNext(MainActivity.class);
    }

    @Override
    public void getSystemConfig(){
        addSubscribeUntilDestroy(model.toGetSystemConfig(this));
    }

    @Override
    public void getCountry() {

    }

}

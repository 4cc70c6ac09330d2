/*
 * Presenter for the scan screen: it starts model requests, shows and hides the loading dialog, and
 * turns each response into calls on the view. queryRule and borrowOne pass this presenter as the
 * response listener and tie the subscription to the presenter's lifetime through
 * addSubscribeUntilDestroy. onSuccess and onFault both dismiss the loading dialog first. It also
 * checks the device for a camera flash and opens an external app, its store page or a fallback
 * URL.
 */
package com.welbebex.brazil.ui.rent;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.welbebex.brazil.R;
import com.welbebex.brazil.base.mvp.BaseMvpPresenter;
import com.welbebex.brazil.entity.BillRuleInfo;
import com.welbebex.brazil.net.GsonUtil;
import com.welbebex.brazil.net.response.RentResponse;
import com.welbebex.brazil.net.response.RentRuleResponse;
import com.welbebex.brazil.util.AppUtil;
import com.welbebex.brazil.util.DialogUtil;
import com.welbebex.brazil.util.StrUtil;

/**
 * @Description 扫码租借
 */

public class RentScanPresenter extends BaseMvpPresenter<RentContract.IScanView> implements
        RentContract.IScanPresenter {

    private RentModel model;
    /**
     * Used for strings, the loading dialog and launching other apps.
     */
    private Activity context;

    public RentScanPresenter(Activity context) {
        this.context = context;
        this.model = new RentModel();
    }

    /**
     * 判断手机是否支持相机闪光灯
     */
    public boolean isSupportCameraLedFlash(PackageManager pm) {
        if (pm != null) {
            // Scans every feature the system reports. It returns false for a null manager, a null
            // list or no flash entry.
            FeatureInfo[] features = pm.getSystemAvailableFeatures();
            if (features != null) {
                for (FeatureInfo f : features) {
                    if (f != null && PackageManager.FEATURE_CAMERA_FLASH.equals(f.name)) { // 判断设备是否支持闪光灯
                        return true;
                    }
                }
            }
        }
        return false;
    }

    //-------------------- OnResponseListener ↓↓↓↓↓: ----------------------//

    @Override
    public void onFault(String errorMsg, int errorCode, String errorLog) {
        getView().onLoadingFinish();
        // Code 88888 shows a fixed network message. Code 600512 means errorMsg holds rule-info
        // JSON, whose project name, package and URL are shown as a device alert. Any other code
        // shows errorLog and resumes scanning.
        if (errorCode == 88888){
            getView().showMsg(context.getString(R.string.error_Alert_Network));
        } else if (errorCode == 600512){
            BillRuleInfo info = GsonUtil.createGson().fromJson(errorMsg, BillRuleInfo.class);
            getView().showErrorDevice(info.getProjectName(), info.getPackageName(), info.getAndroidUrl());
        } else {
            getView().showMsg(errorLog);
            getView().reStartScan();
        }
    }

    @Override
    public void onSuccess(Object body) {
        getView().onLoadingFinish();
        if (body instanceof RentRuleResponse) {
            BillRuleInfo ruleInfo = ((RentRuleResponse) body).getData();
            if (ruleInfo != null) {
                // A non-empty description is shown as it is. Otherwise four formatted lines, built
                // from feelMinute, hourMoney, dayMoney and maxRentDuration, are joined with
                // newlines. A null ruleInfo shows nothing.
                String rule = !StrUtil.isEmpty(ruleInfo.getDescription()) ? ruleInfo.getDescription() :
                        String.format(context.getString(R.string.ScanQR_Rule_feelMinute),
                            ruleInfo.getFeelMinute()) + "\n" +
                            String.format(context.getString(R.string.ScanQR_Rule_hourMoney),
                                ruleInfo.getHourMoney()) + "\n" +
                            String.format(context.getString(R.string.ScanQR_Rule_dayMoney),
                                ruleInfo.getDayMoney()) + "\n" +
                            String.format(context.getString(R.string.ScanQR_Rule_maxRentDuration),
                                ruleInfo.getMaxRentDuration());
                getView().showRentRule(rule);
            }
        } else if (body instanceof RentResponse) {
            try {
                RentResponse response = (RentResponse) body;
                // If getData() returns null, this throws inside the try and the catch shows the
                // failure toast.
                response.getData().getOrderno();
            } catch (Exception e){
                e.printStackTrace();
                getView().showMsg("Rent Failed");
            }
        }
    }

    //-------------------- OnResponseListener ↑↑↑: ---------------------//

    //-------------------- IScanPresenter ↓↓↓↓↓: -------------//

    @Override
    public void queryRule(String sno, String qrResult) {
        // The loading dialog opened here is closed in onSuccess or onFault through
        // onLoadingFinish.
        DialogUtil.getInstance().showLoading(context);
        addSubscribeUntilDestroy(model.loadRule(sno, qrResult, this));
    }

    @Override
    public void borrowOne(String sno) {
        DialogUtil.getInstance().showLoading(context);
        addSubscribeUntilDestroy(model.toBorrow(sno, this));
    }

    //-------------------- IScanPresenter ↑↑↑: -------------//
    public void startActivityParty(String androidPackage, String androidUrl){
        Intent google_market;
        try {
            // 判断是否已安装对应应用
            if (AppUtil.isAppAvailable(context, androidPackage)){
                Intent launchIntent = context.getPackageManager()
                        .getLaunchIntentForPackage(androidPackage);
                context.startActivity(launchIntent);
            } else {
                google_market = new Intent(Intent.ACTION_VIEW);
                google_market.setData(Uri.parse("market://details?id=" + androidPackage));
                // Try Google play
                google_market.setPackage("com.android.vending");
                if (google_market.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(google_market);
                } else {
                    // When the store app cannot handle the link, androidUrl is opened if some
                    // activity resolves it; otherwise nothing happens.
                    google_market = new Intent(Intent.ACTION_VIEW);
                    google_market.setData(Uri.parse(androidUrl));
                    if (google_market.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(google_market);
                    }
                }
            }
        } catch (ActivityNotFoundException anfe) {
            // A launch that finds no matching activity is only logged.
            Log.e("Scan", "GoogleMarket Intent not found");
        }

    }
}

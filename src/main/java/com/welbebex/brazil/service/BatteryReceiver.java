/*
 * Listens for battery broadcasts and sends one low-battery report to the server when the charge
 * fraction drops below 20 percent. The isReportAble flag is cleared before the request goes out.
 * It is set again only in onNext or onError, so battery-changed broadcasts that arrive while a
 * request is pending send nothing more.
 */
package com.welbebex.brazil.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.welbebex.brazil.net.http.ApiEngine;
import com.welbebex.brazil.net.response.GlobalResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BatteryReceiver extends BroadcastReceiver {

    /**
     * 是否可以上报，上报结束前不再重复上报
     */
    private boolean isReportAble = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BATTERY_LOW.equals(intent.getAction())) {
        } else if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            // Dividing level by scale gives the charge as a fraction, and the factor 1.0 forces
            // floating-point division. For example, level 15 with scale 100 gives 0.15, where
            // integer division would give 0.
            double levelValue = (extras.getInt("level") * 1.0 / extras.getInt("scale"));
            // Both conditions must hold. With the flag true, 0.15 sends a report; 0.25 sends
            // nothing.
            if (levelValue < 0.2 && isReportAble) {
                reportLowBattery();
            }
        }
    }

    private void reportLowBattery() {
        // Cleared before subscribing, so broadcasts that arrive while the call runs on the io
        // scheduler are ignored.
        isReportAble = false;
        ApiEngine.getInstance().getApiService().reportLowBattery()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GlobalResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GlobalResponse globalResponse) {
                        try {
                            // Any server response turns reporting back on, and the response body
                            // is not read.
                            isReportAble = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            // A failed request also turns reporting back on, so the next reading
                            // below the threshold tries again.
                            isReportAble = true;
                            Log.e("Battery", "----report error");
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}

/*
 * Application subclass that sets up the process once it starts. onCreate stores the instance and
 * its application context in static fields, then initializes Firebase, installs a default font
 * through ViewPump and sets screen-size adaptation. The static getters return null until onCreate
 * has run. initFireBase subscribes to messaging topics and requests the messaging token, but only
 * once DataManager holds both a user and a token. Every configuration change reapplies the locale.
 */
package com.welbebex.brazil;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.welbebex.brazil.entity.UserInfo;
import com.welbebex.brazil.util.DataManager;
import com.welbebex.brazil.util.LanguageUtil;
import com.welbebex.brazil.util.StrUtil;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import me.jessyan.autosize.AutoSizeConfig;

public class BrezzeApp extends MultiDexApplication {
    /**
     * Both statics are assigned in onCreate, before anything else in the app runs code that reads
     * them.
     */
    private static BrezzeApp brezzeApp;
    private static Context appContext;

    public static BrezzeApp getInstance() {
        return brezzeApp;
    }
    public static Context getAppContext() {
        return appContext;
    }
    /**
     * 初始化 FireBase
     */
    public void initFireBase(OnCompleteListener<String> onCompleteListener) {
        Log.d("Brezze", "---initFireBase");
        String token = DataManager.getInstance().getToken();
        UserInfo userInfo = DataManager.getInstance().getUser();
        // Needs a stored user with a non-empty uid and a non-empty token; otherwise nothing is
        // subscribed and the listener is never called.
        if (userInfo != null && !StrUtil.isEmpty(userInfo.getUid()) && !StrUtil.isEmpty(token)) {
            // Per-user topic, for example uid 42 with token abc gives id_42_abc.
            String topic = "id_" + userInfo.getUid() + "_" + token;
            FirebaseMessaging.getInstance().subscribeToTopic(topic);
            FirebaseMessaging.getInstance().subscribeToTopic("Brazil_Brezze");
            // Auto-init is disabled in onCreate, so this explicit request is what produces the
            // token; the caller's listener receives it.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(onCompleteListener);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Applies the locale chosen through LanguageUtil again after the system configuration
        // changes.
        LanguageUtil.setLocal(getAppContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        brezzeApp = this;
        appContext = getApplicationContext();
        FirebaseApp.initializeApp(this);
        // Switched off right after initialization, so no messaging token is created until
        // initFireBase asks for one.
        FirebaseMessaging.getInstance().setAutoInitEnabled(false); // 关闭 token 自动初始化
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true); //  设置接收崩溃信息

        // Every inflated view goes through the Calligraphy interceptor, which applies this asset
        // font unless a view sets the fontPath attribute.
        ViewPump.init(ViewPump.builder().addInterceptor(new CalligraphyInterceptor(
                new CalligraphyConfig.Builder().setDefaultFontPath("fonts/firasans_regular.ttf") .setFontAttrId(R.attr.fontPath).build())).build());

        // Dimensions are adapted relative to screen width, and text size ignores the system font
        // scale.
        AutoSizeConfig.getInstance()
                .setExcludeFontScale(true)
                .setPrivateFontScale(0.96f)
                .setBaseOnWidth(true)
                .setUseDeviceSize(false);

    }
}

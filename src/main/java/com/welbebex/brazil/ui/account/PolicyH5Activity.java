/*
 * Shows the privacy policy page in the web view supplied by BaseWebActivity, with the screen title
 * set from a string resource. initWebListener receives the web view and the page address to open.
 */
package com.welbebex.brazil.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.welbebex.brazil.R;
import com.welbebex.brazil.base.BaseWebActivity;

public class PolicyH5Activity extends BaseWebActivity {

    private String url = "https://www.company.example/politica-de-privacidade";

    /**
     * 启动隐私政策
     * @param activity   发起界面
     */
    public static void startAction(Activity activity) {
        // Started with startActivity, so no result is returned to the caller.
        Intent intent = new Intent(activity, PolicyH5Activity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        setBarTitle(getString(R.string.Login_privacy_policy));
        // The web view draws through a hardware layer.
        getWebView().setLayerType(View.LAYER_TYPE_HARDWARE, null);
        initWebListener(getWebView(), url);
    }

}

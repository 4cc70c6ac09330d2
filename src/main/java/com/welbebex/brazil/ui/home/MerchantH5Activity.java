/*
 * Web page screen for a merchant's website: startAction passes the URL in the "url" extra, and
 * initCreate blanks the bar title and hands the URL to the base web activity's loader. An empty
 * URL is never loaded.
 */
package com.welbebex.brazil.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welbebex.brazil.base.BaseWebActivity;
import com.welbebex.brazil.util.StrUtil;

public class MerchantH5Activity extends BaseWebActivity {

    private String url = null;

    public static void startAction(Activity activity, String url) {
        Intent intent = new Intent(activity, MerchantH5Activity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }


    @Override
    protected void initCreate(Bundle savedInstanceState) {
        setBarTitle("");
        url = getIntent().getStringExtra("url");
        // An empty or missing URL returns early, so the web view is never set up.
        if (StrUtil.isEmpty(url)) return;
        initWebListener(getWebView(), url);
    }
}

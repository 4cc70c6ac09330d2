/*
 * Shows a web page in BaseWebActivity under the offers title. startAction passes the address as
 * the "url" extra, and nothing is loaded when that extra is null or empty.
 */
package com.welbebex.brazil.ui.market;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welbebex.brazil.R;
import com.welbebex.brazil.base.BaseWebActivity;
import com.welbebex.brazil.util.StrUtil;

public class MarketH5Activity extends BaseWebActivity {

    private String url = "";

    public static void startAction(Activity activity, String url){
        Intent intent=new Intent(activity,MarketH5Activity.class);
        // CLEAR_TOP finishes any activities above an existing instance in the task instead of
        // stacking a new copy on top of them.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("url",url);
        activity.startActivity(intent);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        setBarTitle(getString(R.string.title_offers));
        url = getIntent().getStringExtra("url");
        if(!StrUtil.isEmpty(url)){
            initWebListener(getWebView(), url);
        }
    }
}

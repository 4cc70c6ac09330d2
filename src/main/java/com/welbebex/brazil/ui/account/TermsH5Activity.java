/*
 * Shows the terms and conditions page in the web view from BaseWebActivity, in the same way as the
 * privacy policy screen. It differs only in the title resource and the address passed to
 * initWebListener.
 */
package com.welbebex.brazil.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.welbebex.brazil.R;
import com.welbebex.brazil.base.BaseWebActivity;

public class TermsH5Activity extends BaseWebActivity {

    private String url = "https://www.company.example/termos-e-condicoes" ;

    public static void startAction(Activity activity) {
        // Opened without expecting a result; CLEAR_TOP reuses an existing instance in the task.
        Intent intent = new Intent(activity, TermsH5Activity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        setBarTitle( getString(R.string.title_account_terms));
        getWebView().setLayerType(View.LAYER_TYPE_HARDWARE, null);
        initWebListener(getWebView(), url);
    }
}

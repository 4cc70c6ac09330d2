/*
 * Shows a fixed web page in the shared web screen: startAction launches it, and initCreate sets
 * the bar title, switches the web view to a hardware layer, then passes the view and the address
 * to initWebListener.
 */
package com.welbebex.brazil.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.welbebex.brazil.R;
import com.welbebex.brazil.base.BaseWebActivity;

public class AssociateH5Activity extends BaseWebActivity {

    private String url = "https://www.rental-company.example";

    public static void startAction(Activity activity) {
        Intent intent = new Intent(activity, AssociateH5Activity.class);
        // CLEAR_TOP closes the activities above an existing instance in the task rather than
        // stacking another copy on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        setBarTitle(getString(R.string.title_menu_associate));
        getWebView().setLayerType(View.LAYER_TYPE_HARDWARE, null);
        initWebListener(getWebView(), url);
    }
}

/*
 * Shows the help and questions page inside the shared web screen: startAction opens it, and
 * initCreate sets the title and loads the fixed address held in url into the base class's web
 * view.
 */
package com.welbebex.brazil.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welbebex.brazil.R;
import com.welbebex.brazil.base.BaseWebActivity;

public class QuestionH5Activity extends BaseWebActivity {

    private String url = "https://www.company.example/faq";

    public static void startAction(Activity context) {
        Intent starter = new Intent(context, QuestionH5Activity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(starter);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        setBarTitle(getString(R.string.title_menu_question));
        initWebListener(getWebView(), url);
    }
}

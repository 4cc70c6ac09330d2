/*
 * A web screen that adds nothing to BaseWebActivity; its creation hook is empty.
 */
package com.welbebex.brazil.ui.mine;

import android.os.Bundle;

import com.welbebex.brazil.base.BaseWebActivity;

public class HelpActivity extends BaseWebActivity {

    @Override
    protected void initCreate(Bundle savedInstanceState) {

    }
}

/*
 * Connects FamilyLimitActivity's annotated fields to views found under a root view and routes
 * clicks on the back arrow and the OK button to its onViewClicked. The constructor must run after
 * the content view is set, because every lookup is required and fails if its id is missing. unbind
 * reverses all of it and can be called once.
 */
package com.welbebex.brazil.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbebex.brazil.R;

public class FamilyLimitActivity_ViewBinding implements Unbinder {

    /**
     * Kept until unbind, which uses it to null the activity's fields.
     */
    private FamilyLimitActivity target;
    /**
     * The two clickable views are held so their listeners can be removed in unbind.
     */
    private View toolbarBackView;
    private View btnOkView;

    @UiThread
    public FamilyLimitActivity_ViewBinding(FamilyLimitActivity target) {
        // Searches from the window's decor view, so the activity's layout must already be
        // inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FamilyLimitActivity_ViewBinding(final FamilyLimitActivity target, View source) {
        this.target = target;
        View view;

        // Throws if the id is absent; the description string names the field and method in that
        // error.
        view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
        target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
        toolbarBackView = view;
        // Passes clicks on to doClick while filtering out rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // Finds and casts in one step, with the same required-view failure as above.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rcy_limit = Utils.findRequiredViewAsType(source, R.id.limit_rcy_money, "field 'rcy_limit'", RecyclerView.class);

        view = Utils.findRequiredView(source, R.id.limit_btn_ok, "field 'btn_ok' and method 'onViewClicked'");
        target.btn_ok = Utils.castView(view, R.id.limit_btn_ok, "field 'btn_ok'", Button.class);
        btnOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // The empty-state views are bound without listeners.
        target.tv_nullData = Utils.findRequiredViewAsType(source, R.id.null_data, "field 'tv_nullData'", TextView.class);
        target.ll_nullData = Utils.findRequiredViewAsType(source, R.id.ll_null_data, "field 'll_nullData'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FamilyLimitActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarBack = null;
        target.toolbarTitle = null;
        target.toolbar = null;
        target.rcy_limit = null;
        target.btn_ok = null;
        target.tv_nullData = null;
        target.ll_nullData = null;

        // Removing the listeners drops the views' references to the activity through the anonymous
        // click handlers.
        toolbarBackView.setOnClickListener(null);
        toolbarBackView = null;
        btnOkView.setOnClickListener(null);
        btnOkView = null;
    }
}

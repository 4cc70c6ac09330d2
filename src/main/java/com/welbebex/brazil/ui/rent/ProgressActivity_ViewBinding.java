/*
 * Connects ProgressActivity's annotated fields to views in a layout and its back button to
 * onViewClicked. The one-argument constructor searches the window's decor view. Every lookup is
 * required, so a missing id or a wrong view type fails at bind time. unbind nulls each field and
 * removes the click listener, and it may run only once.
 */
package com.welbebex.brazil.ui.rent;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbebex.brazil.R;

public class ProgressActivity_ViewBinding implements Unbinder {
    private ProgressActivity target;

    /**
     * Kept so that unbind can remove the back button's listener.
     */
    private View view7f09041f;

    @UiThread
    public ProgressActivity_ViewBinding(ProgressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProgressActivity_ViewBinding(final ProgressActivity target, View source) {
        this.target = target;

        View view;
        target.tv_show = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tv_show'", TextView.class);
        target.iv_scanBg = Utils.findRequiredViewAsType(source, R.id.iv_scanBg, "field 'iv_scanBg'", ImageView.class);
        target.bar_Progress = Utils.findRequiredViewAsType(source, R.id.bar_progress, "field 'bar_Progress'", ProgressBar.class);
        target.tv_notify = Utils.findRequiredViewAsType(source, R.id.tv_notify, "field 'tv_notify'", TextView.class);
        // The back view is found once and serves both as the toolbar_back field and as the click
        // source.
        view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'onViewClicked'");
        target.toolbar_back = Utils.castView(view, R.id.toolbar_back, "field 'toolbar_back'", ImageView.class);
        view7f09041f = view;
        // The debouncing listener drops closely repeated taps, so onViewClicked is not called once
        // per rapid tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tv_title'", TextView.class);
        target.toolbarTvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
        target.toolbarIvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_right, "field 'toolbarIvRight'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProgressActivity target = this.target;
        // A second call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_show = null;
        target.iv_scanBg = null;
        target.bar_Progress = null;
        target.tv_notify = null;
        target.toolbar_back = null;
        target.tv_title = null;
        target.toolbarTvRight = null;
        target.toolbarIvRight = null;
        target.toolbar = null;

        view7f09041f.setOnClickListener(null);
        view7f09041f = null;
    }
}

/*
 * Looks up NewsDetailActivity's two required text views, stores them in its fields, and clears
 * them again in unbind. When no source view is given, the activity window's decor view is
 * searched, so the content view must already be set. A second unbind call throws
 * IllegalStateException because the first call nulls target.
 */
package com.welbebex.brazil.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welbebex.brazil.R;

public class NewsDetailActivity_ViewBinding implements Unbinder {
    private NewsDetailActivity target;

    @UiThread
    public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsDetailActivity_ViewBinding(NewsDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not a TextView, and the error
        // message names the field.
        target.detailTvTime = Utils.findRequiredViewAsType(source, R.id.detail_tv_time, "field 'detailTvTime'", TextView.class);
        target.detailTvText = Utils.findRequiredViewAsType(source, R.id.detail_tv_text, "field 'detailTvText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.detailTvTime = null;
        target.detailTvText = null;
    }
}

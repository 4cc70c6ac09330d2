/*
 * Fills PromoDetailActivity's view fields and routes clicks on the back icon and the get button to
 * onViewClicked through debouncing listeners. The one-argument constructor searches from the
 * window's decor view. unbind nulls the fields, detaches both listeners and throws if it is called
 * a second time.
 */
package com.welbebex.brazil.ui.market;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbebex.brazil.R;

public class PromoDetailActivity_ViewBinding implements Unbinder {

    private PromoDetailActivity target;

    /**
     * Kept so that unbind can remove the listeners from the back icon and the get button.
     */
    private View view2131297311;
    private View view2131296565;

    @UiThread
    public PromoDetailActivity_ViewBinding(PromoDetailActivity target) {
        // The whole window's decor view is the search root, so every bound id must exist in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PromoDetailActivity_ViewBinding(PromoDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; castView then checks that the view is an
        // ImageView before it is stored.
        view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
        target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
        view2131297311 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These three views only need typed lookups because they carry no click method.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.web_event = Utils.findRequiredViewAsType(source, R.id.detail_event, "field 'web_event'", WebView.class);
        view = Utils.findRequiredView(source, R.id.detail_btn_get, "field 'btn_get' and method 'onViewClicked'");
        target.btn_get = Utils.castView(view, R.id.detail_btn_get, "field 'btn_get'", Button.class);
        view2131296565 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is checked and cleared first, so a second unbind throws before any view is
        // touched.
        PromoDetailActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarBack = null;
        target.toolbarTitle = null;
        target.toolbar = null;
        target.web_event = null;
        target.btn_get = null;

        view2131297311.setOnClickListener(null);
        view2131297311 = null;
        view2131296565.setOnClickListener(null);
        view2131296565 = null;
    }
}

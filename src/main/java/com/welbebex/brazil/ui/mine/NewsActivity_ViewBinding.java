/*
 * Wires a NewsActivity's views and its back-button click to the activity, then undoes that wiring
 * in unbind. The one-argument constructor searches the activity window's decor view. The
 * two-argument constructor resolves each required id, stores the view in the activity's field, and
 * keeps the back view so its listener can be removed later. unbind works only once per instance,
 * because it nulls target and throws on a second call.
 */
package com.welbebex.brazil.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qs.market.refresh.PullRefreshLayout;
import com.welbebex.brazil.R;

public class NewsActivity_ViewBinding implements Unbinder {
    private NewsActivity target;

    private View view7f09041f;

    @UiThread
    public NewsActivity_ViewBinding(NewsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsActivity_ViewBinding(final NewsActivity target, View source) {
        this.target = target;

        View view;
        // The back view both fills a field and gets a click handler, so it is fetched untyped
        // first and cast separately; the lookup throws if the id is absent from the layout.
        view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
        target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
        view7f09041f = view;
        // Each click the debouncing listener accepts is routed to the no-argument onViewClicked on
        // the target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tv_title'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.newsRcyList = Utils.findRequiredViewAsType(source, R.id.news_rcy_list, "field 'newsRcyList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.news_pullToRefresh, "field 'refreshLayout'", PullRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before nulling the fields makes a repeated unbind hit the exception
        // above instead of running twice.
        this.target = null;

        target.toolbarBack = null;
        target.tv_title = null;
        target.toolbar = null;
        target.newsRcyList = null;
        target.refreshLayout = null;

        // Removing the listener drops the anonymous listener's captured reference to the activity.
        view7f09041f.setOnClickListener(null);
        view7f09041f = null;
    }
}

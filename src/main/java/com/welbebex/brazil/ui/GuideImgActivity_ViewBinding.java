/*
 * Assigns GuideImgActivity's annotated view fields from its layout and routes skip button clicks
 * to onViewClicked. unbind undoes both. The single-argument constructor searches the activity
 * window's decor view. A missing or wrongly typed view fails with the quoted field description.
 */
package com.welbebex.brazil.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbebex.brazil.R;

public class GuideImgActivity_ViewBinding implements Unbinder {
    private GuideImgActivity target;

    private View view7f0901c0;

    @UiThread
    public GuideImgActivity_ViewBinding(GuideImgActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuideImgActivity_ViewBinding(final GuideImgActivity target, View source) {
        this.target = target;

        View view;
        target.guidePage = Utils.findRequiredViewAsType(source, R.id.guide_page, "field 'guidePage'", ViewPager.class);
        target.guideLlPoint = Utils.findRequiredViewAsType(source, R.id.guide_ll_point, "field 'guideLlPoint'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.guide_skip, "field 'btn_skip' and method 'onViewClicked'");
        target.btn_skip = Utils.castView(view, R.id.guide_skip, "field 'btn_skip'", Button.class);
        // Held so unbind can remove the click listener later.
        view7f0901c0 = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GuideImgActivity target = this.target;
        // Calling unbind twice throws, since target is cleared right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the fields so the activity stops referencing its views after unbinding.
        target.guidePage = null;
        target.guideLlPoint = null;
        target.btn_skip = null;

        view7f0901c0.setOnClickListener(null);
        view7f0901c0 = null;
    }
}

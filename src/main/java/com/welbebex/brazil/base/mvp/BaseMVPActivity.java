/*
 * Gives activities a shared setup: the layout, ButterKnife view binding and the presenter are set
 * in onCreate. Subclasses supply the layout id and the presenter and do their own setup in
 * initCreate, once both are ready. At stop the presenter drops its stop-bound subscriptions; at
 * destroy it drops the rest and loses its view, and the bindings are undone.
 */
package com.welbebex.brazil.base.mvp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Sets the layout, binds the views, creates the presenter and then calls initCreate, in that
 * order. The presenter's subscriptions are released at stop and destroy.
 */
public abstract class BaseMVPActivity<T extends BaseMvpPresenter> extends AppCompatActivity {

    private T presenter;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getRootLayoutId());
        // Must follow setContentView, since ButterKnife looks up views in the layout already set.
        unbinder = ButterKnife.bind(this);
        presenter = bindPresenter();
        initCreate(savedInstanceState);
    }

    protected void initCreate(Bundle savedInstanceState) {
    }

    public T getPresenter() {
        return presenter;
    }

    @Override
    protected void onStop() {
        if (presenter != null) {
            presenter.onStop();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            // Subscriptions are dropped before the view is detached, so no late result reaches a
            // presenter whose view is already null.
            presenter.onDestroy();
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so a second pass cannot unbind twice.
            unbinder = null;
        }
        super.onDestroy();
    }

    protected abstract int getRootLayoutId();

    protected abstract T bindPresenter();

    protected abstract void bindView();
}

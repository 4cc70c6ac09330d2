package com.welbebex.brazil.base.mvp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the attached view and two sets of subscriptions: one released when the screen stops, one
 * when it is destroyed. getView() returns null once the view is detached.
 */
public abstract class BaseMvpPresenter<V extends IView> {

    private V view;
    private final CompositeDisposable stopDisposables = new CompositeDisposable();
    private final CompositeDisposable destroyDisposables = new CompositeDisposable();

    public void attachView(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }

    public void detachView() {
        view = null;
    }

    protected void addSubscribeUntilStop(Disposable disposable) {
        stopDisposables.add(disposable);
    }

    protected void addSubscribeUntilDestroy(Disposable disposable) {
        destroyDisposables.add(disposable);
    }

    /**
     * clear() rather than dispose(), so the set takes new subscriptions when the screen starts again.
     */
    public void onStop() {
        stopDisposables.clear();
    }

    public void onDestroy() {
        stopDisposables.dispose();
        destroyDisposables.dispose();
    }
}

package com.welbebex.brazil.base;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbebex.brazil.R;
import com.welbebex.brazil.util.DialogUtil;
import com.welbebex.brazil.util.ToastUtil;

/**
 * Toolbar plus WebView screen. Subclasses set the title and load their page in initCreate.
 * The views are looked up by id, since subclasses have no ViewBinding of their own.
 */
public abstract class BaseWebActivity extends BaseActivity<BasePresenter> implements BaseContract.IBaseView {

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_base_web;
    }

    @Override
    protected BasePresenter bindPresenter() {
        return new BasePresenter();
    }

    @Override
    protected void bindView() {
        getPresenter().attachView(this);
    }

    @Override
    protected abstract void initCreate(Bundle savedInstanceState);

    @Override
    protected void initToolBar() {
        super.initToolBar();
        // The title was set in initCreate, so only the bar style is applied here.
        ImageView back = findViewById(R.id.toolbar_back);
        setWhiteTitle(findViewById(R.id.toolbar), back, findViewById(R.id.toolbar_title), null);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void setBarTitle(String title) {
        ((TextView) findViewById(R.id.toolbar_title)).setText(title);
    }

    protected WebView getWebView() {
        return findViewById(R.id.web_view);
    }

    /**
     * With a WebViewClient set, links open inside the same WebView instead of a browser.
     */
    protected void initWebListener(WebView web, String url) {
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setDomStorageEnabled(true);
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(url);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void onLoadingFinish() {
        DialogUtil.getInstance().dismissLoading();
    }
}

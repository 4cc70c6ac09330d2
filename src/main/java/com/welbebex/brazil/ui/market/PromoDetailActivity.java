/*
 * Shows one promotion. startAction passes an id and a type as extras; initToolBar reads them and
 * asks MarkEventPresenter for the detail. The presenter answers through refreshEventView, which
 * sets the title, loads the HTML description into the WebView and sets up the get button. Pressing
 * that button asks the presenter to receive the promo with the same id and type.
 */
package com.welbebex.brazil.ui.market;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbebex.brazil.R;
import com.welbebex.brazil.base.BaseActivity;
import com.welbebex.brazil.entity.PromoEvent;
import com.welbebex.brazil.ui.market.contract.MarketContract;
import com.welbebex.brazil.ui.market.presenter.MarkEventPresenter;
import com.welbebex.brazil.util.DialogUtil;
import com.welbebex.brazil.util.ToastUtil;

public class PromoDetailActivity extends BaseActivity<MarkEventPresenter> implements MarketContract.ICpDetailView {

    private static final String TAG = "PromoDetailActivity";

    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.detail_event)
    WebView web_event;
    @BindView(R.id.detail_btn_get)
    Button btn_get;

    /**
     * Stays null when the "id" extra is missing, and then no detail request is made.
     */
    private String currentId = null;
    /**
     * Defaults to 0 when there is no "type" extra. It is sent to getEventDetail as a string and to
     * receivePromo as an int.
     */
    private int currentType = 0;


    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_market_promo;
    }

    @Override
    protected void bindView() {
        getPresenter().attachView(this);
    }

    @Override
    protected MarkEventPresenter bindPresenter() {
        return new MarkEventPresenter(this);
    }

    /**
     * initWebView runs before the detail request, so the WebView settings are in place before
     * refreshEventView loads content into it.
     */
    @Override
    protected void initToolBar() {
        super.initToolBar();
        setBlueTitle(toolbar, toolbarTitle, "", false);
        initWebView();
        if (getIntent() != null) {
            currentId = getIntent().getStringExtra("id");
            currentType = getIntent().getIntExtra("type", 0);
        }
        if (currentId != null) {
            getPresenter().getEventDetail(currentId, String.valueOf(currentType));
        }
    }

    @OnClick({R.id.detail_btn_get, R.id.toolbar_back})
    public void onViewClicked(View view) {
        // The get action uses currentId and currentType as read at startup, which are null and 0
        // if the extras were absent.
        switch (view.getId()) {
            case R.id.detail_btn_get:
                getPresenter().receivePromo(currentId, currentType);
                break;
            case R.id.toolbar_back:
                finish();
                break;
        }
    }

    @Override
    public void onLoadingFinish() {
        DialogUtil.getInstance().dismissLoading();
    }

    /**
     * A positive user id on the event marks the promo as already received: the button shows the
     * "got" text, stops taking clicks and uses the disabled shape. A null or zero id shows the get
     * text with the blue selector instead. For example, a user id of 17 gives the received state.
     * The button is made visible in both cases.
     */
    @Override
    public void refreshEventView(PromoEvent event) {
        if (event.getTitle() != null) {
            toolbarTitle.setText(event.getTitle());
        }
        if (event.getMerchCardDesc() != null) {
            // The description is an HTML string, loaded with a null base URL and decoded as UTF-8.
            web_event.loadDataWithBaseURL(null, event.getMerchCardDesc(), "text/html", "UTF-8", null);
        }
        if (event.getUser_id() != null && event.getUser_id() > 0) {
            btn_get.setText(getString(R.string.MallListDetail_page_Geted));
            btn_get.setClickable(false);
            btn_get.setBackground(getDrawable(R.drawable.shape_round_unable));
        } else {
            btn_get.setText(getString(R.string.MallListDetail_page_Get));
            btn_get.setBackground(getDrawable(R.drawable.selector_bt_blue));
        }
        btn_get.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(this, msg);
    }

    /**
     * The id and type extras read in initToolBar are set here; CLEAR_TOP reuses an existing
     * instance further down the task.
     */
    public static void startAction(Activity activity, String id, int type) {
        Intent intent = new Intent(activity, PromoDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }


    /**
     * JavaScript is on, file access is off, and the page is scaled to the view width with zoom
     * disabled. Mixed content uses compatibility mode from Lollipop on, images load automatically
     * only from KitKat on, and from Honeycomb on the view draws on a software layer.
     */
    private void initWebView() {
        WebSettings settings = web_event.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }
        settings.setTextSize(WebSettings.TextSize.NORMAL);

        settings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            web_event.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }
}

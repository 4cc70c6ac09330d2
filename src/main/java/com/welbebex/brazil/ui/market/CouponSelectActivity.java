/*
 * Lets the user pick a coupon for a pay order and returns it to the calling activity. startAction
 * opens the screen for a result with the order number. initData reads that number and asks the
 * presenter for page 0 of coupons for the order, and the presenter replies through refreshList or
 * stopPullLoad. Pull-to-refresh and pull-to-load-more set isRefresh or isLoading first, so those
 * callbacks know whether to replace or extend the list. Tapping a row ends the screen with
 * RESULT_OK and the chosen coupon in the result intent.
 */
package com.welbebex.brazil.ui.market;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lwkandroid.rcvadapter.holder.RcvHolder;
import com.lwkandroid.rcvadapter.listener.RcvItemViewClickListener;
import com.lwkandroid.rcvadapter.utils.RcvGridDecoration;
import com.qs.market.refresh.PullRefreshLayout;
import com.qs.market.refresh.widget.LoadHolderFooter;
import com.qs.market.refresh.widget.MaterialHeader;
import com.welbebex.brazil.R;
import com.welbebex.brazil.base.BaseActivity;
import com.welbebex.brazil.entity.CouponInfo;
import com.welbebex.brazil.ui.market.adapter.CouponAdapter;
import com.welbebex.brazil.ui.market.contract.CouponContract;
import com.welbebex.brazil.ui.market.presenter.CPSelectPresenter;
import com.welbebex.brazil.util.DialogUtil;
import com.welbebex.brazil.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CouponSelectActivity extends BaseActivity<CPSelectPresenter> implements CouponContract.ICpSelectView, PullRefreshLayout.OnRefreshListener {

    @BindView(R.id.toolbar_back) ImageView toolbarBack;
    @BindView(R.id.toolbar_title) TextView toolbarTitle;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.rcv_select) RecyclerView rcySelect;
    @BindView(R.id.select_pullToRefresh) PullRefreshLayout refreshLayout;

    /**
     * Order number from the "order" extra; it is sent with every page request and stays null if
     * the extra is absent.
     */
    private String payOrderNo = null;
    private List<CouponInfo> infoList = null;
    private CouponAdapter mAdapter = null;
    /**
     * Zero-based index of the last page requested for this order.
     */
    private int currentPage = 0;
    private boolean isRefresh = false, isLoading = false;

    private void initPullRefreshView() {
        refreshLayout.setAutoLoadingEnable(false);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setHeaderView(new MaterialHeader(this, refreshLayout, 5.0f / 3.0f));
        refreshLayout.setHeaderShowGravity(0);
        refreshLayout.setHeaderFront(true);
        refreshLayout.setFooterView(new LoadHolderFooter(this,
                "LineScaleIndicator",
                getResources().getColor(R.color.color_blue),
                false));
        refreshLayout.setFooterShowGravity(0);
        refreshLayout.setFooterFront(true);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP brings an existing instance forward and closes activities above it;
     * the result returns to the caller's onActivityResult under requestCode.
     */
    public static void startAction(Activity activity, int requestCode, String order) {
        Intent intent = new Intent(activity, CouponSelectActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("order", order);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void bindView() {
        getPresenter().attachView(this);
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_coupon_select;
    }

    @Override
    protected CPSelectPresenter bindPresenter() {
        return new CPSelectPresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();

        if (getIntent() != null) payOrderNo = getIntent().getStringExtra("order");

        infoList = new ArrayList<>();
        rcySelect.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rcySelect.addItemDecoration(new RcvGridDecoration(0));
        // Type 0 is passed to the adapter, the same code CouponsActivity gives its first tab's
        // list.
        mAdapter = new CouponAdapter(this, 0, infoList);
        mAdapter.setEmptyView(R.layout.layout_null_data);
        mAdapter.setOnItemClickListener(new RcvItemViewClickListener<CouponInfo>() {
            @Override
            public void onItemViewClicked(RcvHolder holder, CouponInfo info, int position) {
                Intent intent = new Intent();
                // The result carries the promo id under "id", the amount under "money" and the
                // promo type under "name"; the caller must read those keys.
                intent.putExtra("id", info.getPromoId());
                intent.putExtra("money", info.getPromoMoney());
                intent.putExtra("name", info.getPromoType());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        rcySelect.setAdapter(mAdapter);

        currentPage = 0;
        getPresenter().getCouponList(payOrderNo, currentPage);
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        setBlueTitle(toolbar, toolbarTitle, getString(R.string.title_coupon_select), true);
        // The refresh and load-more listeners are attached here, so pulls take effect only after
        // initToolBar has run.
        initPullRefreshView();
    }

    @Override
    public void onLoading() {
        isLoading = true;
        // The page is advanced before the request; stopPullLoad steps it back on failure, so a
        // failed pull for page 1 leaves currentPage at 0.
        currentPage++;
        getPresenter().getCouponList(payOrderNo, currentPage);
    }

    @Override
    public void onLoadingFinish() {
        DialogUtil.getInstance().dismissLoading();
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        currentPage = 0;
        getPresenter().getCouponList(payOrderNo, currentPage);
    }

    @OnClick(R.id.toolbar_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void refreshList(List<CouponInfo> list) {
        // With neither flag set, the rows come from the initial request in initData and are
        // appended to the empty list.
        if (!isRefresh && !isLoading) infoList.addAll(list);
        if (isRefresh && refreshLayout != null) {
            isRefresh = false;
            refreshLayout.refreshComplete();
            // A refresh replaces the whole list with the returned page 0.
            infoList.clear();
            infoList.addAll(list);
        }

        if (isLoading && refreshLayout != null) {
            isLoading = false;
            refreshLayout.loadMoreComplete();
            // An empty load-more page adds nothing and only shows a "no more data" toast.
            if (list.size() > 0) infoList.addAll(list);
            else ToastUtil.showToast(this, getResources().getString(R.string.error_Alert_Not_more_data));
        }
        mAdapter.refreshDatas(infoList);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void stopPullLoad() {
        // Failure path: clears the pending flag and stops the header or footer animation; unlike
        // CouponListFragment, no toast is shown here for a failed load-more.
        if (isRefresh && refreshLayout != null) {
            isRefresh = false;
            refreshLayout.refreshComplete();
        }
        if (isLoading && refreshLayout != null) {
            isLoading = false;
            currentPage--;
            refreshLayout.loadMoreComplete();
        }
    }
}

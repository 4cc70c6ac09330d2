/*
 * Shows one category of coupons, chosen by the integer type passed to getInstance, as a paged list
 * with pull-to-refresh and pull-to-load-more. initData reads the type, builds the list and asks
 * the presenter for page 0. The presenter answers through refreshPage on success or stopPullLoad
 * on failure. The flags set by onRefresh and onLoading tell those callbacks whether to replace the
 * list, append to it, or just add the first page. infoList is shared with the adapter and holds
 * every loaded row.
 */
package com.welbebex.brazil.ui.market;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.lwkandroid.rcvadapter.utils.RcvGridDecoration;
import com.qs.market.refresh.PullRefreshLayout;
import com.qs.market.refresh.widget.LoadHolderFooter;
import com.qs.market.refresh.widget.MaterialHeader;
import com.welbebex.brazil.R;
import com.welbebex.brazil.base.BaseFragment;
import com.welbebex.brazil.entity.CouponInfo;
import com.welbebex.brazil.ui.market.adapter.CouponAdapter;
import com.welbebex.brazil.ui.market.contract.CouponContract;
import com.welbebex.brazil.ui.market.presenter.CPListPresenter;
import com.welbebex.brazil.util.DialogUtil;
import com.welbebex.brazil.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CouponListFragment extends BaseFragment<CPListPresenter> implements CouponContract.ICouponListView, PullRefreshLayout.OnRefreshListener {

    @BindView(R.id.coupon_pullToRefresh) PullRefreshLayout refreshLayout;
    @BindView(R.id.rcv_list_coupon) RecyclerView rcv_listCoupon;

    /**
     * Category code read from the "type" argument; it is passed both to the adapter and to every
     * presenter request.
     */
    private int type = 0;
    private List<CouponInfo> infoList = null;
    private CouponAdapter mAdapter = null;
    /**
     * Zero-based index of the last requested page. Example: the first load asks for 0, two
     * load-more pulls ask for 1 then 2, and a refresh starts again at 0.
     */
    private int currentPage = 0;
    /**
     * These flags mark which kind of request is pending, so refreshPage and stopPullLoad can tell
     * a refresh, a load-more and the initial load apart; each callback clears the flag it handles.
     */
    private boolean isRefresh = false, isLoading = false;

    /**
     * The type goes into the arguments bundle rather than a field so it survives fragment
     * recreation; initData reads it back and falls back to 0.
     */
    public static CouponListFragment getInstance(int type) {
        CouponListFragment sf = new CouponListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        sf.setArguments(bundle);
        return sf;
    }

    private void initPullRefreshView() {
        refreshLayout.setAutoLoadingEnable(false);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setHeaderView(new MaterialHeader(getActivity(), refreshLayout, 5.0f / 3.0f));
        refreshLayout.setHeaderShowGravity(0);
        refreshLayout.setHeaderFront(true);
        refreshLayout.setFooterView(new LoadHolderFooter(getActivity(),
                "LineScaleIndicator",
                getResources().getColor(R.color.color_blue),
                false));
        refreshLayout.setFooterShowGravity(0);
        refreshLayout.setFooterFront(true);
    }

    @Override
    protected void bindView() {
        getPresenter().attachView(this);
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_coupon_list;
    }

    @Override
    protected CPListPresenter bindPresenter() {
        return new CPListPresenter(getActivity());
    }

    @Override
    protected void initData() {
        super.initData();
        if (getArguments() != null) {
            type = getArguments().getInt("type", 0);
        }

        initPullRefreshView();
        currentPage = 0;
        infoList = new ArrayList<>();
        rcv_listCoupon.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rcv_listCoupon.addItemDecoration(new RcvGridDecoration(0));
        mAdapter = new CouponAdapter(getActivity(), type, infoList);
        mAdapter.setEmptyView(R.layout.layout_null_data);
        // Only coupons whose promo type is 2 open PromoQrActivity, with the promo id and
        // description; taps on other rows do nothing.
        mAdapter.setOnItemClickListener((holder, info, position) -> {
            if (info.getPromoType() == 2) PromoQrActivity.startAction(getActivity(), info.getPromoId(), info.getPromoDesc());
        });
        rcv_listCoupon.setAdapter(mAdapter);

        // The loading dialog is shown only when the fragment is visible, so pages created off
        // screen by a pager load without it; onLoadingFinish dismisses it.
        if (isVisible()) DialogUtil.getInstance().showLoading(getActivity());
        getPresenter().getCouponInfo(type, currentPage);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    public void onLoading() {
        isLoading = true;
        // The page number is advanced before the request is sent. stopPullLoad moves it back when
        // the request fails.
        currentPage++;
        getPresenter().getCouponInfo(type, currentPage);
    }

    @Override
    public void onLoadingFinish() {
        DialogUtil.getInstance().dismissLoading();
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // Restarting at page 0 means the response replaces infoList entirely in refreshPage.
        currentPage = 0;
        getPresenter().getCouponInfo(type, currentPage);
    }

    @Override
    public void refreshPage(List<CouponInfo> list) {
        // With neither flag set this is the initial page requested by initData, so its rows are
        // appended to the empty list.
        if (!isRefresh && !isLoading) infoList.addAll(list);
        if (isRefresh && refreshLayout != null) {
            isRefresh = false;
            refreshLayout.refreshComplete();
            infoList.clear();
            infoList.addAll(list);
        }

        if (isLoading && refreshLayout != null) {
            isLoading = false;
            refreshLayout.loadMoreComplete();
            // An empty page appends nothing and shows a "no more data" toast instead.
            if (list.size() > 0) infoList.addAll(list);
            else ToastUtil.showToast(getActivity(), getResources().getString(R.string.error_Alert_Not_more_data));
        }
        // The shared list is pushed to the adapter in every case, including after a refresh that
        // returned no rows, which leaves the list empty.
        mAdapter.refreshDatas(infoList);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(getActivity(), msg);
    }

    @Override
    public void stopPullLoad() {
        // Failure path: clears whichever flag is set and stops the matching header or footer
        // animation.
        if (isRefresh && refreshLayout != null) {
            isRefresh = false;
            refreshLayout.refreshComplete();
        }
        if (isLoading && refreshLayout != null) {
            isLoading = false;
            // Undoes the increment made in onLoading, so the next pull retries the same page; a
            // failed request for page 2 leaves currentPage at 1.
            currentPage--;
            refreshLayout.loadMoreComplete();
            ToastUtil.showToast(getActivity(), getResources().getString(R.string.error_Alert_Not_more_data));
        }
    }
}

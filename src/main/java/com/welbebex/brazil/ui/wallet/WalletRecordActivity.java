/*
 * Shows the user's wallet transactions in a paged list backed by WalletRecordPresenter. The pull
 * layout's callbacks set isRefresh or isLoading and ask the presenter for a page; the presenter
 * answers through refreshRecord with rows, or through stopPullLoad on failure. Those two methods
 * use the flags to decide whether to replace or append, then clear the flag and close the matching
 * indicator. dataList is the one list the adapter was built on and is changed in place, so the
 * rows and the page counter stay in step.
 */
package com.welbebex.brazil.ui.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lwkandroid.rcvadapter.RcvSingleAdapter;
import com.lwkandroid.rcvadapter.holder.RcvHolder;
import com.lwkandroid.rcvadapter.utils.RcvGridDecoration;
import com.qs.market.refresh.PullRefreshLayout;
import com.qs.market.refresh.widget.LoadHolderFooter;
import com.qs.market.refresh.widget.MaterialHeader;
import com.welbebex.brazil.Config;
import com.welbebex.brazil.R;
import com.welbebex.brazil.base.BaseActivity;
import com.welbebex.brazil.entity.RecordInfo;
import com.welbebex.brazil.ui.wallet.contract.RecordContract;
import com.welbebex.brazil.ui.wallet.presenter.WalletRecordPresenter;
import com.welbebex.brazil.util.DateUtil;
import com.welbebex.brazil.util.DialogUtil;
import com.welbebex.brazil.util.StrUtil;
import com.welbebex.brazil.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Wallet bill. Pulling down reloads page 0 and replaces the rows; pulling up appends the next page.
 */
public class WalletRecordActivity extends BaseActivity<WalletRecordPresenter> implements RecordContract.IRecordView, PullRefreshLayout.OnRefreshListener {

    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.record_pullToRefresh)
    PullRefreshLayout refreshLayout;
    @BindView(R.id.record_rcy_list)
    RecyclerView rcv_record;

    private RecordAdapter mAdapter = null;
    /**
     * Created once in initToolBar and afterwards only cleared or appended to; the adapter and
     * refreshRecord work on this same list.
     */
    private List<RecordInfo> dataList = null;
    /**
     * Zero-based page to request. It is advanced before a load-more request and stepped back when
     * that request fails or returns no rows, so the next pull-up asks for the same page again.
     */
    private int currentPage = 0;
    private boolean isRefresh = false;
    private boolean isLoading = false;

    public static void startAction(Activity activity) {
        Intent intent = new Intent(activity, WalletRecordActivity.class);
        // If a bill screen is already in the task, everything above it is closed and it comes to
        // the front rather than a second copy stacking on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_wallet_record;
    }

    @Override
    protected WalletRecordPresenter bindPresenter() {
        return new WalletRecordPresenter(this);
    }

    @Override
    protected void bindView() {
        getPresenter().attachView(this);
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        setWhiteTitle(toolbar, toolbarBack, toolbarTitle, getString(R.string.title_wallet_record));
        rcv_record.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rcv_record.addItemDecoration(new RcvGridDecoration(0));
        dataList = new ArrayList<>();
        mAdapter = new RecordAdapter(this, dataList);
        mAdapter.setEmptyView(R.layout.layout_null_data_white);
        rcv_record.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        refreshLayout.setAutoLoadingEnable(false);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setHeaderView(new MaterialHeader(getApplicationContext(), refreshLayout, 5f / 3));
        refreshLayout.setHeaderShowGravity(0);
        refreshLayout.setHeaderFront(true);
        refreshLayout.setFooterView(new LoadHolderFooter(getBaseContext(), "LineScaleIndicator",
                getResources().getColor(R.color.color_blue), false));
        refreshLayout.setFooterShowGravity(0);
        refreshLayout.setFooterFront(true);
        // autoRefresh triggers onRefresh, which loads page 0.
        refreshLayout.postDelayed(() -> refreshLayout.autoRefresh(), 150);
    }

    @OnClick({R.id.toolbar_back})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh() {
        // Page 0 is requested, and isRefresh tells refreshRecord to replace the rows rather than
        // add to them.
        isRefresh = true;
        currentPage = 0;
        getPresenter().loadRecordList(currentPage);
    }

    @Override
    public void onLoading() {
        // Example: with pages 0 and 1 shown, currentPage becomes 2 and page 2 is requested; if it
        // comes back empty or fails, currentPage goes back to 1.
        isLoading = true;
        currentPage++;
        getPresenter().loadRecordList(currentPage);
    }

    @Override
    public void refreshRecord(List<RecordInfo> list) {
        // unbind sets refreshLayout to null, so a reply that arrives after that skips the flag
        // handling.
        if (isRefresh && refreshLayout != null) {
            isRefresh = false;
            refreshLayout.refreshComplete();
            dataList.clear();
            dataList.addAll(list);
        }
        if (isLoading && refreshLayout != null) {
            isLoading = false;
            refreshLayout.loadMoreComplete();
            // An empty page ends paging for now: the counter is stepped back and the user is told
            // there is no more data.
            if (list.size() > 0) {
                dataList.addAll(list);
            } else {
                currentPage--;
                ToastUtil.showToast(this, getString(R.string.error_Alert_Not_more_data));
            }
        }
        // Runs even when neither flag is set, so a reply outside a pull still redraws the current
        // rows.
        mAdapter.refreshDatas(dataList);
    }

    @Override
    public void stopPullLoad() {
        // Called when a request fails: the indicators are closed and, for a load-more, the page
        // counter is undone; the rows already shown are kept.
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

    @Override
    public void showMsg(String msg) {
        if (!StrUtil.isEmpty(msg)) ToastUtil.showToast(this, msg);
    }

    @Override
    public void onLoadingFinish() {
        DialogUtil.getInstance().dismissLoading();
    }

    /**
     * One bill row: type label, time and the amount, "+" green for money in and "-" red for
     * money out (Config.WalletType).
     */
    private class RecordAdapter extends RcvSingleAdapter<RecordInfo> {

        public RecordAdapter(Context context, List<RecordInfo> dataList) {
            super(context, R.layout.item_family_record, dataList);
        }

        @Override
        public void onBindView(RcvHolder holder, RecordInfo item, int position) {
            TextView tv_money = holder.findView(R.id.record_item_money);
            // A missing amount is shown as 0.
            double money = item.getMoney() != null ? item.getMoney() : 0.0;
            String type = null;
            boolean income = true;
            // A type outside the six cases leaves type null and income true, so the row gets an
            // empty label and a green "+" amount.
            switch (item.getType()) {
                case Config.WalletType.TYPE_TOPUP:
                    type = getString(R.string.WalletList_TopUp);
                    break;
                case Config.WalletType.TYPE_REFUND:
                    type = getString(R.string.WalletList_Withdrawal);
                    income = false;
                    break;
                case Config.WalletType.TYPE_VIP:
                    type = getString(R.string.WalletList_Vip);
                    break;
                case Config.WalletType.TYPE_RENTAL:
                    type = getString(R.string.WalletList_Consumption);
                    income = false;
                    break;
                case Config.WalletType.TYPE_LOSS:
                    type = getString(R.string.WalletList_ReportLoss);
                    income = false;
                    break;
                case Config.WalletType.TYPE_DEPOSIT:
                    type = getString(R.string.WalletList_Deposit);
                    break;
            }
            // Example: a TYPE_RENTAL row with money 12.5 is red and reads "-", then the tx_point
            // text, then 12.5 as formatted by StrUtil.doubleFormatTow.
            tv_money.setTextColor(getResources().getColor(income ? R.color.color_text_green : R.color.color_text_red));
            tv_money.setText((income ? "+" : "-") + getText(R.string.tx_point) + StrUtil.doubleFormatTow(money));
            holder.setTvText(R.id.record_item_type, StrUtil.isEmpty(type) ? "" : type);
            // The time is shown in the zone stored with the record; a missing create_time leaves
            // the field blank.
            holder.setTvText(R.id.record_item_time, item.getCreate_time() == null ? ""
                    : DateUtil.getTimeWithZone(item.getCreate_time(), item.getTime_zone()));
        }
    }
}

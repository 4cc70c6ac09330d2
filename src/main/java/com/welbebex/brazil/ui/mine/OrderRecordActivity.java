/*
 * Shows the user's past orders in a pull-to-refresh list that is filled page by page from
 * OrderListPresenter. A pull, or the automatic refresh posted on every resume, resets to page 0,
 * and onLoading moves to the next page and requests it. The presenter answers through
 * refreshListData, which replaces or appends rows depending on whether isRefresh or isLoading is
 * set. On failure it calls stopPullLoad, which rolls the page back. The inner adapter picks a
 * label and colors for each card from the order's numeric status, and a tap opens the order detail
 * unless the status is 1.
 */
package com.welbebex.brazil.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lwkandroid.rcvadapter.RcvSingleAdapter;
import com.lwkandroid.rcvadapter.holder.RcvHolder;
import com.lwkandroid.rcvadapter.listener.RcvItemViewClickListener;
import com.lwkandroid.rcvadapter.utils.RcvGridDecoration;
import com.qs.market.refresh.PullRefreshLayout;
import com.qs.market.refresh.widget.LoadHolderFooter;
import com.qs.market.refresh.widget.MaterialHeader;
import com.welbebex.brazil.R;
import com.welbebex.brazil.base.BaseActivity;
import com.welbebex.brazil.entity.OrderInfo;
import com.welbebex.brazil.ui.mine.contract.OrderContract;
import com.welbebex.brazil.ui.mine.presenter.OrderListPresenter;
import com.welbebex.brazil.util.ActivityCacheManager;
import com.welbebex.brazil.util.DateUtil;
import com.welbebex.brazil.util.StrUtil;
import com.welbebex.brazil.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史订单记录
 */
public class OrderRecordActivity extends BaseActivity<OrderListPresenter>
        implements OrderContract.IOrderListView, PullRefreshLayout.OnRefreshListener {

    private static final String TAG = "OrderRecordActivity";

    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_list)
    RecyclerView rcv_record;
    @BindView(R.id.order_pullToRefresh)
    PullRefreshLayout refreshLayout;//下拉刷新控件

    /**
     * The adapter is built on this same list instance, so refreshListData edits it in place and
     * then hands it back to the adapter.
     */
    private OrderAdapter mAdapter = null;
    private List<OrderInfo> dataList = null;

    /**
     * Zero-based page last requested: onRefresh sets it to 0, onLoading raises it before asking,
     * and stopPullLoad lowers it again (never below 0) so a failed page is asked for again.
     */
    private int currentPage = 0;
    /**
     * These flags record which kind of request is outstanding, so the reply callbacks know whether
     * to replace or append rows and which indicator to stop.
     */
    private boolean isRefresh = false;
    private boolean isLoading = false;

    //配置下拉刷新与上拉加载
    private void initPullRefreshView() {
        refreshLayout.setAutoLoadingEnable(false);
        // This activity receives both the pull-down onRefresh and the load-more onLoading
        // callbacks.
        refreshLayout.setOnRefreshListener(this);
        // Only the footer's loading indicator uses this color.
        int color = getResources().getColor(R.color.color_blue);
        refreshLayout.setHeaderView(new MaterialHeader(
                getApplicationContext(),
                refreshLayout,
                10f / 6));
        refreshLayout.setHeaderShowGravity(0);
        refreshLayout.setHeaderFront(true);

        refreshLayout.setFooterView(new LoadHolderFooter(
                getBaseContext(),
                "LineScaleIndicator",
                color,
                false));
        refreshLayout.setFooterShowGravity(0);
        refreshLayout.setFooterFront(true);
    }

    public static void startAction(Activity activity) {
        Intent intent = new Intent(activity, OrderRecordActivity.class);
        // With CLEAR_TOP, any activities above an existing instance of this screen in the task are
        // finished when it is started.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    @Override
    protected void bindView() {
        // Attaching this view lets the presenter call refreshListData, stopPullLoad and showMsg on
        // this activity.
        getPresenter().attachView(this);
    }

    @Override
    protected void initData() {
        super.initData();
        initPullRefreshView();

    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        // Registered here and removed in onDestroy, so each instance is listed with
        // ActivityCacheManager while it is alive.
        ActivityCacheManager.addActivity(this);
        setWhiteTitle(toolbar, toolbarBack, toolbarTitle, getString(R.string.title_mine_record));//设置标题

        rcv_record.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rcv_record.addItemDecoration(new RcvGridDecoration(0));

        // This list starts empty; the first rows arrive from the refresh posted in onResume.
        dataList = new ArrayList<>();
        mAdapter = new OrderAdapter(this, dataList);
        // The adapter shows this layout while the list has no rows.
        mAdapter.setEmptyView(R.layout.layout_null_data_white);
        mAdapter.setOnItemClickListener(new RcvItemViewClickListener<OrderInfo>() {
            @Override
            public void onItemViewClicked(RcvHolder viewHolder, OrderInfo data, int position) {
                // Orders without an order number, and orders with status 1 (in use), do not open
                // the detail screen.
                if (data.getOrderno() != null && data.getStatus() != 1 )//1使用中的暂时不可进
                    OrderDetailActivity.startAction(OrderRecordActivity.this, data.getOrderno());
            }
        });

        rcv_record.setAdapter(mAdapter);
    }

    @Override
    protected OrderListPresenter bindPresenter() {
        return new OrderListPresenter(this);
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_order_record;
    }

    @OnClick(R.id.toolbar_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        ActivityCacheManager.removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void refreshListData(List<OrderInfo> datas) {
        // A refresh reply holds page 0, so it replaces every row. The null checks skip the update
        // once refreshLayout has been cleared.
        if (isRefresh && refreshLayout != null) {
            isRefresh = false;
            refreshLayout.refreshComplete();
            dataList.clear();
            dataList.addAll(datas);
        }
        // A load-more reply is appended, for example 10 rows plus 10 more gives 20. An empty page
        // shows the "no more data" toast and adds nothing.
        if (isLoading && refreshLayout != null) {
            isLoading = false;
            refreshLayout.loadMoreComplete();
            if (datas.size() > 0) {
                dataList.addAll(datas);
            } else {
                ToastUtil.showToast(OrderRecordActivity.this, getResources().getString(R.string.error_Alert_Not_more_data));
            }
        }
        // The adapter is refreshed on every reply, even when neither flag was set.
        mAdapter.refreshDatas(dataList);

    }


    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(OrderRecordActivity.this, msg);
    }

    @Override
    public void stopPullLoad() {
        // Undoes the increment made in onLoading. For example, loading from page 2 asks for page
        // 3; if that fails the page returns to 2, so the next load asks for 3 again.
        if (currentPage > 0) {
            currentPage -= 1;
        }
        if (isRefresh && refreshLayout != null) {
            isRefresh = false;
            refreshLayout.refreshComplete();
        }
        if (isLoading && refreshLayout != null) {
            isLoading = false;
            refreshLayout.loadMoreComplete();
            // A failed load-more shows the same "no more data" toast as an empty page.
            ToastUtil.showToast(OrderRecordActivity.this, getResources().getString(R.string.error_Alert_Not_more_data));
        }
    }

    @Override
    public void onLoadingFinish() {
    }

    @Override
    public void onLoading() {
        isLoading = true;
        // The page is raised before the request, so the presenter always receives the page it
        // should load.
        currentPage++;
        getPresenter().loadOrderList(currentPage);
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // Page 0 is the first page, and the reply replaces the whole list.
        currentPage = 0;
        getPresenter().loadOrderList(currentPage);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so coming back from the detail screen reloads
        // from page 0 after a 150 ms delay.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.autoRefresh();
            }
        }, 150);
    }

    /**
     * Binds each OrderInfo to a layout_item_order card.
     */
    private class OrderAdapter extends RcvSingleAdapter<OrderInfo> {

        public OrderAdapter(Context context, List<OrderInfo> mDataList) {
            super(context, R.layout.layout_item_order, mDataList);
        }

        @Override
        public void onBindView(RcvHolder holder, OrderInfo data, int position) {
            // The views are looked up on every bind instead of being cached in the holder.
            CardView cardView = holder.itemView.findViewById(R.id.order_cardview);
            TextView orderItemTime = holder.itemView.findViewById(R.id.order_item_time);
            TextView orderTxCost = holder.itemView.findViewById(R.id.order_tx_cost);
            TextView orderItemCost = holder.itemView.findViewById(R.id.order_item_cost);
            TextView orderItemState = holder.itemView.findViewById(R.id.order_item_state);
            TextView orderItemAddress = holder.itemView.findViewById(R.id.order_item_address);
            TextView orderOrderno = holder.itemView.findViewById(R.id.order_orderno);
            TextView orderTv = holder.itemView.findViewById(R.id.order_tv);
            ImageView imgGo = holder.itemView.findViewById(R.id.order_item_go);

            // The arrow is reset on every bind because holders are reused: status 1 hides it, and
            // statuses 2 and 4 switch it to the blue icon.
            imgGo.setImageResource(R.mipmap.icon_right_gray);
            imgGo.setVisibility(View.VISIBLE);
            // A null cost counts as 0. It is both shown and used in the status 5 paid/returned
            // choice.
            double cost = 0;
            if(data.getCost()!=null){
                cost = data.getCost();
            }
            String time = null;
            // The creation time is formatted using the order's borrow time zone; with no creation
            // time the field is shown empty.
            if(data.getCreate_time()!=null){
                time = DateUtil.getTimeWithZone(data.getCreate_time(), data.getBorrow_time_zone());
            }

            String state = null;
            // A status outside 1–5 matches no case: the label stays null and is shown empty, and
            // the card keeps whatever colors the holder last had.
            switch (data.getStatus()) {
                case 1://使用中
                    state = getString(R.string.RentRecord_state_UseIng);
                    imgGo.setVisibility(View.INVISIBLE);
                    cardView.setCardBackgroundColor(getContext().getResources().getColor(R.color.white));
                    orderItemState.setTextColor(getContext().getResources().getColor(R.color.color_1c96f2));
                    orderItemTime.setTextColor(getContext().getResources().getColor(R.color.color_text_default));
                    orderTxCost.setTextColor(getContext().getResources().getColor(R.color.color_text_default));
                    orderItemCost.setTextColor(getContext().getResources().getColor(R.color.color_text_default));
                    orderItemAddress.setTextColor(getContext().getResources().getColor(R.color.color_text_default));
                    orderOrderno.setTextColor(getContext().getResources().getColor(R.color.color_text_default));
                    orderTv.setTextColor(getContext().getResources().getColor(R.color.color_text_default));
                    break;
                case 2://待支付
                    state = getString(R.string.RentRecord_state_Pay);
                    cardView.setCardBackgroundColor(getContext().getResources().getColor(R.color.color_b54856));
                    orderItemState.setTextColor(getContext().getResources().getColor(R.color.white));
                    orderItemTime.setTextColor(getContext().getResources().getColor(R.color.white));
                    orderTxCost.setTextColor(getContext().getResources().getColor(R.color.white));
                    orderItemCost.setTextColor(getContext().getResources().getColor(R.color.white));
                    orderItemAddress.setTextColor(getContext().getResources().getColor(R.color.white));
                    orderOrderno.setTextColor(getContext().getResources().getColor(R.color.white));
                    orderTv.setTextColor(getContext().getResources().getColor(R.color.white));
                    imgGo.setImageResource(R.mipmap.icon_right_blue);
                    break;
                case 3://已挂失
                    state = getString(R.string.RentRecord_state_ReportedLoss);
                    cardView.setCardBackgroundColor(getContext().getResources().getColor(R.color.color_gray_dark));
                    orderItemState.setTextColor(getContext().getResources().getColor(R.color.color_text_default));
                    orderItemTime.setTextColor(getContext().getResources().getColor(R.color.color_text_default));
                    orderTxCost.setTextColor(getContext().getResources().getColor(R.color.color_hint_default));
                    orderItemCost.setTextColor(getContext().getResources().getColor(R.color.color_hint_default));
                    orderItemAddress.setTextColor(getContext().getResources().getColor(R.color.color_hint_default));
                    orderOrderno.setTextColor(getContext().getResources().getColor(R.color.color_hint_default));
                    orderTv.setTextColor(getContext().getResources().getColor(R.color.color_hint_default));
                    break;
                case 4://报修失败
                    state = getString(R.string.RentRecord_state_ReportFailed);
                    cardView.setCardBackgroundColor(getContext().getResources().getColor(R.color.color_846786));
                    orderItemState.setTextColor(getContext().getResources().getColor(R.color.white));
                    orderItemTime.setTextColor(getContext().getResources().getColor(R.color.white));
                    orderTxCost.setTextColor(getContext().getResources().getColor(R.color.white));
                    orderItemCost.setTextColor(getContext().getResources().getColor(R.color.white));
                    orderItemAddress.setTextColor(getContext().getResources().getColor(R.color.white));
                    orderOrderno.setTextColor(getContext().getResources().getColor(R.color.white));
                    orderTv.setTextColor(getContext().getResources().getColor(R.color.white));
                    imgGo.setImageResource(R.mipmap.icon_right_blue);
                    break;
                case 5://已还
                    // A returned order with a charge reads as paid, for example cost 2.5 gives the
                    // Paid label, while cost 0 gives Returned.
                    if (cost > 0)
                        state = getString(R.string.RentRecord_state_Paid);
                    else
                        state = getString(R.string.RentRecord_state_Returned);
                    cardView.setCardBackgroundColor(getContext().getResources().getColor(R.color.color_gray_dark));
                    orderItemState.setTextColor(getContext().getResources().getColor(R.color.color_text_default));
                    orderItemTime.setTextColor(getContext().getResources().getColor(R.color.color_text_default));
                    orderTxCost.setTextColor(getContext().getResources().getColor(R.color.color_hint_default));
                    orderItemCost.setTextColor(getContext().getResources().getColor(R.color.color_hint_default));
                    orderItemAddress.setTextColor(getContext().getResources().getColor(R.color.color_hint_default));
                    orderOrderno.setTextColor(getContext().getResources().getColor(R.color.color_hint_default));
                    orderTv.setTextColor(getContext().getResources().getColor(R.color.color_hint_default));
                    break;
            }
            // Null or empty strings are shown as "" rather than passed straight to the text views.
            holder.setTvText(R.id.order_orderno, StrUtil.isEmpty(data.getOrderno()) ? "" : data.getOrderno());
            holder.setTvText(R.id.order_item_time, StrUtil.isEmpty(time) ? "" : time);
            holder.setTvText(R.id.order_item_state, StrUtil.isEmpty(state) ? "" : state);
            holder.setTvText(R.id.order_item_address,
                    StrUtil.isEmpty(data.getRentAddress()) ? "" : data.getRentAddress());
            // The cost is formatted by StrUtil.doubleFormatTow and placed into the tx_money
            // template.
            holder.setTvText(R.id.order_item_cost, String.format(getString(R.string.tx_money),
                    StrUtil.doubleFormatTow(cost)));
        }
    }

}

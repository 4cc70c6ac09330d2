/*
 * Lists system messages in a pull-to-refresh RecyclerView, fetched page by page from
 * NewsPresenter. Pulling down calls onRefresh, which resets currentPage to 0 and sets isRefresh.
 * Loading more calls onLoading, which advances the page and sets isLoading. The presenter answers
 * through refreshListData with a page of items or through stopPullLoad. Both callbacks read the
 * two flags to choose between replacing and appending items and to close the matching indicator.
 * refreshListData works on the list and adapter created in initToolBar. ActivityCacheManager
 * registration in initToolBar is undone in onDestroy.
 */
package com.welbebex.brazil.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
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
import com.welbebex.brazil.entity.NewsInfo;
import com.welbebex.brazil.entity.SystemConfig;
import com.welbebex.brazil.ui.mine.contract.NewsContract;
import com.welbebex.brazil.ui.mine.presenter.NewsPresenter;
import com.welbebex.brazil.util.ActivityCacheManager;
import com.welbebex.brazil.util.DataManager;
import com.welbebex.brazil.util.DateUtil;
import com.welbebex.brazil.util.DialogUtil;
import com.welbebex.brazil.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class NewsActivity extends BaseActivity<NewsPresenter> implements NewsContract.INewsListView, PullRefreshLayout.OnRefreshListener {

    private static final String TAG = "NewsActivity";
    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView tv_title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    @BindView(R.id.news_pullToRefresh)
    PullRefreshLayout refreshLayout;
    @BindView(R.id.news_rcy_list)
    RecyclerView newsRcyList;
    /**
     * Wraps dataList. That same list object is mutated by refreshListData and handed back to
     * refreshDatas.
     */
    private NewsListAdapter adapter = null;
    private List<NewsInfo> dataList = null;
    /**
     * Index of the last requested page, starting at 0. onLoading increments it before the request,
     * and stopPullLoad rolls it back.
     */
    private int currentPage = 0;
    /**
     * Set by onRefresh and cleared by refreshListData or stopPullLoad. While set, the next result
     * replaces the list.
     */
    private boolean isRefresh = false;
    /**
     * Set by onLoading and cleared the same way. While set, the next result is appended.
     */
    private boolean isLoading = false;

    private void initPullRefreshView() {
        refreshLayout.setAutoLoadingEnable(false);
        // This activity receives both onRefresh and onLoading from the layout.
        refreshLayout.setOnRefreshListener(this);

        refreshLayout.setHeaderView(new MaterialHeader(getApplicationContext(), refreshLayout, 5f / 3));
        refreshLayout.setHeaderShowGravity(0);
        refreshLayout.setHeaderFront(true);

        refreshLayout.setFooterView(new LoadHolderFooter(getBaseContext(),
                "LineScaleIndicator",
                getResources().getColor(R.color.color_blue), false));
        refreshLayout.setFooterShowGravity(0);
        refreshLayout.setFooterFront(true);
    }

    /**
     * 启动本页面
     *
     * @param activity 跳转源
     */
    public static void startAction(Activity activity) {
        Intent intent = new Intent(activity, NewsActivity.class);
        // With CLEAR_TOP, an existing NewsActivity in the task is brought forward and the
        // activities above it are finished, instead of stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    @Override
    protected void bindView() {
        getPresenter().attachView(this);
    }

    @Override
    protected NewsPresenter bindPresenter() {
        return new NewsPresenter(this);
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_news;
    }

    @Override
    protected void initData() {
        super.initData();
        initPullRefreshView();
        // Starts the first load through the layout's auto refresh, posted 150 ms later on the
        // layout's queue rather than inside initData.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.autoRefresh();
            }
        }, 150);

    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        // Must stay paired with removeActivity in onDestroy.
        ActivityCacheManager.addActivity(this);

        setBlueTitle(toolbar, tv_title, getString(R.string.title_mine_news), false);

        newsRcyList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        newsRcyList.addItemDecoration(new RcvGridDecoration(0));

        dataList = new ArrayList<NewsInfo>();
        adapter = new NewsListAdapter(this, dataList);
        // Shown while dataList is empty, for example when the first refresh returns no items.
        adapter.setEmptyView(R.layout.layout_null_data_white);
        adapter.setOnItemClickListener(new RcvItemViewClickListener<NewsInfo>() {
            @Override
            public void onItemViewClicked(RcvHolder holder, NewsInfo bean, int position) {
                // Item taps only log the item. No screen is opened.
                Log.i(TAG, "---click " + bean.toString());
            }
        });
        newsRcyList.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        ActivityCacheManager.removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void onLoading() {
        isLoading = true;
        // For example, after pages 0 and 1 have loaded, this requests page 2. If that fails,
        // stopPullLoad sets the page back to 1, so the next pull asks for 2 again.
        currentPage++;
        getPresenter().loadNewsList(currentPage);
    }

    @Override
    public void onLoadingFinish() {
        DialogUtil.getInstance().dismissLoading();
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // A refresh always restarts from the first page and discards the load-more position.
        currentPage = 0;
        getPresenter().loadNewsList(currentPage);
    }

    @OnClick({R.id.toolbar_back})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void refreshListData(List<NewsInfo> newsList) {

        // Refresh branch: the old items are cleared before the new page is added, so the list
        // holds only page 0.
        if (isRefresh && refreshLayout != null) {
            isRefresh = false;
            refreshLayout.refreshComplete();
            dataList.clear();
            dataList.addAll(newsList);
        }
        // Load-more branch: a non-empty page is appended. An empty one leaves the list as is and
        // shows the no-more-data toast.
        if (isLoading && refreshLayout != null) {
            isLoading = false;
            refreshLayout.loadMoreComplete();
            if (newsList.size() > 0) {
                dataList.addAll(newsList);
            } else {
                ToastUtil.showToast(this, getResources().getString(R.string.error_Alert_Not_more_data));
            }
        }

        // Runs even when neither flag was set; then the page is ignored and the adapter redraws
        // the current list.
        adapter.refreshDatas(dataList);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void stopPullLoad() {
        // Closes whichever indicator is open when no page arrives. For load more, it also undoes
        // the page increment made in onLoading.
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

    private class NewsListAdapter extends RcvSingleAdapter<NewsInfo> {
        /**
         * Stays empty when no SystemConfig is cached. The value is passed unchanged to DateUtil.
         */
        private String timeZone = "";

        public NewsListAdapter(Context context, List<NewsInfo> datas) {
            super(context, R.layout.layout_item_news, datas);
            // The config is read once, when the adapter is built in initToolBar, so later time
            // zone changes are not seen by this list.
            SystemConfig config = DataManager.getInstance().getSystemConfig();
            if (config != null) {
                timeZone = config.getTime_zone();
            }
        }

        @Override
        public void onBindView(RcvHolder holder, NewsInfo bean, int position) {
            // Each text is set only when that field is present on the item. The creation time is
            // formatted for the configured time zone.
            if (bean.getCreateTime() != null) {
                holder.setTvText(R.id.news_item_time, DateUtil.getTimeWithZone(bean.getCreateTime(), timeZone));
            }
            if (bean.getContent() != null) {
                holder.setTvText(R.id.news_item_content, bean.getContent());
            }
        }
    }
}

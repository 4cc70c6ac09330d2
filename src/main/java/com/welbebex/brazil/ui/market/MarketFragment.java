/*
 * Shows the market screen: a banner pager at the top and a vertical list of box items below it.
 * Both are filled from BoxBanner lists that the presenter sends back through refreshBanner and
 * refreshBox after onResume asks it for data. initView builds the banner and the adapter once, and
 * both keep urlList and boxList, so each refresh clears and refills those same lists instead of
 * replacing them. A tap on a banner or a list item first checks for a stored token and opens
 * LoginActivity when it is empty; otherwise it opens PromoDetailActivity, or VideoPlayActivity for
 * list items of type 2.
 */
package com.welbebex.brazil.ui.market;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.lwkandroid.rcvadapter.RcvSingleAdapter;
import com.lwkandroid.rcvadapter.holder.RcvHolder;
import com.lwkandroid.rcvadapter.utils.RcvGridDecoration;
import com.qs.market.banner.MBanner;
import com.qs.market.banner.transformers.Transformer;
import com.welbebex.brazil.R;
import com.welbebex.brazil.base.BaseFragment;
import com.welbebex.brazil.control.ListItemClickListener;
import com.welbebex.brazil.entity.BoxBanner;
import com.welbebex.brazil.ui.account.LoginActivity;
import com.welbebex.brazil.ui.market.contract.MarketContract;
import com.welbebex.brazil.ui.market.presenter.MarKetPresenter;
import com.welbebex.brazil.util.DataManager;
import com.welbebex.brazil.util.DialogUtil;
import com.welbebex.brazil.util.StrUtil;
import com.welbebex.brazil.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MarketFragment extends BaseFragment<MarKetPresenter> implements MarketContract.IMarketView {

    @BindView(R.id.rl_maskTitle)
    RelativeLayout rl_maskTitle;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.market_banner)
    MBanner marketBanner;
    @BindView(R.id.market_iv_invite)
    LinearLayout iv_invite;

    @BindView(R.id.market_btv_coupon)
    TextView btv_coupon;
    @BindView(R.id.market_btv_member)
    TextView btv_member;
    @BindView(R.id.market_btv_points)
    TextView btv_points;
    @BindView(R.id.market_btv_shop)
    TextView btv_shop;

    @BindView(R.id.market_rcy_list)
    RecyclerView rcy_boxList;

    /**
     * Holds the banner pages. It is created in initView and handed to setBannerData on every
     * refresh, so it must exist before refreshBanner(List) is first called.
     */
    private List<BoxBanner> urlList = null;
    /**
     * This is the same list instance the adapter displays, so a click position from the adapter
     * indexes directly into it.
     */
    private List<BoxBanner> boxList = null;
    private BoxAdapter mAdapter = null;

    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_market;
    }

    @Override
    protected void bindView() {
        getPresenter().attachView(this);
    }

    @Override
    protected MarKetPresenter bindPresenter() {
        return new MarKetPresenter(getActivity());
    }

    /**
     * Moves the title view below the status bar by the bar's height and asks for dark status-bar
     * icons, with 0.2f passed as the status bar alpha.
     */
    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBarMarginTop(rl_maskTitle)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * Runs once per view creation; urlList is created before the banner is set up because every
     * later banner refresh relies on it.
     */
    @Override
    protected void initView() {
        super.initView();
        urlList = new ArrayList<>();
        initBanner();
        initListView();
    }

    /**
     * Data is requested on every resume, so coming back from login or from a detail screen reloads
     * both the banner and the list.
     */
    @Override
    public void onResume() {
        super.onResume();
        getPresenter().getBoxListInfo();
    }

    private void initBanner() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        marketBanner.setLayoutParams(lp);
        marketBanner.setPageTransformer(Transformer.Default);
        // Login is checked before anything else, so a user without a token always goes to
        // LoginActivity. A banner with a null infoId is then ignored, because there is nothing to
        // open.
        marketBanner.setOnItemClickListener((banner, model, view, position) -> {
            if (StrUtil.isEmpty(DataManager.getInstance().getToken())) {
                LoginActivity.startAction(getActivity());
                return;
            }
            BoxBanner boxBanner = (BoxBanner) model;
            String infoId = boxBanner.getInfoId();
            int infoType = boxBanner.getType();
            if (infoId != null) {
                PromoDetailActivity.startAction(getActivity(), infoId, infoType);
            }
        });
        // Binds each item_market_banner page. getActivity() is null once the fragment is detached,
        // and in that case the page is left untouched. An empty or null title is shown as "" so
        // that the TextView never receives null.
        marketBanner.loadImage((banner, model, view, position) -> {
            ImageView imageView = view.findViewById(R.id.banner_iv);
            TextView textView = view.findViewById(R.id.banner_tx);
            BoxBanner boxBanner = (BoxBanner) model;
            if (getActivity() != null) {
                Glide.with(getActivity()).asBitmap().dontAnimate().
                        load(boxBanner.getXBannerUrl()).placeholder(R.mipmap.ic_offers_default).error(R.mipmap.ic_offers_default).into(imageView);
                textView.setText(StrUtil.isEmpty(boxBanner.getTitle()) ? "" : boxBanner.getTitle());
            }
        });
    }

    private void initListView() {
        rcy_boxList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        //设置条目间的分割线
        rcy_boxList.addItemDecoration(new RcvGridDecoration(0));
        //设置滚动
        rcy_boxList.setNestedScrollingEnabled(false);
        //加载list内容
        boxList = new ArrayList<>();
        // Receives the adapter position. Type 2 items open the video player without an id, while
        // other types open the detail screen only when infoId is set. For example, {type 1, id
        // "5"} opens PromoDetailActivity("5", 1), and {type 2} opens VideoPlayActivity.
        mAdapter = new BoxAdapter(getActivity(), boxList, position -> {
            if (StrUtil.isEmpty(DataManager.getInstance().getToken())) {
                LoginActivity.startAction(getActivity());
                return;
            }
            String id = boxList.get(position).getInfoId();
            int type = boxList.get(position).getType();
            if (type == 2) {
                VideoPlayActivity.startAction(getActivity());
            } else {
                if (id != null) {
                    PromoDetailActivity.startAction(getActivity(), id, type);
                }
            }
        });
        // This layout is shown whenever boxList has no entries, including before the first
        // refreshBox arrives.
        mAdapter.setEmptyView(R.layout.layout_null_data);
        rcy_boxList.setAdapter(mAdapter);
    }

    /**
     * The four shortcut texts and the invite layout share this handler and all show the same
     * alert; the clicked view is not inspected.
     */
    @OnClick({R.id.market_btv_coupon, R.id.market_btv_member, R.id.market_btv_points,
            R.id.market_btv_shop, R.id.market_iv_invite})
    public void onViewClicked(View view) {
        showMsg(getString(R.string.Mall_Alert_Title));
    }

    /**
     * A null list from the presenter empties the banner instead of failing; otherwise the entries
     * are copied into urlList before the pager is rebuilt.
     */
    @Override
    public void refreshBanner(List<BoxBanner> updateList) {
        urlList.clear();
        if (updateList != null) {
            urlList.addAll(updateList);
        }
        refreshBanner();
    }

    /**
     * Unlike the banner path, updateList is not null-checked, so the presenter must pass a list,
     * even an empty one. The adapter is then refreshed with boxList itself.
     */
    @Override
    public void refreshBox(List<BoxBanner> updateList) {
        boxList.clear();
        boxList.addAll(updateList);
        mAdapter.refreshDatas(boxList);
    }

    @Override
    public void onLoadingFinish() {
        // Closes the loading dialog kept by DialogUtil once the presenter reports that its request
        // is done.
        DialogUtil.getInstance().dismissLoading();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(getActivity(), msg);
    }


    /**
     * Adapter for item_market_box rows. The image and the action text both forward the bound
     * position to the fragment's click listener.
     */
    private class BoxAdapter extends RcvSingleAdapter<BoxBanner> {
        private ListItemClickListener clickListener;

        private BoxAdapter(Context context, List<BoxBanner> datas, ListItemClickListener listener) {
            super(context, R.layout.item_market_box, datas);
            this.clickListener = listener;
        }

        @Override
        public void onBindView(RcvHolder rcvHolder, BoxBanner boxBanner, int i) {
            rcvHolder.setTvText(R.id.box_item_content, boxBanner.getTitle());
            ImageView imageView = rcvHolder.findView(R.id.box_item_img);
            if (!StrUtil.isEmpty(boxBanner.getInfoImgUrl())) {
                Glide.with(getContext()).asBitmap().dontAnimate().
                        load(boxBanner.getInfoImgUrl()).placeholder(R.mipmap.ic_offers_default).into(imageView);
            }
            imageView.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onItemClick(i);
                }
            });
            if (boxBanner.getType() == 2) {
                rcvHolder.setTvText(R.id.box_item_get, getString(R.string.Play_page_watch));
            }else{
                rcvHolder.setTvText(R.id.box_item_get, getString(R.string.Mall_page_IWant));
            }
            rcvHolder.findView(R.id.box_item_get).setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onItemClick(i);
                }
            });
        }
    }

    /**
     * Auto play off and clip-children mode on are set again before each setBannerData call, which
     * rebuilds the pages from the current urlList.
     */
    private void refreshBanner() {
        //是否自动轮播
        marketBanner.setAutoPlayAble(false);
        //是否裁切子项
        marketBanner.setIsClipChildrenMode(true);
        marketBanner.setBannerData(R.layout.item_market_banner, urlList);
    }
}

/*
 * Shows a searchable list of merchants near the user's stored location and opens a merchant's
 * detail screen when a row is tapped. initData builds two lists: infoList holds the full set the
 * presenter delivers through refreshList, and dataList is the subset handed to the adapter. The
 * search watcher rebuilds dataList from infoList on every keystroke. The adapter computes each
 * row's distance from the location read at startup. Tapping a row opens details only if a user was
 * found when the toolbar was set up.
 */
package com.welbebex.brazil.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.model.LatLng;
import com.lwkandroid.rcvadapter.RcvSingleAdapter;
import com.lwkandroid.rcvadapter.holder.RcvHolder;
import com.lwkandroid.rcvadapter.listener.RcvItemViewClickListener;
import com.lwkandroid.rcvadapter.utils.RcvGridDecoration;
import com.welbebex.brazil.R;
import com.welbebex.brazil.base.BaseActivity;
import com.welbebex.brazil.entity.MerchantInfo;
import com.welbebex.brazil.entity.UserInfo;
import com.welbebex.brazil.ui.home.contract.MerchantContract;
import com.welbebex.brazil.ui.home.present.MCListPresenter;
import com.welbebex.brazil.util.ActivityCacheManager;
import com.welbebex.brazil.util.DataManager;
import com.welbebex.brazil.util.DialogUtil;
import com.welbebex.brazil.util.MathUtil;
import com.welbebex.brazil.util.StrUtil;
import com.welbebex.brazil.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MerchantListActivity extends BaseActivity<MCListPresenter> implements MerchantContract.IListView {

    private static final String TAG = "MerchantListActivity";

    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.merchant_edt_search)
    EditText edt_search;
    @BindView(R.id.merchant_rcv_list)
    RecyclerView rcv_list;

    private ListAdapter mAdapter = null;
    /**
     * infoList is the full result of the last load; dataList is what the adapter displays, and it
     * is refilled in place rather than replaced.
     */
    private List<MerchantInfo> infoList = null, dataList = null;

    private LatLng location = null;
    /**
     * Read once in initToolBar; while it is null, no merchant's details can be opened from this
     * screen.
     */
    private UserInfo user = null;

    /**
     * Filtering touches dataList and mAdapter, so it expects initData to have created them before
     * the first text change arrives.
     */
    private void setSearchListener() {
        edt_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The visible list is rebuilt from scratch on every change, so deleting characters
                // widens the result again instead of narrowing the previous subset.
                dataList.clear();
                // Empty text restores the whole loaded list.
                if (s.length() == 0) {
                    dataList.addAll(infoList);
                    mAdapter.refreshDatas(dataList);
                } else {

                    // With nothing loaded there is nothing to match, so a no-data toast is shown
                    // instead.
                    if (infoList.size() < 1) {
                        ToastUtil.showToast(MerchantListActivity.this, getString(R.string.d_null_data));
                        return;
                    }

                    for (MerchantInfo info : infoList) {
                        // Case-sensitive substring match on name or address: typing "Café" keeps
                        // "Café Central" but not "café central". Null fields never match.
                        if ((info.getName() != null && info.getName().contains(s))
                                || (info.getAddress() != null && info.getAddress().contains(s))) {
                            dataList.add(info);
                        }
                    }
                    mAdapter.refreshDatas(dataList);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public static void startAction(Activity context) {
        Intent starter = new Intent(context, MerchantListActivity.class);
        // If this screen is already in the task, the activities above it are closed and it is
        // reused rather than stacked again.
        starter.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(starter);
    }

    @Override
    protected void bindView() {
        getPresenter().attachView(this);
    }

    @Override
    protected MCListPresenter bindPresenter() {
        return new MCListPresenter(this);
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_merchant_list;
    }

    @Override
    protected void initData() {
        super.initData();

        // Registered with the shared activity cache here and removed in onDestroy, so the two
        // calls must stay paired.
        ActivityCacheManager.addActivity(this);

        infoList = new ArrayList<>();
        dataList = new ArrayList<>();

        // Captured once; both the merchant query and the distance text use this value, so later
        // location changes do not refresh the list.
        location = DataManager.getInstance().getLatLng();

        rcv_list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rcv_list.addItemDecoration(new RcvGridDecoration(0));
        mAdapter = new ListAdapter(this, dataList, location);
        // Shown whenever dataList is empty, including when there was no location and nothing was
        // loaded.
        mAdapter.setEmptyView(R.layout.layout_null_data_white);
        mAdapter.setOnItemClickListener(new RcvItemViewClickListener<MerchantInfo>() {
            @Override
            public void onItemViewClicked(RcvHolder viewHolder, MerchantInfo merchantInfo, int position) {

                if (user != null) {
                    MerchantDetailActivity.startAction(MerchantListActivity.this, merchantInfo.getId());
                } else {
                    ToastUtil.showToast(MerchantListActivity.this, getString(R.string.d_user_null));
                }
            }
        });
        rcv_list.setAdapter(mAdapter);

        // Without a stored location no request is sent and the list stays empty; the presenter
        // takes longitude before latitude.
        if (location != null) {
            getPresenter().loadMerchant(location.longitude, location.latitude);
        }

    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        setBlueTitle(toolbar, toolbarTitle, getString(R.string.title_merchant_list), false);

        user = DataManager.getInstance().getUser();

        setSearchListener();
    }

    @Override
    protected void onDestroy() {
        ActivityCacheManager.removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void onLoadingFinish() {
        // Closes the shared loading dialog once the presenter reports that its request has ended.
        DialogUtil.getInstance().dismissLoading();
    }

    @Override
    public void refreshList(List<MerchantInfo> dataList) {
        infoList.clear();
        infoList.addAll(dataList);

        this.dataList.clear();
        this.dataList.addAll(this.infoList);

        mAdapter.refreshDatas(this.dataList);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @OnClick(R.id.toolbar_back)
    public void onViewClicked() {
        finish();
    }

    private class ListAdapter extends RcvSingleAdapter<MerchantInfo> {

        private Context mContext = null;
        private LatLng location = null;

        /**
         * The location is fixed at construction to the value read in initData and may be null.
         */
        public ListAdapter(Context context, List<MerchantInfo> datas, LatLng location) {
            super(context, R.layout.layout_item_merchant, datas);
            this.mContext = context;
            this.location = location;
        }

        @Override
        public void onBindView(RcvHolder rcvHolder, MerchantInfo merchantInfo, int i) {
            // Missing names, addresses and counts fall back to empty text or "0", so no row shows
            // "null".
            rcvHolder.setTvText(R.id.tv_name, StrUtil.isEmpty(merchantInfo.getName()) ? "" : merchantInfo.getName());
            rcvHolder.setTvText(R.id.tv_rentNum, merchantInfo.getUsedCount() == null ? "0" : String.valueOf(merchantInfo.getUsedCount()));
            rcvHolder.setTvText(R.id.tv_returnNum, merchantInfo.getFreeCount() == null ? "0" : String.valueOf(merchantInfo.getFreeCount()));
            rcvHolder.setTvText(R.id.tv_item_address, StrUtil.isEmpty(merchantInfo.getAddress()) ? "" : merchantInfo.getAddress());
            // A null minute value is formatted into the content string as 0.
            int feelMinute = merchantInfo.getFeelMinute() == null ? 0 : merchantInfo.getFeelMinute();

            rcvHolder.setTvText(R.id.tv_content, String.format(getString(R.string.l_merchant_content), feelMinute));

            // With no location, the distance view keeps its layout text; MathUtil receives the
            // merchant's longitude and latitude, then the current location's.
            if (this.location != null) {
                rcvHolder.setTvText(R.id.tv_length, MathUtil.getLongDistance(merchantInfo.getLng(), merchantInfo.getLat(), this.location.longitude, this.location.latitude));
            }

            // Glide loads the logo asynchronously and shows a placeholder meanwhile; rows without
            // an image URL skip loading.
            if (!StrUtil.isEmpty(merchantInfo.getImg())) {
                Glide.with(mContext).asBitmap()
                        .load(merchantInfo.getImg())
                        .placeholder(R.mipmap.icon_place_merchant)
                        .into((ImageView) rcvHolder.findView(R.id.iv_logo));
            }

        }
    }
}

/*
 * Lists the user's membership cards and opens the detail screen for a tapped card. initToolBar
 * sets the title, builds the RecyclerView around an initially empty list with an empty-state
 * layout, then asks VipListPresenter for the cards. The presenter delivers them through
 * setMemberCards, which swaps them into the adapter. initListView must run before the request,
 * because the callback dereferences mAdapter.
 */
package com.welbebex.brazil.ui.market;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lwkandroid.rcvadapter.RcvSingleAdapter;
import com.lwkandroid.rcvadapter.holder.RcvHolder;
import com.lwkandroid.rcvadapter.listener.RcvItemViewClickListener;
import com.lwkandroid.rcvadapter.utils.RcvGridDecoration;
import com.welbebex.brazil.R;
import com.welbebex.brazil.base.BaseActivity;
import com.welbebex.brazil.entity.VipCard;
import com.welbebex.brazil.ui.market.contract.VipContract;
import com.welbebex.brazil.ui.market.presenter.VipListPresenter;
import com.welbebex.brazil.util.DateUtil;
import com.welbebex.brazil.util.DialogUtil;
import com.welbebex.brazil.util.StrUtil;
import com.welbebex.brazil.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MVipListActivity extends BaseActivity<VipListPresenter> implements VipContract.IVipMemberView {
    private static final String TAG = "MVipListActivity";

    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.toolbar_iv_right)
    ImageView toolbarIvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.member_list)
    RecyclerView memberList;

    /**
     * Created in initListView and null before that; setMemberCards uses it without a check.
     */
    private MemberCardAdapter mAdapter = null;
    /**
     * Starts as the empty list handed to the adapter, then points to the latest list the presenter
     * delivered.
     */
    private List<VipCard> cardList = null;

    private void initListView() {
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        memberList.setLayoutManager(manager);
        memberList.addItemDecoration(new RcvGridDecoration(0));

        // An empty list at first lets the adapter show the registered empty-data layout until
        // results arrive.
        cardList = new ArrayList<VipCard>();
        mAdapter = new MemberCardAdapter(this, cardList);
        mAdapter.setEmptyView(R.layout.layout_null_data);
        mAdapter.setOnItemClickListener(new RcvItemViewClickListener<VipCard>() {
            @Override
            public void onItemViewClicked(RcvHolder rcvHolder, VipCard vipCard, int i) {
                // Cards without an id are ignored, because the detail screen needs one to request
                // its data.
                if (vipCard.getMerchCardId() != null) {
                    MVipDetailActivity.startAction(MVipListActivity.this, vipCard.getMerchCardId());
                }
            }
        });
        memberList.setAdapter(mAdapter);
    }

    /**
     * Carries no extras; the list is fetched fresh each time the screen initialises.
     */
    public static void startAction(Activity activity) {
        Intent intent = new Intent(activity, MVipListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    @Override
    protected void bindView() {
        // Lets the presenter call back setMemberCards, showMsg and onLoadingFinish on this
        // activity.
        getPresenter().attachView(this);
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        setBlueTitle(toolbar, toolbarTitle, getString(R.string.title_vip_list), true);

        // The adapter has to exist before the request, or a response delivered to setMemberCards
        // would find mAdapter null.
        initListView();

        getPresenter().getMemberCard();
    }

    @Override
    public void onLoadingFinish() {
        DialogUtil.getInstance().dismissLoading();
    }

    @OnClick(R.id.toolbar_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void setMemberCards(List<VipCard> cardList) {
        // The adapter's contents are replaced with the new list, so a later delivery fully
        // replaces the earlier cards instead of appending to them.
        this.cardList = cardList;
        mAdapter.refreshDatas(cardList);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    protected VipListPresenter bindPresenter() {
        return new VipListPresenter(this);
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_vipcard_list;
    }

    /**
     * Binds one card row: name, description, card number, expiry, logo and background image.
     */
    private class MemberCardAdapter extends RcvSingleAdapter<VipCard> {

        public MemberCardAdapter(Context context, List<VipCard> list) {
            super(context, R.layout.item_vip_member, list);
        }

        @Override
        public void onBindView(RcvHolder rcvHolder, VipCard vipCard, int position) {
            ImageView iv_logo = rcvHolder.findView(R.id.vipCard_item_logo);
            ImageView iv_bg = rcvHolder.findView(R.id.vipCard_item_bg);
            rcvHolder.setTvText(R.id.vipCard_item_name, StrUtil.isEmpty(vipCard.getMerchName()) ? "" : vipCard.getMerchName());
            // Missing text fields are written as empty strings, so a recycled row never keeps the
            // previous card's text.
            if (!StrUtil.isEmpty(vipCard.getMerchCardDesc()))
                rcvHolder.setTvText(R.id.vipCard_item_des, vipCard.getMerchCardDesc());
            else {
                rcvHolder.setTvText(R.id.vipCard_item_des, "");
            }

            String cardNo = !StrUtil.isEmpty(vipCard.getMerchNo()) ? vipCard.getMerchNo() : "";
            rcvHolder.setTvText(R.id.vipCard_item_cardNo, String.format(getContext().getString(R.string.VipCard_page_CardNo), cardNo));
            String exp = "";
            if (vipCard.getCardExptime() != null) {
                exp = DateUtil.getStringByFormat(vipCard.getCardExptime(), "yyyy-MM-dd");
            }
            // A null expiry yields an empty value inside the formatted label.
            rcvHolder.setTvText(R.id.vipCard_item_exp, String.format(getContext().getString(R.string.VipCard_page_Exp), exp));
            if (vipCard.getMerchLogo() != null) {
                Glide.with(getContext()).asBitmap().load(vipCard.getMerchLogo()).into(iv_logo);
            } else {
                // Clearing is needed because rows are recycled. Without it, a card with no logo
                // could show the previous card's logo or receive a load still pending for it.
                Glide.with(getContext()).clear(iv_logo);
            }

            if (vipCard.getMerchDate() != null) {
                String image = vipCard.getMerchDate();
                // Same crop-then-round order as the detail screen, so the corners stay visible
                // after cropping.
                RequestOptions options = new RequestOptions()
                        .transforms(new CenterCrop(), new RoundedCorners(8));
                Glide.with(getContext()).load(image).apply(options).into(iv_bg);
            } else {
                // Cleared for the same recycling reason as the logo.
                Glide.with(getContext()).clear(iv_bg);
            }

        }
    }
}

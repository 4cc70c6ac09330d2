/*
 * Shows the user's wallet: the balance and deposit amounts, buttons for records, top-up and
 * withdrawal, and a ViewPager of bank cards above a row of page dots. onResume asks
 * WalletPresenter for the account when a token is stored and the fragment is showing; otherwise it
 * displays zero amounts. The view callbacks refreshAccount, refreshBank, setDeleteBank and
 * startReLogin update the screen. refreshBank and setDeleteBank change cardList and then rebuild
 * the pager adapter and dots through setCardList. Every click handler sends users without a token
 * to LoginActivity. Deleting a card goes through a confirmation dialog and then the presenter's
 * unbindCard.
 */
package com.welbebex.brazil.ui.wallet;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.lwkandroid.rcvadapter.RcvSingleAdapter;
import com.lwkandroid.rcvadapter.holder.RcvHolder;
import com.welbebex.brazil.R;
import com.welbebex.brazil.base.BaseFragment;
import com.welbebex.brazil.control.DialogSelectListener;
import com.welbebex.brazil.entity.BankCardInfo;
import com.welbebex.brazil.entity.SystemConfig;
import com.welbebex.brazil.entity.WalletInfo;
import com.welbebex.brazil.ui.account.LoginActivity;
import com.welbebex.brazil.ui.pay.RechargePayActivity;
import com.welbebex.brazil.ui.wallet.adapter.BankCardAdapter;
import com.welbebex.brazil.ui.wallet.contract.WalletContract;
import com.welbebex.brazil.ui.wallet.presenter.WalletPresenter;
import com.welbebex.brazil.util.CardUtil;
import com.welbebex.brazil.util.DataManager;
import com.welbebex.brazil.util.DialogUtil;
import com.welbebex.brazil.util.StrUtil;
import com.welbebex.brazil.util.ToastUtil;
import com.welbebex.brazil.util.widget.CardTransformer;
import com.stripe.android.model.CardBrand;

import java.util.ArrayList;
import java.util.List;

public class WalletFragment extends BaseFragment<WalletPresenter> implements WalletContract.IWalletView {

    private static final String TAG = WalletFragment.class.getSimpleName();

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_record)
    TextView tv_record;
    @BindView(R.id.wallet_tv_deposit)
    TextView tv_deposit;
    @BindView(R.id.wallet_tv_balance)
    TextView tv_balance;
    @BindView(R.id.wallet_btn_top_up)
    Button btn_topUp;
    @BindView(R.id.wallet_btn_withdraw)
    Button btn_withdraw;
    @BindView(R.id.rl_wallet_title)
    RelativeLayout rl_WalletTitle;
    @BindView(R.id.wallet_ll_deposit)
    LinearLayout ll_deposit;
    @BindView(R.id.wallet_ll_balance)
    LinearLayout ll_balance;
    @BindView(R.id.card_rcy_list)
    RecyclerView cardRecyclerView;

    @BindView(R.id.ll_point)
    LinearLayout ll_point;

    @BindView(R.id.vp_wallet)
    ViewPager vp_wallet;

    private LinearLayout.LayoutParams layoutParams = null;
    private ViewGroup pointGroup;
    private ImageView[] ivPointArray;
    private ImageView iv_point;

    private BankCardAdapter mAdapter = null;
    private CardAddAdapter cardAddAdapter = null;
    private List<BankCardInfo> cardList = null;
    /**
     * These hold the last amounts shown by refreshAccount and are reset to 0 when no account is
     * available; the top-up and withdraw clicks read them.
     */
    private double wallet_money = 0d, wallet_deposit = 0d;


    /**
     * The card id is read from cardList when the user confirms, not when the dialog opens. The
     * index goes to unbindCard with the id, so setDeleteBank can later remove the same row.
     */
    private void checkDelete(int index){
        DialogUtil.getInstance().showNotifyDialog(getActivity(), "", getString(R.string.Wallet_Alert_DeleteCard), new DialogSelectListener() {
            @Override
            public void onDefine() {
                String cardId = cardList.get(index).getId();
                getPresenter().unbindCard(cardId,index);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    //显示卡片信息
    private synchronized void setCardList(List<BankCardInfo> list){
        // Every call builds a new BankCardAdapter over the given list and sets it on the pager,
        // replacing the pages shown before. Adding a card without a stored token opens the login
        // screen instead of CardAddActivity.
        mAdapter = null;
        mAdapter = new BankCardAdapter(getActivity(), list, new BankCardAdapter.OnCardClickListener() {
            @Override
            public void onAddCard() {
                Log.e("Card", "---add ");
                if(StrUtil.isEmpty(DataManager.getInstance().getToken())){
                    LoginActivity.startAction(getActivity());
                }else{
                    CardAddActivity.startAction(getActivity());
                }
            }

            @Override
            public void onCardSelect(int position, BankCardInfo bankCard) {
                Log.e("Card", "---select : " + position);
            }

            @Override
            public void onDeleteCard(int position, BankCardInfo bankCard) {
                Log.e("Card", "---delete : " + position);
                checkDelete(position);
            }
        });

        vp_wallet.setAdapter(mAdapter);
        // Keeps up to three pages on each side alive and lets neighbouring cards draw inside the
        // pager's padding, so CardTransformer can show them beside the current card.
        vp_wallet.setOffscreenPageLimit(3);
        vp_wallet.setPageMargin(20);
        vp_wallet.setClipToPadding(false);
        vp_wallet.setPageTransformer(true, new CardTransformer());
        cardAddAdapter = null;
        cardAddAdapter = new CardAddAdapter(getContext(),R.layout.layout_item_bank,list);

        //添加圆点
        setPoint();
    }

    /**
     * Builds one more dot than there are cards, for example three dots for two cards, with the
     * first one highlighted. It reads the cardList field rather than the list passed to
     * setCardList, so callers pass cardList itself.
     */
    private void   setPoint(){
        pointGroup.removeAllViews();
        // With no cards, the dot row is left empty.
        if(cardList.size() == 0){
            return;
        }
        ivPointArray = new ImageView[cardList.size()+1];
            for(int i = 0;i < cardList.size() + 1; i++){
            iv_point = new ImageView(getActivity());
            if(i == 0){
                iv_point.setBackgroundResource(R.drawable.shape_banner_purple);
            }else{
                layoutParams.leftMargin = 20;
                iv_point.setBackgroundResource(R.drawable.shape_banner_normal);
            }
            iv_point.setLayoutParams(layoutParams);
            iv_point.setPadding(30,0,30,0);
            ivPointArray[i] = iv_point;
            pointGroup.addView(ivPointArray[i]);
        }
    }



    @Override
    protected WalletPresenter bindPresenter() {
        return new WalletPresenter(getActivity());
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_wallet;
    }

    @Override
    protected void bindView() {
        getPresenter().attachView(this);

    }

    @Override
    public void initImmersionBar() {
        // Moves the title bar below the status bar and requests light status-bar icons.
        ImmersionBar.with(this)
                .titleBarMarginTop(rl_WalletTitle)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        cardList = new ArrayList<>();
        // Looked up through the activity rather than the fragment's root. The layout must already
        // be in the activity's hierarchy at this point, or pointGroup is null.
        pointGroup = getActivity().findViewById(R.id.ll_point);
        // All dots share this one 15 by 15 pixel params object.
        layoutParams = new LinearLayout.LayoutParams(15,15);

        vp_wallet.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Highlights the dot whose index equals the selected page and resets every other
                // dot. A position past the end of the array leaves all dots in the normal style.
                if(ivPointArray != null && ivPointArray.length > 0){
                    int length = ivPointArray.length;
                    for(int i = 0;i < length;i++){
                        //设置底部小圆点的状态改变
                        if(position != i){
                            ivPointArray[i].setBackgroundResource(R.drawable.shape_banner_normal);
                        }else{
                            ivPointArray[i].setBackgroundResource(R.drawable.shape_banner_purple);
                        }
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        //默认加载空界面
        setCardList(cardList);
    }

    @Override
    public void onLoadingFinish() {
        DialogUtil.getInstance().dismissLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The account is loaded only when the user is logged in and the fragment is not hidden;
        // otherwise refreshAccount(null) shows zero amounts.
        if(!StrUtil.isEmpty(DataManager.getInstance().getToken()) && !isHidden()){
            getPresenter().getUserAccount();
        }else{
            refreshAccount(null);
        }
    }

    @OnClick({R.id.toolbar_record, R.id.wallet_btn_top_up, R.id.wallet_btn_withdraw})
    public void onViewClicked(View view) {
        if(StrUtil.isEmpty(DataManager.getInstance().getToken())){
            LoginActivity.startAction(getActivity());
        }else{
            switch (view.getId()) {
                case R.id.toolbar_record:
                    WalletRecordActivity.startAction(getActivity());
                    break;
                case R.id.wallet_btn_top_up:
                    // Top-up passes the current balance so ReChargeActivity can display it.
                    ReChargeActivity.startAction(getActivity(), wallet_money);
                    break;
                case R.id.wallet_btn_withdraw:
                   // A positive deposit opens withdrawal of that amount. Otherwise the deposit
                   // amount from SystemConfig is paid as type 6 with an empty product id, and
                   // nothing happens when no config or deposit is stored.
                   if(wallet_deposit > 0){
                       WithdrawActivity.startAction(getActivity(),wallet_deposit);
                   }else{
                        SystemConfig systemConfig = DataManager.getInstance().getSystemConfig();
                        if(systemConfig != null && systemConfig.getDeposit() != null){
                            RechargePayActivity.startAction(getActivity(),6,systemConfig.getDeposit(),"");
                        }
                    }
                    break;
            }
        }

    }

    @Override
    public void refreshAccount(WalletInfo info) {
        if(info != null){
            wallet_money = info.getMoney();
            wallet_deposit = info.getDeposit();
            tv_deposit.setText(String.format(getString(R.string.tx_money),StrUtil.doubleFormatTow(info.getDeposit())));
            tv_balance.setText(String.format(getString(R.string.tx_money),StrUtil.doubleFormatTow(info.getMoney())));
            // The label follows the same rule as the click handler: a deposit of 0 or less, such
            // as 0.0, shows the top-up text.
            if(wallet_deposit <= 0){
                btn_withdraw.setText(getString(R.string.Wallet_page_TopUp));
            }else{
                btn_withdraw.setText(getString(R.string.Wallet_page_Withdraw));
            }
            //记录余额
            DataManager.getInstance().setBalance(wallet_money);
        }else{
            wallet_money = 0.0;
            wallet_deposit = 0.0;
            // The zero amounts here are fixed text and do not come from the tx_money resource.
            tv_deposit.setText("R$ 0.00");
            tv_balance .setText("R$ 0.00");
            btn_withdraw.setText(getString(R.string.Wallet_page_TopUp));
        }
    }

    @Override
    public void refreshBank(List<BankCardInfo> list) {
        // The list is cleared in place because setCardList and setPoint both read this same field.
        // A null or empty list results in an empty wallet.
        cardList.clear();
        if(list != null && list.size() > 0){
            cardList.addAll(list);
        }
        setCardList(cardList);
    }

    @Override
    public void setDeleteBank(int position) {
        showMsg(getString(R.string.Wallet_Alert_DeleteSuccess));
        // With an index in range, the card is removed, the list is saved to DataManager, and the
        // pager and dots are rebuilt. With an out-of-range index, such as 2 for two cards, the
        // list is replaced by a new empty one and saved, and the pager is not rebuilt.
        if(cardList.size() > position){
            cardList.remove(position);
            DataManager.getInstance().setCardList(cardList);
            setCardList(cardList);
        }else{
            cardList = new ArrayList<BankCardInfo>();
            DataManager.getInstance().setCardList(cardList);
            cardAddAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(getActivity(),msg);
    }

    @Override
    public void startReLogin() {
        // Zeroes the amounts and empties the card list before opening the login screen.
        refreshAccount(null);
        refreshBank(null);
        LoginActivity.startAction(getActivity());
    }

    //卡片列表
    private class CardAddAdapter extends RcvSingleAdapter<BankCardInfo> {

        /**
         * @param context  Context
         * @param layoutId 条目布局
         * @param listData 给Adapter传入的数据集合
         */
        public CardAddAdapter(Context context,int layoutId, List<BankCardInfo> listData) {
            super(context,layoutId,listData);
        }

        @Override
        public void onBindView(RcvHolder rcvHolder, BankCardInfo bankCardInfo, int position) {
            // The icon comes from the brand CardUtil matches to the bank name; a blank name uses
            // Stripe's unknown-brand icon.
            if(!StrUtil.isEmpty(bankCardInfo.getBankName())){
                String name = bankCardInfo.getBankName();
                rcvHolder.setImgResource(R.id.iv_bankType, CardUtil.getFromBrandStr(name).getIcon());
            }else{
                rcvHolder.setImgResource(R.id.iv_bankType, CardBrand.Unknown.getIcon());
            }

            // The number text is empty when no number is stored; otherwise the number is inserted
            // into the Wallet_page_Card format.
            rcvHolder.setTvText(R.id.tv_cardNum, StrUtil.isEmpty(bankCardInfo.getBankNo())? "":String.format(getContext().getString(R.string.Wallet_page_Card),bankCardInfo.getBankNo()));

            rcvHolder.setTvText(R.id.tv_exp_time,bankCardInfo.getBankExpire());
            rcvHolder.setTvText(R.id.card_cardholder_content,bankCardInfo.getCardholder());
            // The delete button uses the position captured at bind time, and checkDelete then
            // reads that index from the fragment's cardList.
            rcvHolder.setClickListener(R.id.tv_delete,v->{
                checkDelete(position);
            });
        }
    }
}

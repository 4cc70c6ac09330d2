/*
 * Renders each bank card row for a multi-type RecyclerView adapter, as the counterpart of
 * CardAddItem. It claims every position except the one equal to the card count, fills the row from
 * the BankCardInfo at that position, and forwards delete taps to OnCardListClickListener with the
 * position and card.
 */
package com.welbebex.brazil.ui.wallet.adapter;

import android.content.Context;

import com.lwkandroid.rcvadapter.base.RcvBaseItemView;
import com.lwkandroid.rcvadapter.holder.RcvHolder;
import com.welbebex.brazil.R;
import com.welbebex.brazil.entity.BankCardInfo;
import com.welbebex.brazil.util.CardUtil;
import com.welbebex.brazil.util.StrUtil;
import com.stripe.android.model.CardBrand;

import java.util.List;

public class CardListItem extends RcvBaseItemView {

    private List<BankCardInfo> cardList=null;
    private Context context=null;
    private OnCardListClickListener listener=null;
    public CardListItem(Context context,List<BankCardInfo> cardList,OnCardListClickListener listener){
        this.cardList=cardList;
        this.listener=listener;
        this.context=context;
    }
    @Override
    public boolean isForViewType(Object item, int position) {
        // Both item types must be built from the same list so that their position checks split the
        // rows without overlap.
        return position!=cardList.size();
    }

    @Override
    public void onBindView(RcvHolder holder, Object item, int position) {
        // The card is read from the held list by position, not from the item argument; a null
        // entry leaves the row unfilled and without a delete listener.
        BankCardInfo info=cardList.get(position);
        if(info!=null){
            if(!StrUtil.isEmpty(info.getBankName())){
                holder.setImgResource(R.id.iv_bankType,CardUtil.getFromBrandStr(info.getBankName()).getIcon());
            }else {
                holder.setImgResource(R.id.iv_bankType,CardBrand.Unknown.getIcon());
            }
            // An empty card number shows blank text; otherwise the number goes into the
            // Wallet_page_Card format string.
            holder.setTvText(R.id.tv_cardNum,StrUtil.isEmpty(info.getBankNo())?"":
                    String.format(context.getString(R.string.Wallet_page_Card),info.getBankNo()));
            holder.setTvText(R.id.tv_exp_time,info.getBankExpire());
            holder.setTvText(R.id.card_cardholder_content,info.getCardholder());
            holder.setClickListener(R.id.tv_delete,v -> {
                listener.onDeleteCard(position,info);
            });

        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_item_bank;
    }

    public interface OnCardListClickListener{
        void onDeleteCard(int position,BankCardInfo info);
    }
}

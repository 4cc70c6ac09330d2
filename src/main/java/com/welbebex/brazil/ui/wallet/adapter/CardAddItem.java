/*
 * Provides the trailing add-card tile for a multi-type RecyclerView adapter. It claims only the
 * position equal to the card count and forwards taps on the add area to OnCardAddClickListener.
 */
package com.welbebex.brazil.ui.wallet.adapter;

import com.lwkandroid.rcvadapter.base.RcvBaseItemView;
import com.lwkandroid.rcvadapter.holder.RcvHolder;
import com.welbebex.brazil.R;
import com.welbebex.brazil.entity.BankCardInfo;

import java.util.List;

public class CardAddItem extends RcvBaseItemView {
    private List<BankCardInfo> cardList=null;
    private OnCardAddClickListener listener=null;
    public CardAddItem(List<BankCardInfo> cardList, OnCardAddClickListener listener) {
        this.cardList=cardList;
        this.listener=listener;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        // The list is held by reference, so adding or removing cards moves which position this
        // tile claims; with 3 cards it claims position 3.
        return position==cardList.size();
    }

    @Override
    public void onBindView(RcvHolder holder, Object item, int position) {
        holder.setClickListener(R.id.bank_add,v -> {listener.onAddCard();});
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_item_bank_add;
    }

    public interface OnCardAddClickListener{
        void onAddCard();
    }
}

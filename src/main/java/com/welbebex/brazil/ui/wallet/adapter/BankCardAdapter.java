/*
 * Supplies ViewPager pages for a list of bank cards followed by one extra page for adding a card.
 * instantiateItem inflates either the add layout or a card layout, which bindView fills. Taps on
 * add, card number or delete go to the OnCardClickListener, with the page position and card where
 * relevant. refreshList swaps in a new list, and because getItemPosition always reports
 * POSITION_NONE, every page is rebuilt rather than kept with stale contents.
 */
package com.welbebex.brazil.ui.wallet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.welbebex.brazil.R;
import com.welbebex.brazil.entity.BankCardInfo;
import com.welbebex.brazil.util.CardUtil;
import com.welbebex.brazil.util.StrUtil;
import com.stripe.android.model.CardBrand;

import java.util.List;

public class BankCardAdapter extends PagerAdapter {
    private Context context=null;
    private List<BankCardInfo> cardList=null;
    private OnCardClickListener listener=null;
    public BankCardAdapter(Context context,List<BankCardInfo> cardList,OnCardClickListener listener){

        this.context=context;
        this.cardList=cardList;
        this.listener=listener;

    }

    public void refreshList(List<BankCardInfo> cardList){
        this.cardList=cardList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE makes the ViewPager drop and recreate every page on
        // notifyDataSetChanged, which is what lets refreshList show new data.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page's key object is its root view, exactly what instantiateItem returns.
        return view==object;
    }

    @Override
    public int getCount() {
        // There is one page more than the card count. With 2 cards the count is 3: pages 0 and 1
        // show cards and page 2 is the add page. With an empty list, only the add page exists.
        return cardList.size()+1;
    }



    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View)object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view=null;
        // The position just past the last card is the add page.
        if(position==cardList.size()){
            view= LayoutInflater.from(container.getContext()).inflate(R.layout.layout_item_bank_add, container,false);
            RelativeLayout bank_add=view.findViewById(R.id.bank_add);
            bank_add.setOnClickListener(v -> {
                if(listener!=null){
                    listener.onAddCard();
                }
            });
        }else {
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_item_bank, container, false);
            bindView(position,view);
        }
        // The page is attached to the container before it is returned, and destroyItem removes it
        // again.
        container.addView(view);
        return view;
    }

    private void bindView(int position, View view) {
        ImageView iv_bankType = view.findViewById(R.id.iv_bankType);
        ImageView tv_delete = view.findViewById(R.id.tv_delete);
        TextView tv_cardNum =view.findViewById(R.id.tv_cardNum);
        TextView tv_exp_time = view.findViewById(R.id.tv_exp_time);
        TextView exp_text = view.findViewById(R.id.exp_text);
        TextView card_cardholder_content = view.findViewById(R.id.card_cardholder_content);
        ImageView errorCard = view.findViewById(R.id.errorCard);
        // A null entry leaves the card layout unfilled and without click listeners.
        BankCardInfo info=cardList.get(position);
        if(info!=null){
            if(!StrUtil.isEmpty(info.getBankName())){
                // The brand icon is looked up from the bank name string; an empty name falls back
                // to the unknown-brand icon.
                iv_bankType.setImageResource(CardUtil.getFromBrandStr(info.getBankName()).getIcon());
            }else {
                iv_bankType.setImageResource(CardBrand.Unknown.getIcon());
            }
            // The card number is inserted into the localized Wallet_page_Card format; an empty
            // number shows blank text.
            tv_cardNum.setText(StrUtil.isEmpty(info.getBankNo())?"":
                    String.format(context.getString(R.string.Wallet_page_Card),info.getBankNo()));
            tv_exp_time.setText(info.getBankExpire());
            card_cardholder_content.setText(info.getCardholder());
            tv_cardNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null){
                        // The listener gets the position captured when this page was bound; since
                        // every page is rebuilt on refresh, it matches the current list.
                        listener.onCardSelect(position,info);
                    }
                }
            });

            tv_delete.setOnClickListener(v -> {
                if(listener!=null){
                    listener.onDeleteCard(position,info);
                }
            });
            // An expire value of 1 shows the error marker and colours the expiry texts with the
            // expired colour. Any other value hides the marker while keeping its space, and uses
            // the normal colour.
            if (info.getExpire() == 1) {
                errorCard.setVisibility(View.VISIBLE);
                tv_exp_time.setTextColor(Color.parseColor("#e67470"));
                exp_text.setTextColor(Color.parseColor("#e67470"));
            } else{
                errorCard.setVisibility(View.INVISIBLE);
                tv_exp_time.setTextColor(Color.parseColor("#c0a06f"));
                exp_text.setTextColor(Color.parseColor("#c0a06f"));
            }
        }
    }

    public interface OnCardClickListener{
        void onAddCard();
        void onCardSelect(int position,BankCardInfo cardInfo);
        void onDeleteCard(int position,BankCardInfo cardInfo);
    }
}

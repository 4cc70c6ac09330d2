/*
 * Binds each PayMethodEntity into the item_pay_method layout, choosing the icon, label and styling
 * from the entity's type code. Types 1, 5 and 6 show a logo only; types 0, 3 and 9 show the name
 * next to an icon; any other type shows the card number placed into a string resource, with a
 * brand icon.
 */
package com.welbebex.brazil.ui.pay.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lwkandroid.rcvadapter.RcvSingleAdapter;
import com.lwkandroid.rcvadapter.holder.RcvHolder;
import com.welbebex.brazil.R;
import com.welbebex.brazil.entity.PayMethodEntity;
import com.welbebex.brazil.util.CardUtil;
import com.welbebex.brazil.util.StrUtil;
import com.stripe.android.model.CardBrand;

import java.util.List;

public class MethodListAdapter extends RcvSingleAdapter<PayMethodEntity> {

    public MethodListAdapter(Context context, List<PayMethodEntity> dataList) {
        super(context, R.layout.item_pay_method, dataList);
    }

    @Override
    public void onBindView(RcvHolder holder, PayMethodEntity entity, int position) {
        LinearLayout container = holder.itemView.findViewById(R.id.pay_cardView);
        ImageView ml_log = holder.itemView.findViewById(R.id.pay_item_log);
        TextView ml_content = holder.itemView.findViewById(R.id.pay_item_content);

        // Background, text color and visibility are reset on every bind because row views are
        // reused; without this a greyed-out balance row would pass its disabled styling on to the
        // next entry bound into that view.
        container.setBackgroundResource(R.drawable.selector_pay_method);
        ml_content.setTextColor(getContext().getResources().getColor(R.color.color_text_default));
        container.setVisibility(View.VISIBLE);
        switch (entity.getType()) {
            case 5:
                ml_content.setVisibility(View.GONE);
                ml_log.setImageResource(R.mipmap.icon_pay_google);
                ml_log.setVisibility(View.VISIBLE);
                break;
            case 6:
                ml_content.setVisibility(View.GONE);
                ml_log.setImageResource(R.mipmap.icon_pay_paypal);
                ml_log.setVisibility(View.VISIBLE);
                break;
            case 1:
                ml_content.setVisibility(View.GONE);
                ml_log.setImageResource(R.mipmap.icon_pay_ali);
                ml_log.setVisibility(View.VISIBLE);
                break;
            case 3:
                ml_content.setVisibility(View.VISIBLE);
                ml_content.setText(entity.getName());
                ml_log.setImageResource(R.mipmap.icon_pay_familiar);
                ml_log.setVisibility(View.VISIBLE);
                break;
            case 9:
                ml_content.setVisibility(View.VISIBLE);
                ml_content.setText(entity.getName());
                // The brand string is looked up through CardUtil.getFromBrandStr, and the icon of
                // the brand it returns is shown.
                ml_log.setImageResource(CardUtil.getFromBrandStr(entity.getCardBrand()).getIcon());
                ml_log.setVisibility(View.VISIBLE);
                break;
            case 0:
                // balance entry, greyed out when not usable
                if (!entity.isEnable()) {
                    container.setBackgroundResource(R.drawable.border_round_unable);
                }
                ml_content.setVisibility(View.VISIBLE);
                ml_content.setText(entity.getName());
                if (!entity.isEnable()) {
                    ml_content.setTextColor(getContext().getResources().getColor(R.color.color_hint_default));
                }
                ml_log.setImageResource(entity.isEnable() ? R.mipmap.ic_tab_wallet : R.mipmap.ic_tab_wallet_n);
                ml_log.setVisibility(View.VISIBLE);
                break;
            default:
                // getCardNo is the only format argument given to the Wallet_page_Card string
                // resource.
                String content = String.format(getContext().getString(R.string.Wallet_page_Card), entity.getCardNo());
                ml_content.setVisibility(View.VISIBLE);
                ml_content.setText(content);
                // An empty brand falls back to CardBrand.Unknown's icon instead of a CardUtil
                // lookup.
                if (!StrUtil.isEmpty(entity.getCardBrand())) {

                    ml_log.setImageResource(CardUtil.getFromBrandStr(entity.getCardBrand()).getIcon());
                } else {
                    ml_log.setImageResource(CardBrand.Unknown.getIcon());
                }
                ml_log.setVisibility(View.VISIBLE);
                break;
        }

    }
}

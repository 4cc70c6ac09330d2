/*
 * Shows top-up options in a RecyclerView. Each ChargeInfo is drawn either as a membership plan
 * (type 2) with price, amount, duration and comment, or as a plain amount. One option is
 * highlighted by selectIndex, which starts at 0. Taps only report the position to the
 * ListItemClickListener, so the highlight moves only when the caller calls setSelectIndex and then
 * refreshes the adapter. ChargeHolder caches each row's views so that binding does no lookups.
 */
package com.welbebex.brazil.ui.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.welbebex.brazil.R;
import com.welbebex.brazil.control.ListItemClickListener;
import com.welbebex.brazil.entity.ChargeInfo;
import com.welbebex.brazil.util.StrUtil;

import java.util.List;

public class ChargeListAdapter extends RecyclerView.Adapter<ChargeListAdapter.ChargeHolder> {
    private Context context;
    private ListItemClickListener clickListener=null;
    /**
     * Index of the highlighted option; a value at or past the list size highlights nothing.
     */
    private int selectIndex=0;
    private List<ChargeInfo> infoList=null;
    public ChargeListAdapter(Context context, List<ChargeInfo> infoList){
        this.context=context;
        this.infoList=infoList;
        setSelectIndex(0);
    }

    @Override
    public int getItemCount() {
        // A null list yields an empty list display instead of a crash.
        if(infoList!=null){
            return infoList.size();
        }
        return 0;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setClickListener(ListItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Only stores the value; nothing is redrawn until the caller notifies the adapter.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    @Override
    public void onBindViewHolder(@NonNull ChargeHolder holder, int position) {
        ChargeInfo info = infoList.get(position);
        // type 2 is the membership (VIP) plan
        if(info.getType()==2){
            holder.ll_vip.setVisibility(View.VISIBLE);
            holder.ll_normal.setVisibility(View.GONE);
            // The plan price is parsed from the name field and the amount from the amount field,
            // each as a double formatted through StrUtil.doubleFormatTow after the point label. A
            // non-numeric value makes Double.valueOf throw NumberFormatException.
            holder.tv_vip_price.setText(context.getString(R.string.tx_point) + " " + StrUtil.doubleFormatTow(Double.valueOf(info.getName())));
            holder.tv_vip_amount.setText(context.getString(R.string.tx_point) + " " + StrUtil.doubleFormatTow(Double.valueOf(info.getAmount())));
            int month = info.getTime();
            // Durations of 12 months or more are shown in whole years by integer division, so 12
            // and 18 both show 1 year and 24 shows 2. Below 12, the month count is shown as is.
            if(month>=12){
                holder.tv_vip_name.setText(month/12+" "+context.getString(R.string.WalletTopUp_page_Years));
            }else{
                holder.tv_vip_name.setText(month+" "+context.getString(R.string.WalletTopUp_page_Months));
            }
            holder.tv_vip_content.setText(info.getComment());
        }else {
            holder.ll_vip.setVisibility(View.GONE);
            holder.ll_normal.setVisibility(View.VISIBLE);
            // Options that are not plans show only the amount, with the plan block hidden.
            holder.tv_normal_price.setText(context.getString(R.string.tx_point) + " " + StrUtil.doubleFormatTow(Double.valueOf(info.getAmount())));
        }

        // When selectIndex is out of range this block is skipped, and the row keeps the colours it
        // was last given.
        if(selectIndex<infoList.size()){
            // The selected row gets the blue card and white text, and every other row gets the
            // brown card and the default text colour. Texts in both the plan and plain blocks are
            // coloured, since either block may show after recycling.
            holder.cardView.setCardBackgroundColor(selectIndex==position?context.getResources().getColor(R.color.color_blue):
                    context.getResources().getColor(R.color.color_brown));
            holder.tv_vip_name.setTextColor(selectIndex==position?context.getResources().getColor(R.color.white):
                    context.getResources().getColor(R.color.color_text_default));
            holder.tv_vip_price.setTextColor(selectIndex==position?context.getResources().getColor(R.color.white):
                    context.getResources().getColor(R.color.color_text_default));
            holder.tv_vip_amount.setTextColor(selectIndex==position?context.getResources().getColor(R.color.white):
                    context.getResources().getColor(R.color.color_text_default));
            holder.tv_vip_content.setTextColor(selectIndex==position?context.getResources().getColor(R.color.white):
                    context.getResources().getColor(R.color.color_text_default));
            holder.tx_vip_price.setTextColor(selectIndex==position?context.getResources().getColor(R.color.white):
                    context.getResources().getColor(R.color.color_text_default));
            holder.tv_normal_price.setTextColor(selectIndex==position?context.getResources().getColor(R.color.white):
                    context.getResources().getColor(R.color.color_text_default));
        }
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener!=null){
                    // Reports the position captured at bind time; the adapter never changes
                    // selectIndex itself.
                    clickListener.onItemClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public ChargeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses one layout containing both the plan and plain blocks, and
        // onBindViewHolder shows one and hides the other.
        return new ChargeHolder(LayoutInflater.from(context).
                inflate(R.layout.layout_item_recharge,parent,false));
    }

    class ChargeHolder extends RecyclerView.ViewHolder{
        private TextView tv_normal_price;
        private TextView tv_vip_amount;
        private TextView tv_vip_price;
        private TextView tv_vip_name;
        private TextView tv_vip_content;
        private TextView tx_vip_price;
        private CardView cardView;
        private LinearLayout ll_normal,ll_vip;
        public ChargeHolder(@NonNull View itemView) {
            super(itemView);
            this.cardView = itemView.findViewById(R.id.item_cardview);
            this.ll_normal = itemView.findViewById(R.id.ll_normal);
            this.ll_vip = itemView.findViewById(R.id.ll_vip);
            this.tv_normal_price = itemView.findViewById(R.id.tv_normal_price);
            this.tv_vip_amount = itemView.findViewById(R.id.tv_vip_amount);
            this.tv_vip_price = itemView.findViewById(R.id.tv_vip_price);
            this.tv_vip_name = itemView.findViewById(R.id.tv_vip_name);
            this.tv_vip_content = itemView.findViewById(R.id.tv_vip_content);
            this.tx_vip_price = itemView.findViewById(R.id.tx_vip_price);
        }
    }
}

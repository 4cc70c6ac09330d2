/*
 * Shows a list of limit amounts as cards and highlights one selected card. The selection starts at
 * the entry flagged as default and can be changed with setSelectIndex. Card taps go to a
 * ListItemClickListener with the row position. The adapter does not refresh itself when the
 * selection changes, so the colours update only once the caller notifies it.
 */
package com.welbebex.brazil.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.welbebex.brazil.R;
import com.welbebex.brazil.control.ListItemClickListener;
import com.welbebex.brazil.entity.CircleLimit;
import com.welbebex.brazil.util.StrUtil;

import java.util.List;

public class QuotaListAdapter extends RecyclerView.Adapter<QuotaListAdapter.LimitHolder> {
    private Context context;
    /**
     * Held by reference, not copied, and it must be non-null by the time getItemCount runs,
     * because that reads its size.
     */
    private List<CircleLimit> infoList = null;
    private ListItemClickListener clickListener = null;
    /**
     * Index into infoList; stays 0 when no entry is flagged default.
     */
    private int selectIndex = 0;

    public QuotaListAdapter(Context context, List<CircleLimit> infoList) {
        this.context = context;
        this.infoList = infoList;

        parseSelect();
    }

    /**
     * Scans every entry, so when several have getDefaults() == 1 the last one wins: defaults [0,
     * 1, 1] gives index 2.
     */
    private void parseSelect() {
        if (infoList != null && infoList.size() > 0) {
            for (int i = 0; i < infoList.size(); i++) {
                if (infoList.get(i).getDefaults() == 1) {
                    selectIndex = i;
                }
            }
        }
    }

    public void setClickListener(ListItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    @NonNull
    @Override
    public LimitHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LimitHolder(LayoutInflater.from(context).inflate(R.layout.item_family_limit, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LimitHolder holder, final int position) {
        final CircleLimit info = infoList.get(position);
        holder.tv_money.setText(context.getString(R.string.tx_point) + " " + StrUtil.doubleFormatTow(info.getAmount()));

        // When the selection is out of range, no colours are set, so a recycled card keeps the
        // colours from its last bind.
        if (selectIndex < infoList.size()) {
            holder.cardView.setCardBackgroundColor(selectIndex == position ? context.getResources().getColor(R.color.color_blue) : context.getResources().getColor(R.color.color_brown));
            holder.tv_money.setTextColor(selectIndex == position ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.color_text_default));
        }

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // Reports the position captured when this row was bound.
                    clickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return infoList.size();
    }

    class LimitHolder extends RecyclerView.ViewHolder {

        private CardView cardView;
        private TextView tv_money;

        public LimitHolder(@NonNull View itemView) {
            super(itemView);

            cardView = itemView.findViewById(R.id.item_cardView);
            tv_money = itemView.findViewById(R.id.tv_limit_money);
        }
    }
}

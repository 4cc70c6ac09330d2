/*
 * Feeds a RecyclerView with family circle members. Each row shows a photo, name, relation and a
 * notify icon, and sliding the row reveals a delete action. The adapter owns its list: setList
 * replaces or extends it, and removeDataByPosition takes out one entry. Row taps and delete taps
 * go to a single DeletedItemListener with the row's current adapter position, and the adapter
 * removes nothing itself until removeDataByPosition is called. The view holder exposes the sliding
 * part and the delete width through SlideSwapAction for the swipe handling.
 */
package com.welbebex.brazil.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.qs.market.slipe.SlideSwapAction;
import com.welbebex.brazil.R;
import com.welbebex.brazil.entity.CircleMember;
import com.welbebex.brazil.util.StrUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class FamilyListAdapter extends RecyclerView.Adapter<FamilyListAdapter.RecViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Starts empty and changes only through setList and removeDataByPosition; getItemCount reads
     * its size.
     */
    private List<CircleMember> dataList = new ArrayList<>();
    /**
     * May be null, in which case taps on rows and on delete are ignored.
     */
    private DeletedItemListener deletedItemListener;

    public interface DeletedItemListener {
        void deleted(int position);

        void clickItemListener(int position);
    }

    public FamilyListAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void removeDataByPosition(int position) {
        // Out-of-range positions are ignored, so a stale -1 from getAdapterPosition is a no-op.
        if (position < 0 || position >= dataList.size()) return;
        dataList.remove(position);
        // notifyItemRemoved lets the RecyclerView animate the single removal instead of redrawing
        // every row.
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, dataList.size() - 1);
    }

    public void setDeletedItemListener(DeletedItemListener deletedItemListener) {
        this.deletedItemListener = deletedItemListener;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 10dp at density 2.0 gives 20.5, which truncates to 20; 3dp
        // at density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecViewHolder holder, int position) {
        final CircleMember info = dataList.get(position);

        // Only a null head takes the else branch. Any other value, an empty string included, goes
        // to Glide, which shows the default head while loading and on error.
        if (info.getHead() != null) {
            Glide.with(context).asBitmap().load(info.getHead()).placeholder(R.mipmap.ic_default_head).error(R.mipmap.ic_default_head).into(holder.iv_head);
        } else {
            // A recycled row drops the previous member's photo.
            Glide.with(context).clear(holder.iv_head);
            holder.iv_head.setImageResource(R.mipmap.ic_default_head);
        }
        // The icon shows only when there is an order number and orderType is above 1, so type 2
        // shows it and type 1 hides it. INVISIBLE keeps the icon's space, which keeps rows
        // aligned.
        if (!StrUtil.isEmpty(info.getOrderNo()) && info.getOrderType() > 1) {
            holder.iv_notify.setVisibility(View.VISIBLE);
        } else {
            holder.iv_notify.setVisibility(View.INVISIBLE);
        }
        holder.tv_name.setText(info.getName());
        // A null fatherId marks the main account: its relation text is fixed, and the notify icon
        // is GONE whatever the order fields hold.
        if (info.getFatherId() == null) {
            holder.tv_relations.setText(context.getString(R.string.FamilyList_page_MainAccount));
            holder.iv_notify.setVisibility(View.GONE);
        } else {
            if (!StrUtil.isEmpty(info.getOrderNo()) && info.getOrderType() > 1) {
                holder.iv_notify.setVisibility(View.VISIBLE);
            } else {
                holder.iv_notify.setVisibility(View.INVISIBLE);
            }
            holder.tv_relations.setText(info.getRelat());
        }


        // Listeners are set again on every bind. Reading getAdapterPosition at click time, not the
        // bind-time position, keeps the index right after removals shift the rows.
        holder.ll_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deletedItemListener != null) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is
                    // being removed or rebound, so the listener can receive -1.
                    deletedItemListener.clickItemListener(holder.getAdapterPosition());
                }
            }
        });

        holder.slideDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deletedItemListener != null) {
                    deletedItemListener.deleted(holder.getAdapterPosition());
                }
            }
        });
    }

    @NonNull
    @Override
    public RecViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent only supplies
        // the layout params.
        View v = layoutInflater.inflate(R.layout.item_family_list, parent, false);
        return new RecViewHolder(v);
    }

    public void setList(List<CircleMember> dataList, boolean isClear) {
        // When isClear is false, the new members are appended after the existing ones. In both
        // cases the whole list is redrawn.
        if (isClear) {
            this.dataList.clear();
        }
        // The members are copied into the adapter's own list, so later changes to the caller's
        // list do not show. A null argument makes addAll throw.
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public class RecViewHolder extends RecyclerView.ViewHolder implements SlideSwapAction {
        public RelativeLayout ll_info, slideDelete;
        public LinearLayout ll_slide;
        public CircleImageView iv_head;
        public TextView tv_name;
        public TextView tv_relations;
        public ImageView iv_notify;

        public RecViewHolder(View itemView) {
            super(itemView);
            ll_slide = itemView.findViewById(R.id.family_slide);
            ll_info = itemView.findViewById(R.id.family_item_info);
            iv_head = itemView.findViewById(R.id.family_item_head);
            tv_name = itemView.findViewById(R.id.family_item_name);
            tv_relations = itemView.findViewById(R.id.family_item_relations);
            iv_notify = itemView.findViewById(R.id.family_item_notify);
            slideDelete = itemView.findViewById(R.id.family_item_delete);

        }

        @Override
        public View ItemView() {
            // The swipe handler moves ll_slide, not the whole item view.
            return ll_slide;
        }

        @Override
        public float getActionWidth() {
            // The reveal distance is the delete button's laid-out width, which is 0 before layout.
            return slideDelete.getWidth();
        }
    }

}

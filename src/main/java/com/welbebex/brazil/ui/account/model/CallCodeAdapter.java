/*
 * Shows a list of strings of the form "name+code" in a RecyclerView, one row per string, with the
 * name and the code (a plus sign put back in front) in two text views. Data comes in through the
 * constructor or updateList, and getItemCount treats a null list as empty. onCreateViewHolder
 * inflates a row and looks up its text views once, and onBindViewHolder fills them for each
 * position. getPositionForSection and getSectionForPosition map between a list index and the first
 * character of its entry, so an index bar can jump to the first entry for a letter.
 */
package com.welbebex.brazil.ui.account.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welbebex.brazil.R;

import java.util.List;
import java.util.StringTokenizer;

public class CallCodeAdapter extends RecyclerView.Adapter<CallCodeAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private Context mContext;
    private List<String> mData;
    private OnItemClickListener mOnItemClickListener;

    public CallCodeAdapter(Context context, List<String> data) {
        this.mContext = context;
        this.mData = data;
        this.mInflater = LayoutInflater.from(context);
    }

    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Scans from the top and returns the first index whose upper-cased first character equals
     * section, or -1 if none matches. For example, section 'B' with ["Angola+244", "Brasil+55"]
     * returns 1. An empty string in the list makes charAt throw.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = mData.get(i).toUpperCase();
            char firstChar = sortStr.charAt(0);
            if (firstChar == section)
                return i;
        }
        return -1;
    }

    public int getSectionForPosition(int position) {
        // Returns the first character unchanged, without upper-casing, so it round-trips with
        // getPositionForSection only for entries that already start with an upper-case letter.
        return mData.get(position).charAt(0);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Keeps the caller's list reference instead of a copy, and notifyDataSetChanged rebinds every
     * visible row.
     */
    public void updateList(List<String> list) {
        this.mData = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when the row was bound, not one looked up at
                    // click time.
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
        // Items have the form "<name>+<code>"
        StringTokenizer st = new StringTokenizer(mData.get(position), "+");
        // Splitting on '+' drops the sign, which the next lines add back. An entry without '+' has
        // no second token, and nextToken throws.
        String name = st.nextToken();
        String num = st.nextToken();
        holder.tvName.setText(name);
        holder.tvNum.setText("+" + num);
    }

    @NonNull
    @Override
    public CallCodeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.layout_item_code, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.tvName = view.findViewById(R.id.tvName);
        holder.tvNum = view.findViewById(R.id.tvNum);
        return holder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        TextView tvNum;

        public ViewHolder(View itemView) {
            super(itemView);
        }

    }

}

/*
 * Shows "name+code" strings in rows, on top of BaseRecyclerAdapter, which holds the data list and
 * calls onCreate and onBind. onCreate inflates the row layout into a CodeHolder, which finds its
 * two text views once. onBind splits each item at '+' into the name and the code. setListViewData
 * passes data on to the base class, and setHeaderLayout inflates a header view and registers it
 * there. The section methods map between list positions and first letters.
 */
package com.welbebex.brazil.ui.account.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbebex.brazil.R;
import com.welbebex.brazil.base.BaseRecyclerAdapter;

import java.util.List;
import java.util.StringTokenizer;

public class PhoneCodeAdapter extends BaseRecyclerAdapter<String> {

    private LayoutInflater mInflater;
    private Context mContext;

    public PhoneCodeAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    public Object getItem(int position) {
        return getDataList().get(position);
    }

    /**
     * Returns the first index whose upper-cased first character equals section, or -1. With
     * ["Angola+244", "Brasil+55"], section 'B' gives 1.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getDataList().size(); i++) {
            String sortStr = getDataList().get(i).toUpperCase();
            char firstChar = sortStr.charAt(0);
            if (firstChar == section)
                return i;
        }
        return -1;
    }

    /**
     * The character is returned as stored, not upper-cased.
     */
    public int getSectionForPosition(int position) {
        return (getDataList().get(position)).charAt(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.layout_item_code, parent, false);
        return new CodeHolder(view);
    }

    class CodeHolder extends Holder {
        TextView tvName;
        TextView tvNum;

        public CodeHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvNum = itemView.findViewById(R.id.tvNum);
        }
    }

    public View setHeaderLayout(int headerLayoutResId) {
        // With a null root and attachToRoot false, the layout params on the header layout's root
        // element are not applied.
        View view = mInflater.inflate(headerLayoutResId, null, false);
        setHeaderView(view);
        return view;
    }

    public void setListViewData(List<String> data) {
        addListData(data);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, String item) {
        // Only CodeHolder rows are filled here. Other holder types get no binding from this
        // method.
        if (holder instanceof CodeHolder) {
            // Items have the form "<name>+<code>"
            StringTokenizer st = new StringTokenizer(item, "+");
            // Splitting on '+' drops the sign, so it is added back below. An item with no '+' makes
            // nextToken throw.
            String name = st.nextToken();
            String num = st.nextToken();
            CodeHolder codeHolder = (CodeHolder) holder;
            codeHolder.tvName.setText(name);
            codeHolder.tvNum.setText("+" + num);
        }
    }

}

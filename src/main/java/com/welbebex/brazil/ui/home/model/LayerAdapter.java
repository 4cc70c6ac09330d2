/*
 * Builds list rows that label layers. The adapter's count is fixed when it is constructed, each
 * row shows a numbered layer label, and a tap hands the row position and the label text to the
 * supplied listener.
 */
package com.welbebex.brazil.ui.home.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welbebex.brazil.R;
import com.welbebex.brazil.control.ListItemSelectListener;

public class LayerAdapter extends BaseAdapter{
    private Context context = null;
    private LayoutInflater inflater = null;
    private int maxCount = 0;
    private ListItemSelectListener selectListener = null;

    public LayerAdapter(Context ctx,int cnt,ListItemSelectListener listener)
    {
        this.context = ctx;
        this.selectListener = listener;
        // A count of 1 or less, including zero or a negative value, becomes 1, so the list always
        // has at least one row.
        maxCount = cnt;
        if(cnt<=1)maxCount =1;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return maxCount;
    }

    @Override
    public Object getItem(int position) {
        // The item is the position itself, autoboxed to an Integer; no backing data list exists.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh row rather than reusing convertView, so every row gets its
        // own click listener bound to its own position.
        View v = inflater.inflate(R.layout.layout_item_layer, null);
        TextView tvLayer = v.findViewById(R.id.item_layer);
        String val = "";
        // Labels use the 1-based layer number. Counts of 2 and 3 append a position word; for
        // example, with maxCount 3, position 1 becomes layer 2 plus the Middle string. Any other
        // count gives the bare number.
        if(maxCount==2)
        {
            if(position==0)val=String.format(context.getString(R.string.Report_page_Layer),(position+1))+context.getString(R.string.Report_page_Layer_Top);
            else if(position==1)val=String.format(context.getString(R.string.Report_page_Layer),(position+1))+context.getString(R.string.Report_page_Layer_Bottom);
        }
        else if(maxCount==3)
        {
            if(position==0)val=String.format(context.getString(R.string.Report_page_Layer),(position+1))+context.getString(R.string.Report_page_Layer_Top);
            else if(position==1)val=String.format(context.getString(R.string.Report_page_Layer),(position+1))+context.getString(R.string.Report_page_Layer_Middle);
            else if(position==2)val=String.format(context.getString(R.string.Report_page_Layer),(position+1))+context.getString(R.string.Report_page_Layer_Bottom);
        }
        else
        {
            val = String.format(context.getString(R.string.Report_page_Layer),(position+1));
        }
        tvLayer.setText(val);
        tvLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(selectListener!=null)
                {
                    // The text is read back from the clicked view, so the listener receives
                    // exactly the label shown, suffix included.
                    String value = ((TextView)v).getText().toString();
                    selectListener.onItemClick(position,value);
                }
            }
        });
        return v;
    }
}

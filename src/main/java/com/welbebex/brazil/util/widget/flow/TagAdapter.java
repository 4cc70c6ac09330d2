package com.welbebex.brazil.util.widget.flow;

import android.view.View;

import java.util.List;

/**
 * Supplies the tag views of a TagFlowLayout. The list is kept by reference, so the caller's list
 * is what the tags show when the adapter is set.
 */
public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}

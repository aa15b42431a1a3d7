package com.dravator.map.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;

/**
 * Supplies the tags of a {@link TagFlowLayout}: one view per item, and the positions shown as
 * checked when the layout is (re)built.
 */
public abstract class TagAdapter<T> {

    public List<T> dataList;
    public HashSet<Integer> checkedPositions = new HashSet<>();
    public OnDataChangedListener onDataChangedListener;

    public TagAdapter(List<T> datas) {
        this.dataList = datas;
    }

    public interface OnDataChangedListener {
        void onChanged();
    }

    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public T getItem(int position) {
        return dataList.get(position);
    }

    /**
     * Checks exactly the given positions and rebuilds the layout.
     */
    public void setSelectedList(int... positions) {
        checkedPositions.clear();
        for (int position : positions) {
            checkedPositions.add(position);
        }
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        if (onDataChangedListener != null) {
            onDataChangedListener.onChanged();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}

/*
 * Base list adapter that keeps its rows in a public mutable list; subclasses supply getView and
 * fill items, and the count, item and id lookups all read that same list.
 */
package com.alvelin.library_yform.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.LinkedList;
import java.util.List;

public abstract class ArrayListAdapter<T> extends BaseAdapter {
    public Context context;
    public List<T> items = new LinkedList<>();
    public ArrayListAdapter(Context context) {
        this.context = context;
    }
    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * 移除指定位置的条目并刷新列表
     * @param position 条目位置
     */
    public void removeItem(int position) {
        if (items == null){
            return;
        }
        items.remove(position);
        notifyDataSetChanged();
    }
}

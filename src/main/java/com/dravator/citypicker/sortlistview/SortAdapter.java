/*
 * Shows cities with a letter header on the first row of each initial. A row gets the header when
 * it is the first row holding its section, which needs the list sorted so that rows of one letter
 * are contiguous.
 */
package com.dravator.citypicker.sortlistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravator.citypicker.R;
import com.dravator.citypicker.bean.CityInfoBean;

import java.util.List;
import java.util.Locale;

/**
 * Cities in pinyin order, each letter's first row headed by the letter.
 */
public class SortAdapter extends BaseAdapter {

    private final Context context;
    private final List<CityInfoBean> list;

    public SortAdapter(Context context, List<CityInfoBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * The upper-case first letter of the row's pinyin.
     */
    public char getSectionForPosition(int position) {
        // Needs a non-empty pinyin; Locale.US keeps the upper-casing independent of the device
        // language.
        return list.get(position).getPinyin().toUpperCase(Locale.US).charAt(0);
    }

    /**
     * The first row under letter section, or -1 when none is.
     */
    public int getPositionForSection(int section) {
        // Scans from the top, so the first match is the earliest row with that letter.
        for (int i = 0; i < list.size(); i++) {
            if (getSectionForPosition(i) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CityInfoBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.citypicker_item_sort, parent, false);
        }
        TextView catalog = convertView.findViewById(R.id.catalog);
        TextView title = convertView.findViewById(R.id.title);
        char section = getSectionForPosition(position);
        // E.g. pinyin baoding, beijing, chengdu: row 0 is the first B and gets the header, row 1
        // finds 0 and hides it, and row 2 shows C.
        if (position == getPositionForSection(section)) {
            catalog.setVisibility(View.VISIBLE);
            catalog.setText(String.valueOf(section));
        } else {
            // Hidden explicitly because a recycled row may still show a header.
            catalog.setVisibility(View.GONE);
        }
        title.setText(list.get(position).getName());
        return convertView;
    }
}

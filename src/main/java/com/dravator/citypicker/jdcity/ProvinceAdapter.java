/*
 * Binds one step's items, of any of the three bean types, to rows showing their names. The picker
 * swaps in a new instance for each step, and selectedPosition marks the row drawn in the selected
 * colour.
 */
package com.dravator.citypicker.jdcity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dravator.citypicker.R;
import com.dravator.citypicker.bean.CityBean;
import com.dravator.citypicker.bean.DistrictBean;
import com.dravator.citypicker.bean.ProvinceBean;

import java.util.List;

/**
 * The picker's list rows: the names of the provinces, cities or districts of the current step,
 * the chosen one highlighted.
 */
public class ProvinceAdapter extends BaseAdapter {

    public final Context context;
    public final List<?> list;
    /**
     * -1 highlights no row; only the picker's province adapter gets this set.
     */
    public int selectedPosition = -1;

    public ProvinceAdapter(Context context, List<?> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives an empty list view, so getItem and getView are never asked for a row.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Recycled rows are reused; only a fresh row is inflated.
            convertView = LayoutInflater.from(context).inflate(R.layout.citypicker_item_city, parent, false);
        }
        TextView name = convertView.findViewById(R.id.name);
        Object item = list.get(position);
        if (item instanceof ProvinceBean) {
            name.setText(((ProvinceBean) item).getName());
        } else if (item instanceof CityBean) {
            name.setText(((CityBean) item).getName());
        } else if (item instanceof DistrictBean) {
            name.setText(((DistrictBean) item).getName());
        }
        // The colour is set on every bind because a recycled row keeps the colour of the row it
        // last showed.
        name.setTextColor(ContextCompat.getColor(context, position == selectedPosition
                ? R.color.citypicker_selected : R.color.citypicker_text));
        return convertView;
    }
}

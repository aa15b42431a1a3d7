/*
 * Shows a labelled grid of options in which one key is selected at a time. The constructor
 * inflates the row, applies FormCheckBoxView attributes and attaches a GridViewAdapter to the
 * grid; callers fill the adapter's items. The selected key lives in value, which is shared by
 * every row the adapter builds. Clicking a row stores that row's key and rebinds the whole grid so
 * each checkbox reflects value. It then passes the key to watcher when one is set.
 */
package com.alvelin.library_yform.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alvelin.library_yform.R;
import com.alvelin.library_yform.adapter.ArrayListAdapter;
import com.alvelin.library_yform.entity.SelectionBoxEntity;
import com.alvelin.library_yform.interfaces.FormResultWatcher;
import com.alvelin.library_yform.interfaces.ResultWatcher;

public class FormCheckBoxView extends LinearLayout implements FormResultWatcher {

    public TextView label;
    public TextView required;
    public TextView line;
    public SelfAdapterGridView gridView;
    public GridViewAdapter adapter;

    public LinearLayout container;

    public ResultWatcher watcher;

    /**
     * "-1" is the starting key, so no row shows as checked unless an item's key equals it,
     * ignoring case. getValue returns this field and getView compares against it.
     */
    public String value = "-1";

    /**
     * Applied to each row's container and checkbox only when getView binds that row, so a change
     * shows after the grid rebinds, for example through adapter.notifyDataSetChanged().
     */
    public boolean enabled = true;


    public LinearLayout getContainerView() {
        return container;
    }

    public String getLabel() {
        return label.getText().toString().trim();
    }

    public String getValue() {
        return value;
    }

    public FormCheckBoxView(Context context) {
        this(context, null);
    }

    public FormCheckBoxView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FormCheckBoxView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.form_checkbox_layout, null);
        label = view.findViewById(R.id.Form_selectionBox_label);
        required = view.findViewById(R.id.Form_SelectionBox_Required);
        line = view.findViewById(R.id.Form_selectionBox_Line);
        gridView = view.findViewById(R.id.Form_selectionBox_GridView);
        container = view.findViewById(R.id.Form_selectionBox_Container);

        addView(view);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FormCheckBoxView, defStyleAttr, 0);

        String labels = typedArray.getString(R.styleable.FormCheckBoxView_FormSelectionBoxLabel);
        if (!TextUtils.isEmpty(labels)) {
            label.setText(labels);
        }

        boolean isRequired = typedArray.getBoolean(R.styleable.FormCheckBoxView_FormSelectionBoxRequired, false);
        if (isRequired) {
            required.setVisibility(VISIBLE);
        } else {
            required.setVisibility(INVISIBLE);
        }

        boolean isLastItem = typedArray.getBoolean(R.styleable.FormCheckBoxView_FormSelectionBoxLastItem, false);
        if (isLastItem) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 2);
            line.setLayoutParams(layoutParams);
        }

        // The grid uses 2 columns when the attribute is missing.
        int numColumns = typedArray.getInt(R.styleable.FormCheckBoxView_FormSelectionBoxNumColumns, 2);
        typedArray.recycle();

        adapter = new GridViewAdapter(getContext());

        gridView.setNumColumns(numColumns);
        gridView.setAdapter(adapter);

    }


    public class GridViewAdapter extends ArrayListAdapter<SelectionBoxEntity> {


        public GridViewAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh row and ignores convertView, so no state carries over
            // from a recycled row. The ViewHolder only groups this call's lookups.
            ViewHolder holder = new ViewHolder();
            View view = LayoutInflater.from(context).inflate(R.layout.form_checkbox_item, null);

            holder.checkBox = view.findViewById(R.id.SelectionBox_Item_Radio);
            holder.container = view.findViewById(R.id.SelectionBox_Item_Layout);


            TextView name = view.findViewById(R.id.SelectionBox_Item_Name);
            name.setText(items.get(position).getName());

            // The match ignores case: with value "A", an item keyed "a" is checked. The entity's
            // check flag is rewritten on every bind, so for rows that have been bound it mirrors
            // value.
            if (items.get(position).getKey().equalsIgnoreCase(value)) {
                holder.checkBox.setChecked(true);
                items.get(position).setCheck(true);
            } else {
                holder.checkBox.setChecked(false);
                items.get(position).setCheck(false);
            }
            holder.container.setEnabled(enabled);
            holder.checkBox.setEnabled(enabled);

            holder.checkBox.setOnCheckedChangeListener(null);

            // The checkbox toggles itself on tap, but notifyDataSetChanged rebinds every row from
            // value. Tapping an already checked box therefore leaves it checked, and checking
            // another box unchecks the previous one. The watcher receives the key, not the name.
            holder.checkBox.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    value = items.get(position).getKey();
                    String name = items.get(position).getName();
                    notifyDataSetChanged();
                    if (watcher != null) {
                        watcher.onResult(value);
                    }
                }
            });


            // Tapping anywhere on the row's container has the same effect as tapping its checkbox.
            holder.container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    value = items.get(position).getKey();
                    String name = items.get(position).getName();

                    notifyDataSetChanged();
                    if (watcher != null) {
                        watcher.onResult(value);
                    }
                }
            });
            return view;
        }

        public class ViewHolder {
            public CheckBox checkBox;
            public LinearLayout container;

        }
    }
}

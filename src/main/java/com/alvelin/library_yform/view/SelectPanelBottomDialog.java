/*
 * Bottom-anchored selection panel that lists the strings in items as a two-column grid of check
 * boxes, in single or multiple selection mode. Callers set items and multiSelect, may call
 * setSelectedValues, and then call show, which builds the views, adapter and Dialog on every call.
 * The adapter reads selectedItems while binding to decide each box's checked state. The click
 * listeners receive the panel, adapter and holder, so they work on the same shared list and
 * dialog.
 */
package com.alvelin.library_yform.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvelin.library_yform.R;

import java.util.ArrayList;
import java.util.List;

import formview.GridViewItemClickListener;
import formview.SelectPanelClickListener;

public class SelectPanelBottomDialog {

    public Context context;
    public Dialog dialog;
    public boolean multiSelect=false;
    public String[] items;
    public List<String> selectedItems =new ArrayList<>();
    public TextView titleView;
    public RecyclerView gridView;

    public SelectPanelBottomDialog(Context context) {
        this.context = context;

    }

    /**
     * Replaces the current selection. The value is split on the pipe character only in
     * multi-select mode, so multiSelect must be set first: "A|B" becomes A and B in multi mode but
     * a single item "A|B" otherwise. Null or empty input leaves the selection empty.
     */
    public SelectPanelBottomDialog setSelectedValues(String values){
        selectedItems.clear();
        if(!TextUtils.isEmpty(values)){
            if(multiSelect){
                String[] strings = values.split("\\|");
                for(int j=0;j<strings.length;j++){
                    selectedItems.add(strings[j]);
                }
            }else{
                selectedItems.add(values);
            }

        }
        return this;
    }

    public void show(){
        View contentView = LayoutInflater.from(context).inflate(R.layout.select_panel_bottom_layout, null);
        TextView titleText = contentView.findViewById(R.id.Panel_Title);
        // items must be set before this point, because the adapter's getItemCount reads
        // items.length.
        gridView=contentView.findViewById(R.id.Panel_Grid);

        //创建两列的网格布局管理器
        GridLayoutManager linearLayoutManager=new GridLayoutManager(context,2);
        gridView.setLayoutManager(linearLayoutManager);
        GridViewAdapter adapter=new GridViewAdapter(items);
        gridView.setAdapter(adapter);
        if (!TextUtils.isEmpty(null)){
             titleText.setText(null);
        }

        // In single-select mode the Panel_Check view is hidden, though it still gets a listener
        // below.
        if(!multiSelect){
            contentView.findViewById(R.id.Panel_Check).setVisibility(View.GONE);
        }
        // The close and check views share one listener type, and the second argument, 0 or 1,
        // tells them apart.
        contentView.findViewById(R.id.Panel_Close).setOnClickListener(new SelectPanelClickListener(this,0));
        contentView.findViewById(R.id.Panel_Check).setOnClickListener(new SelectPanelClickListener(this,1));
        dialog = new Dialog(context,R.style.BottomDialogStyle);
        dialog.setContentView(contentView);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        //修改宽度自适应屏幕宽度
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width comes from the system display metrics and is written back into the window
        // attributes, so the dialog spans the whole screen width.
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        lp.width = screenWidth;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Binds each string to a check box whose checked state mirrors the enclosing panel's
     * selectedItems.
     */
    public class GridViewAdapter extends RecyclerView.Adapter{

        public String[] items;
        // The panel this adapter lists, for the item click listeners.
        public final SelectPanelBottomDialog dialog = SelectPanelBottomDialog.this;

        public GridViewAdapter(String []items){
             this.items=items;
        }
        @Override
        public int getItemCount() {
            return this.items.length;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder,  @SuppressLint("RecyclerView") int position) {
            ViewHolder viewHolder = (ViewHolder)holder;

            String item = items[position];
            ((ViewHolder) holder).checkBox.setText(item);
            // A box is checked only when its exact string is in selectedItems. The else paths
            // uncheck recycled boxes that were checked for an earlier position, and the
            // checked-change listener is cleared before the click listener is attached.
            if (selectedItems.size() > 0) {
                if (selectedItems.contains(items[position])) {
                    ((ViewHolder) holder).checkBox.setChecked(true);
                } else {
                    ((ViewHolder) holder).checkBox.setChecked(false);
                }
            } else {
                ((ViewHolder) holder).checkBox.setChecked(false);
            }
            ((ViewHolder) holder).checkBox.setOnCheckedChangeListener(null);
            ((ViewHolder) holder).checkBox.setOnClickListener(new GridViewItemClickListener(this,viewHolder,position));

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View contentView =null;
            // The row layout depends on multiSelect when the holder is created, and both layouts
            // must contain Panel_CheckBox, which the ViewHolder looks up.
            if(multiSelect){
                contentView = LayoutInflater.from(context).inflate(R.layout.item_multiple_select_layout, null);
            }else{
                contentView = LayoutInflater.from(context).inflate(R.layout.item_panel_layout, null);
            }

            return new ViewHolder(contentView);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            public CheckBox checkBox;

            public ViewHolder(View itemView) {
                super(itemView);
                checkBox = itemView.findViewById(R.id.Panel_CheckBox);
            }
        }
    }


}

/*
 * Shows a bottom sheet with a four-column grid of menu items, each with an icon and a name.
 * onCreate finds the list and title views, wraps menuItems in a MenuAdapter and hands item clicks
 * to a UiCallback built with this popup. setItemTitle replaces the default title later through a
 * posted task. MenuAdapter draws disabled items in grey.
 */
package com.dravator.map.dialog;

import text.TextBuilder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.map.R;
import com.dravator.map.dialog.bean.BottomMenuItem;
import com.lxj.xpopup.core.BottomPopupView;

import app.ui.callback.UiCallback;

import java.util.ArrayList;
import java.util.List;

public class BottomMenuPopup extends BottomPopupView  {

    public static final int defaultIndex = 0;

    /**
     * onCreate() hands this list to the adapter, so items should be added before the popup builds its
     * views.
     */
    public List<BottomMenuItem> menuItems = new ArrayList<>();

    public RecyclerView recyclerView;
    public MenuAdapter menuAdapter;
    public TextView titleText;

    public OnClickItemListener onClickItemListener;

    public interface OnClickItemListener {
        void onItemClick(BottomMenuPopup popup, int index, View clickView);
    }

    public BottomMenuPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_grid_menu_layout;
    }

    @Override
    public void onCreate() {
        recyclerView = findViewById(R.id.tv_dialog_template_rv);
        titleText = findViewById(R.id.tv_dialog_template_title);
        // This default title stays unless setItemTitle is called.
        titleText.setText("更多操作");

        menuAdapter = new MenuAdapter(menuItems);
        // The span count of 4 fixes the grid at four items per row; 9 items give three rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(menuAdapter);

        menuAdapter.setOnItemClickListener(new UiCallback(this));
    }

    public BottomMenuPopup setItemTitle(String title) {
        // Deferred with post because titleText is only assigned in onCreate(); writing it directly before
        // then would hit null.
        post(new Runnable() {
            @Override
            public void run() {
                // The title is quoted before the suffix: "Roads" becomes "Roads"更多操作 with the
                // quotes kept.
                String content = TextBuilder.create("\"").append(title).append("\"更多操作").toString();
                titleText.setText(content);
            }

        });
        return this;
    }

    public class MenuAdapter extends BaseQuickAdapter<BottomMenuItem, BaseViewHolder> {

        public MenuAdapter(List<BottomMenuItem> modelList) {
            super(R.layout.dialog_grid_menu_item_layout, modelList);
        }

        @Override
        public void convert(BaseViewHolder helper, BottomMenuItem model) {
            TextView itemTv = helper.findView(R.id.item_tv);
            ImageView itemIv = helper.findView(R.id.item_iv);
            itemTv.setText(model.name);
            itemIv.setImageResource(model.iconRes);
            // A disabled item gets light grey text, and its icon loses all colour because
            // saturation 0 turns it grayscale.
            if (model.disable) {
                itemTv.setTextColor(Color.parseColor("#cccccc"));

                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
                itemIv.setColorFilter(filter);
            } else {
                itemTv.setTextColor(Color.BLACK);
                // Rows are recycled, so an enabled item must clear any filter left from a disabled
                // item the row showed before, or the icon stays grey.
                itemIv.clearColorFilter();
            }
        }
    }
}

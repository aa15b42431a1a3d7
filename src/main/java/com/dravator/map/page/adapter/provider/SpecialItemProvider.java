/*
 * Renders a layer row in the special-layer tree. It shows the name, a checkbox that mirrors the
 * layer's selection, and an action button tinted #cccccc while the layer is unselected. Row
 * clicks, and clicks on the action and check buttons, first run the base provider handling. They
 * then reach optional listeners held in public fields.
 */
package com.dravator.map.page.adapter.provider;

import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.map.R;
import com.dravator.map.gismap.bean.LayerInfoBean;

import org.jetbrains.annotations.NotNull;

public class SpecialItemProvider extends BaseNodeProvider {
    /**
     * Null until assigned through setOnClickItemListener or directly; onClick checks for null
     * before calling it.
     */
    public OnClickItemListener onClickItemListener;
    /**
     * Has no setter, so it is assigned directly through this public field; onChildClick skips it
     * while it is null.
     */
    public onChildClickListener childClickListener;

    public SpecialItemProvider() {
        // Only views with these two ids produce child clicks.
        addChildClickViewIds(R.id.action_btn, R.id.check_btn);
    }

    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.map_layer_list_item_layout;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BaseNode item) {
        BaseNode node = (BaseNode) item;
        LayerInfoBean containerLayer = (LayerInfoBean) node;
        helper.setText(R.id.name, containerLayer.getName());

        CheckBox checkBox = (CheckBox) helper.getView(R.id.checkbox);
        checkBox.setChecked(containerLayer.isSelect());

        ImageView actionBtn = (ImageView) helper.getView(R.id.action_btn);
        // Clearing the filter for selected layers matters because a recycled row may still carry
        // the grey tint from an unselected layer.
        if (containerLayer.isSelect()) {
            actionBtn.clearColorFilter();
        } else {
            actionBtn.setColorFilter(Color.parseColor("#cccccc"));
        }
    }

    @Override
    public void onChildClick(@NonNull BaseViewHolder helper, @NonNull View view, BaseNode data, int position) {
        BaseNode node = (BaseNode) data;
        // The base handling runs before the listener, and the listener gets the same holder, view,
        // node and position.
        super.onChildClick(helper, view, node, position);
        if (childClickListener != null) {
            childClickListener.onChildClicked(helper, view, node, position);
        }
    }

    @Override
    public void onClick(@NonNull BaseViewHolder helper, @NonNull View view, BaseNode data, int position) {
        BaseNode node = (BaseNode) data;
        super.onClick(helper, view, node, position);
        if (onClickItemListener != null) {
            onClickItemListener.onItemClicked(helper, view, node, position);
        }
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public interface onChildClickListener {
        void onChildClicked(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position);

    }

    public interface OnClickItemListener {
        void onItemClicked(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position);
    }
}

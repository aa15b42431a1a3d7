/*
 * Renders group header rows of the special-layer tree and expands or collapses them on click. A
 * full bind sets the title, logo, optional subtitle and divider, and sets the arrow angle without
 * animation. A click toggles the group and passes payload 110. The payload bind then only animates
 * the arrow instead of rebinding the whole row. rotateArrow serves both bind paths and reads the
 * node's expanded state.
 */
package com.dravator.map.page.adapter.provider;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.blankj.utilcode.util.ResourceUtils;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.map.R;
import com.dravator.map.page.bean.SpecialGroupNode;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SpecialGroupProvider extends BaseNodeProvider {
    @Override
    public int getItemViewType() {
        // Must equal the type SpecialLayerAdapter returns for SpecialGroupNode.
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_special_header_item_layout;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BaseNode item) {
        BaseNode node = (BaseNode) item;
        SpecialGroupNode firstNode = (SpecialGroupNode) node;
        helper.setText(R.id.header, firstNode.getTitle());
        //logo图标
        helper.setGone(R.id.logo, false);
        helper.setImageResource(R.id.logo, ResourceUtils.getMipmapIdByName(firstNode.getIconName()));

        //副标题，空时隐藏
        if (TextUtils.isEmpty(firstNode.getSubTitle())) {
            helper.setGone(R.id.desc, true);
        } else {
            helper.setGone(R.id.desc, false);
            helper.setText(R.id.desc, firstNode.getSubTitle());
        }

        //首个item时，隐藏上分割线
        if (helper.getAdapterPosition() == 0) {
            helper.setGone(R.id.line, true);
        } else {
            helper.setGone(R.id.line, false);
        }
        rotateArrow(helper, node, false);

    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
        BaseNode node = (BaseNode) data;
        // The 110 passed here comes back as a payload for this row, and the payload bind below
        // checks for it.
        getAdapter().expandOrCollapse(position, true, true, 110);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @NotNull BaseNode data, @NotNull List payloads) {
        BaseNode node = (BaseNode) data;
        // Payloads other than the Integer 110 are ignored, so other partial updates leave the row
        // as it was.
        for (Object payload : payloads) {
            if (payload instanceof Integer && (int) payload == 110) {
                rotateArrow(helper, node, true);
            }
        }
    }

    public final void rotateArrow(BaseViewHolder helper, BaseNode data, boolean animate) {
        SpecialGroupNode node = (SpecialGroupNode) data;
        ImageView iv = helper.getView(R.id.arrow);
        // Expanded groups set the arrow to 0 degrees and collapsed ones to 180. Animated changes
        // run for 200 ms with a decelerating curve.
        if (node.isExpanded()) {
            if (animate) {
                ViewCompat.animate(iv).setDuration(200).setInterpolator(new DecelerateInterpolator()).rotation(0f).start();
            } else {
                iv.setRotation(0f);
            }
        } else {
            if (animate) {
                ViewCompat.animate(iv).setDuration(200).setInterpolator(new DecelerateInterpolator()).rotation(180f).start();
            } else {
                iv.setRotation(180f);
            }
        }
    }
}

/*
 * Tree adapter for special layers. Group nodes go to a full-span header provider and layer nodes
 * go to an item provider. getItemType returns 0 for SpecialGroupNode and 1 for LayerInfoBean, so
 * these numbers must stay equal to what each provider returns from getItemViewType.
 */
package com.dravator.map.page.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.dravator.map.gismap.bean.LayerInfoBean;
import com.dravator.map.page.adapter.provider.SpecialGroupProvider;
import com.dravator.map.page.adapter.provider.SpecialItemProvider;
import com.dravator.map.page.bean.SpecialGroupNode;

import java.util.List;

public class SpecialLayerAdapter extends BaseNodeAdapter {
    public SpecialGroupProvider groupProvider;
    public SpecialItemProvider itemProvider;

    public SpecialLayerAdapter() {
        groupProvider = new SpecialGroupProvider();
        itemProvider = new SpecialItemProvider();
        addFullSpanNodeProvider(groupProvider);
        addNodeProvider(itemProvider);
    }

    @Override
    public int getItemType(@NonNull List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof SpecialGroupNode) {
            return 0;
        } else if (node instanceof LayerInfoBean) {
            return 1;
        }
        // Any other node type yields -1, which matches neither registered provider.
        return -1;
    }


}

/*
 * Expandable tree node for one group of map layers: display title, subtitle and icon name, plus
 * the layer list that the node adapter expands as this node's children.
 */
package com.dravator.map.page.bean;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.dravator.map.gismap.bean.LayerInfoBean;

import java.io.Serializable;
import java.util.List;

public class SpecialGroupNode extends BaseExpandNode implements Serializable {
    private String title;
    private String subTitle;
    private List<LayerInfoBean> layers;
    private String iconName;


    public SpecialGroupNode() {

    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        // Raw cast hands back the layers list itself as the child list, unchecked, so whatever
        // setLayers stored is what expands, and null when it was never set.
        return (List) layers;
    }

    public String getIconName() {
        return iconName;
    }

    public List<LayerInfoBean> getLayers() {
        return layers;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public void setLayers(List<LayerInfoBean> layers) {
        this.layers = layers;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

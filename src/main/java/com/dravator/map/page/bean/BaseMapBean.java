package com.dravator.map.page.bean;

import com.dravator.map.gismap.bean.LayerInfoBean;

import java.io.Serializable;
import java.util.List;

/**
 * A base map: the layers it stacks, the group it is listed under (parentName), its thumbnail
 * (image, a drawable name or an url) and the logo shown on the map. Stored as JSON.
 */
public class BaseMapBean implements Serializable {
    //辅助字段，是否选定
    private boolean select;

    private String id;
    private String name;
    private String parentName;
    private String image;
    private String logo;
    private List<LayerInfoBean> layers;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public List<LayerInfoBean> getLayers() {
        return layers;
    }

    public void setLayers(List<LayerInfoBean> layers) {
        this.layers = layers;
    }
}

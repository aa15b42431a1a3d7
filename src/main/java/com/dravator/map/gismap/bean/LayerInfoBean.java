/*
 * Describes one tile map layer, such as its URL template, subdomains, projection, zoom range, DPI,
 * tile size and opacity, and doubles as a leaf node in a BaseNode tree for a list adapter.
 * Defaults are zoom 1 to 15, 96 dpi, 256-pixel tiles and opacity 100. getCacheKey derives a stable
 * MD5 string from the key, or from the name when the key is empty, joined with the URL.
 * getLayerThumbnail builds the URL of one fixed tile through TileUtils for preview. The select
 * flag only tracks selection state in the UI and is not part of the layer data.
 */
package com.dravator.map.gismap.bean;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.EncryptUtils;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.esri.arcgisruntime.data.TileKey;
import com.dravator.map.gismap.utils.TileUtils;

import java.io.Serializable;
import java.util.List;

public class LayerInfoBean extends BaseNode implements Serializable {
    //辅助字段，是否选定
    private boolean select;

    private long id;
    private String key;
    private String cs;
    private String expression;
    private String name = "";
    private String mapType;
    private String projection;
    private String type;
    private String url;
    private String subDomains;
    private int zoomMin = 1;
    private int zoomMax = 15;
    private int dpi = 96;
    private int imageSize = 256;
    private int opacity = 100;

    /**
     * Example: key "a" and URL "u" hash the string "a_u". An empty or null key falls back to the
     * name, which defaults to an empty string, so the name "" and the URL "u" hash "_u".
     */
    public String getCacheKey(){
        if (!TextUtils.isEmpty(key)){
            return EncryptUtils.encryptMD5ToString(key+"_"+url);
        }else {
            return EncryptUtils.encryptMD5ToString(name + "_" + url);
        }
    }

    public String getCs() {
        return cs;
    }

    public int getDpi() {
        return dpi;
    }

    public String getExpression() {
        return expression;
    }

    public long getId() {
        return id;
    }

    public int getImageSize() {
        return imageSize;
    }

    public String getKey() {
        return key;
    }

    /**
     * Uses the stored url field directly, not getUrl, fills the subdomain through TileUtils, and
     * then fills the template for the fixed TileKey, so every layer previews the same tile
     * position.
     */
    public String getLayerThumbnail() {
        String subDomains=getSubDomains();
        String url1 = TileUtils.replaceSubDomain(url, subDomains);
        TileKey tileKey = new TileKey(11, 1684, 774);
        return TileUtils.fillTemplateForKey(tileKey, url1);
    }

    public String getMapType() {
        return mapType;
    }

    public String getName() {
        return name;
    }

    public int getOpacity() {
        return opacity;
    }

    public String getProjection() {
        return projection;
    }

    public boolean isSelect() {
        return select;
    }

    public String getSubDomains() {
        return subDomains;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        // Rewrites the {serverPort} placeholder as {subDomain}, so tile templates see a single
        // placeholder name. This throws if url was never set.
        return url.replace("{serverPort}","{subDomain}");
    }

    public int getZoomMax() {
        return zoomMax;
    }

    public int getZoomMin() {
        return zoomMin;
    }
    public void setCs(String cs) {
        this.cs = cs;
    }

    public void setDpi(int dpi) {
        this.dpi = dpi;
    }

    public void setExpression(String expression) {
        this.expression = expression;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMapType(String mapType) {
        this.mapType = mapType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public void setProjection(String projection) {
        this.projection = projection;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setSubDomains(String subDomains) {
        this.subDomains = subDomains;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setZoomMax(int zoomMax) {
        this.zoomMax = zoomMax;
    }

    public void setZoomMin(int zoomMin) {
        this.zoomMin = zoomMin;
    }

    /**
     * Returning null marks this layer as a leaf with no children in the node tree.
     */
    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}

/*
 * Groups the map Graphic objects that stand for one item, so that selection and visibility are
 * switched on all of them together. An item is a single graphic, optionally with a separate text
 * label graphic placed at the centre of its extent, or a list of graphics. Each bean gets a random
 * UUID as its id unless setId replaces it. The label is shown only while both setVisible and
 * setShowText allow it.
 */
package com.dravator.map.gismap.bean;

import android.graphics.Color;
import android.text.TextUtils;

import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.symbology.TextSymbol;
import com.alvelin.library_base.annotaion.NotProguard;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

@NotProguard
public class GraphicBean {
    //对于一个图片 有图标和icon，需要一起移除或则显示
    private Graphic graphic;

    //文字可能在一起，也可能单独copy，方便在地图扩展中显示或者隐藏
    private boolean isShowText;
    /**
     * Only created by the four-argument constructor, and only for a non-null graphic with
     * non-empty text.
     */
    private Graphic textGraphic;

    //也可能是一组，地图服务模式 才可能是一个list
    //个别graphcic 是 一组的、数组
    private List<Graphic> graphicList;
    /**
     * A fresh UUID string per instance, so two beans around the same Graphic still have different
     * ids.
     */
    private String id=UUID.randomUUID().toString();
    // Set while the graphic's shape is open in the sketch editor; a graphic may also be kept from
    // being picked on the map meanwhile.
    private boolean editing;
    private boolean selectable = true;

    public GraphicBean(Graphic g){
        graphic=g;
    }
    /**
     * Passes a null graphic, so no label is ever built here even when text is given, and this bean
     * holds only the list.
     */
    public GraphicBean(List<Graphic> graphicList,String text){
        this(null,text,Color.WHITE,12);
        this.graphicList=graphicList;
    }
    public GraphicBean(Graphic graphic, String text, int color, int textSize){
        this.graphic=graphic;
        if (graphic!=null){
            if (!TextUtils.isEmpty(text)){
                TextSymbol textSymbol = new TextSymbol(textSize, text, color, TextSymbol.HorizontalAlignment.CENTER, TextSymbol.VerticalAlignment.BOTTOM);
                textSymbol.setHaloColor(Color.BLACK);
                textSymbol.setHaloWidth(1);
                // The label sits at the centre of the geometry's extent, aligned bottom-centre and
                // shifted by the Y offset, with a one-pixel black halo for contrast.
                textGraphic = new Graphic(graphic.getGeometry().getExtent().getCenter(), new HashMap<String, Object>(), textSymbol);
                textSymbol.setOffsetY(10);
            }
        }
    }

    public Graphic getGraphic() {
        return graphic;
    }

    public List<Graphic> getGraphicList() {
        return graphicList;
    }

    public String getId() {
        return id;
    }

    public Graphic getTextGraphic() {
        return textGraphic;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /**
     * Each part is null-checked because a bean may hold a single graphic, a label, a list, or a
     * mix of these.
     */
    public void setSelected(boolean select){
        if (graphic!=null){
            graphic.setSelected(select);
        }
        if (textGraphic!=null){
            textGraphic.setSelected(select);
        }
        if (graphicList!=null){
            for (Graphic g:graphicList){
                g.setSelected(select);
            }
        }
    }
    public void setShowText(boolean showText){
        isShowText=showText;
        if (textGraphic!=null){
            textGraphic.setVisible(showText);
        }
    }
    public void setVisible(boolean visible){
        if (graphic!=null){
            graphic.setVisible(visible);
        }
        if (textGraphic!=null){
            // isShowText starts false, so the label stays hidden on setVisible(true) until
            // setShowText(true) has been called.
            textGraphic.setVisible(visible&&isShowText);
        }
        if (graphicList!=null){
            for (Graphic g:graphicList){
                g.setVisible(visible);
            }
        }
    }
}

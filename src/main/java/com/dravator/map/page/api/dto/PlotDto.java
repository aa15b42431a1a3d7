/*
 * Plain field holder for one plotted feature. PostAddPlotApi fills its geometry, style,
 * measurements and parent directory from GeometryBean values.
 */
package com.dravator.map.page.api.dto;

public class PlotDto {
    //要素id
    public long id;
    //要素名称
    public String name;
    //要素几何字符串
    public String geometry;
    //要素样式json字符串
    public String style;
    //要素创建时间
    public long createTime;
    //要素更新时间
    public long updateTime;
    //要素线要素长度
    public double length;
    public double area;
    public String desc;
    public String shape;
    /**
     * 标绘目录id
     */
    public long parentId;
}

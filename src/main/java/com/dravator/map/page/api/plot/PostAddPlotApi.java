/*
 * Request description posting plotted features. Data collects PlotDto entries built from
 * GeometryBean values.
 */
package com.dravator.map.page.api.plot;

import com.dravator.map.bean.GeometryBean;
import com.dravator.map.page.api.dto.PlotDto;
import com.hjq.http.config.IRequestApi;

import java.util.ArrayList;
import java.util.List;

public class PostAddPlotApi implements IRequestApi {
    @Override
    public String getApi() {
        return "/v3/tool/plotting/";
    }


    public static class Data {
        private List<PlotDto> plots;

        public Data() {
            plots = new ArrayList<>();
        }

        /**
         * Appends one PlotDto per GeometryBean, all with the same parentId. A null list adds
         * nothing, and repeated calls keep appending. For example, two beans with parentId 5 add
         * two plots whose parentId is 5. id and the time fields are not copied, so they stay at 0.
         */
        public void addGeometries(List<GeometryBean> ds, long parentId) {
            if (ds == null) return;
            for (GeometryBean bean : ds) {
                PlotDto plot = new PlotDto();
                plot.parentId = parentId;
                plot.geometry = bean.geometry;
                plot.style = bean.style;
                plot.name = bean.name;
                plot.length = bean.length;
                plot.area = bean.area;
                plot.shape = bean.shape;
                plot.desc = bean.des;
                plots.add(plot);
            }
        }
    }
}

/*
 * Center popup for saving a drawn geometry with a name, a description and a target directory, plus
 * a measurement summary. onCreate loads the directories from GeometryDao, preselects the first one
 * and wires cancel and confirm to SaveDrawInfoClickListener with 0 and 1. setGeometryInfo stores
 * the geometry and style, builds a length, area or coordinate text, and posts it to
 * SaveDrawInfoTextRunnable. OnOkListener is the hook that receives the saved GeometryBean.
 */
package com.dravator.map.dialog;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.NumberUtils;
import com.esri.arcgisruntime.geometry.GeodeticCurveType;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.GeometryType;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.dravator.map.R;
import com.dravator.map.bean.GeometryBean;
import com.dravator.map.bean.GeometryStyle;
import com.dravator.map.dao.GeometryDao;
import com.dravator.map.gismap.measure.Utils;
import com.dravator.map.gismap.measure.Variable;
import com.hjq.shape.view.ShapeTextView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.List;

import app.ui.click.DialogClickListener;

import app.popup.SaveDrawInfoClickListener;
import app.popup.SaveDrawInfoTextRunnable;

public class SaveDrawInfoPopup extends CenterPopupView {
    public ShapeTextView dirTextView;
    public EditText nameInput;
    public EditText descInput;
    public BasePopupView popupView;
    /**
     * Starts as the first directory; the directory picker is given dirList to change it.
     */
    public GeometryBean selectedBean;
    public Geometry geometry;
    public GeometryStyle style;
    public TextView titleView;
    public TextView contentView;
    public OnOkListener listener;

    public SaveDrawInfoPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_save_draw_info_layout;
    }

    @Override
    public void onCreate() {
        List<GeometryBean> dirList = GeometryDao.getInstance().listDirs();
        // The directory list must be non-empty, since get(0) throws on an empty list.
        selectedBean = dirList.get(0);
        // dirs[i] is the name of dirList.get(i), so a picked index maps straight back to its bean.
        String[] dirs = new String[dirList.size()];
        for (int i = 0; i < dirList.size(); i++) {
            dirs[i] = dirList.get(i).name;
        }
        nameInput = findViewById(R.id.name_input);
        descInput = findViewById(R.id.desc_input);
        contentView = findViewById(R.id.tv_content);
        findViewById(R.id.tv_cancel).setOnClickListener(new SaveDrawInfoClickListener(this, 0));
        findViewById(R.id.tv_confirm).setOnClickListener(new SaveDrawInfoClickListener(this, 1));
        titleView = findViewById(R.id.tv_title);
        dirTextView = findViewById(R.id.dir_tv);
        dirTextView.setOnClickListener(new DialogClickListener(this, dirs, dirList));
    }

    /**
     * Returns this for chaining; geometry must not be null. Types other than polyline, polygon and
     * point leave content empty.
     */
    public SaveDrawInfoPopup setGeometryInfo(Geometry geometry, GeometryStyle style) {
        this.geometry = geometry;
        this.style = style;
        String content = "";
        if (geometry.getGeometryType() == GeometryType.POLYLINE) {
            // The geodetic length is formatted in kilometres and followed by four spaces as a
            // separator.
            double len = GeometryEngine.lengthGeodetic(geometry, null, GeodeticCurveType.SHAPE_PRESERVING);
            content = content + "L:" + Utils.formatWithUnit(len, Variable.Measure.KM) + "    ";
        } else if (geometry.getGeometryType() == GeometryType.POLYGON) {
            // Polygons show both perimeter and area, e.g. "L:… A:…" with the area in square
            // kilometres.
            double area = GeometryEngine.areaGeodetic(geometry, null, GeodeticCurveType.SHAPE_PRESERVING);
            double len = GeometryEngine.lengthGeodetic(geometry, null, GeodeticCurveType.SHAPE_PRESERVING);
            content = content + "L:" + Utils.formatWithUnit(len, Variable.Measure.KM) + "    ";
            double value = Utils.convertArea(area, Variable.Measure.KM2);
            // Math.abs drops any sign from the converted area before it is rounded to two
            // decimals.
            content += "A:" +
                    Utils.formatTwoDecimals(Math.abs(value)) +
                    Utils.getUnitName(Variable.Measure.KM2);
        } else if (geometry.getGeometryType() == GeometryType.POINT) {
            // The point is projected to WGS84 so X and Y are longitude and latitude, printed with
            // six decimals, e.g. "120.000000,30.500000".
            Point point = (Point) GeometryEngine.project((Point) geometry, SpatialReferences.getWgs84());
            content += "标绘坐标：" + NumberUtils.format(point.getX(), 6) + "," + NumberUtils.format(point.getY(), 6);
        }
        // The text is not set here; it is posted to run later through SaveDrawInfoTextRunnable.
        post(new SaveDrawInfoTextRunnable(this, content, 0));
        return this;
    }

    /**
     * draw info save listener
     */
    public interface OnOkListener {
        void onSaved(GeometryBean bean);
    }
}

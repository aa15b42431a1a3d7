/*
 * Click handler that starts editing a stored drawn geometry: it loads the record by id from the
 * geometry store, parses its JSON geometry and its style, hides the matching graphic in its
 * overlay, and hands the geometry to the main activity's sketch edit view. The sketch view gets a
 * stop listener bound to the hidden graphic bean and a finish listener bound to the record, so the
 * end of the edit runs through those. Once the top activity is the main activity, the callout is
 * dismissed whether or not an overlay was found.
 */
package app.map.ui;

import android.app.Activity;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.mapping.view.Callout;
import com.dravator.map.MainActivity;
import com.dravator.map.bean.GeometryBean;
import com.dravator.map.bean.GeometryStyle;
import com.dravator.map.dao.GeometryDao;
import com.dravator.map.databinding.ActivityMainBinding;
import com.dravator.map.gismap.ArcgisMapManager;
import com.dravator.map.gismap.bean.GraphicBean;
import com.dravator.map.gismap.layer.YGraphicsOverlay;
import com.dravator.map.tool.view.SketchEditView;

import app.dispatch2.ActionDispatcher;

import app.main.callback.MainActivityTask;
import app.main.callback.SketchStopListener;

public final class EditGeometryClickListener implements View.OnClickListener {
    public final long geometryId;
    public final Callout callout;

    @Override
    public final void onClick(View v) {
        long geometryId = this.geometryId;
        Callout callout = this.callout;
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) topActivity;
            final GeometryBean geometryBean = GeometryDao.getInstance().geometryBox.get(geometryId);
            final Geometry geometry = Geometry.fromJson(geometryBean.geometry);
            final GeometryStyle style = geometryBean.parseStyle();
            // The overlay is looked up by the record's parent target; with no overlay the graphic
            // is not hidden, the sketch view is not set up and only the callout is dismissed.
            YGraphicsOverlay yGraphicsOverlay = ArcgisMapManager.getInstance().getGeometryOverlay(geometryBean.parent.getTarget());
            if (yGraphicsOverlay != null) {
                // Hide the drawn graphic while it is edited in the sketch view
                final GraphicBean bean = yGraphicsOverlay.beanById.get(geometryBean.id + "");
                // The overlay keys its beans by the record id as text, so id 42 is looked up as
                // "42"; the same bean is handed to the stop listener below.
                bean.setVisible(false);
                ((ActivityMainBinding) mainActivity.binding).mapCenterRedMarker.setVisibility(View.VISIBLE);
                ((ActivityMainBinding) mainActivity.binding).mapMyView.collapse();
                ((ActivityMainBinding) mainActivity.binding).mapToolView.collapse();
                ((ActivityMainBinding) mainActivity.binding).gcCpjView.hide();
                ((ActivityMainBinding) mainActivity.binding).sketchEditView.post(new MainActivityTask(mainActivity, 6));
                SketchEditView sketchEditView = ((ActivityMainBinding) mainActivity.binding).sketchEditView;
                sketchEditView.setEditMode(false);
                sketchEditView.binding.tvTitle.setText("\u56fe\u5f62\u7f16\u8f91");
                sketchEditView.binding.tvTitle.setText("\u6807\u7ed8\u70b9");
                // useLngLat copies the settings flag's value at click time; getValue() is unboxed,
                // so the flag must already hold a value.
                sketchEditView.useLngLat = mainActivity.settingViewModel.latLngIsDms.getValue().booleanValue();
                sketchEditView.stopListener = new SketchStopListener(mainActivity, bean, 0);
                sketchEditView.finishListener = new ActionDispatcher(mainActivity, geometryBean);
                sketchEditView.style = style;
                // The geometry is shown last, after mode, listeners and style are set, so the
                // sketch starts with all of them in place.
                sketchEditView.showGeometry(geometry, geometryBean.shape);
            }
            callout.dismiss();
        }
    }

    public EditGeometryClickListener(long geometryId, Callout callout) {
        this.geometryId = geometryId;
        this.callout = callout;
    }
}

/*
 * Handles a choice from a record menu for one stored record. Position 0 opens the record's
 * geometry in the sketch editor, and position 1 opens its attribute form in the dynamic form
 * panel; any other position does nothing. Both paths look the record up by id from RecordDao at
 * selection time and collapse the record, my and tool views. Both then work through the activity's
 * shared binding.
 */
package app.main.callback;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.Point;
import com.dravator.map.MainActivity;
import com.dravator.map.bean.GeometryStyle;
import com.dravator.map.databinding.ActivityMainBinding;
import com.dravator.map.gismap.ArcgisMapManager;
import com.dravator.map.gismap.bean.GraphicBean;
import com.dravator.map.gismap.layer.YGraphicsOverlay;
import com.dravator.map.panel.DynamicFormPanel;
import com.dravator.map.project.bean.RecordBean;
import com.dravator.map.project.dao.FormDao;
import com.dravator.map.project.dao.RecordDao;
import com.dravator.map.tool.view.SketchEditView;
import com.dravator.map.utils.MapJsonObjUtils;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.alvelin.library_yform.FormManager;

import java.util.HashMap;

import app.dispatch2.ActionDispatcher;
import app.dispatch2.ActionDispatcher;
import app.panel.handlers.FormFieldChangeHandler;

/**
 * 记录选择监听器
 */
public final class RecordSelectListener implements OnSelectListener {
    public final MainActivity activity;
    public final long formId;
    public final long recordId;


    /**
     * formId selects the form template used by position 1. recordId is looked up on every
     * selection rather than cached here.
     */
    public RecordSelectListener(MainActivity activity, long formId, long recordId) {
        this.activity = activity;
        this.formId = formId;
        this.recordId = recordId;
    }

    @Override
    public final void onSelect(int position, String text) {
        if (position == 0) {
            // 编辑记录图形
            RecordBean bean = RecordDao.getInstance().findById(recordId);
            // An unknown record id ends the selection with no visible change.
            if (bean == null) {
                return;
            }
            Geometry geometry = Geometry.fromJson(bean.getGeometry());
            GeometryStyle style = GsonUtils.fromJson(bean.getStyle(), GeometryStyle.class);
            ArcgisMapManager manager = ArcgisMapManager.getInstance();
            String layerCacheKey = bean.getLayerCacheKey();
            // Overlays are cached under the record's layer key. If no overlay is loaded for that
            // key, the branch ends and no editor opens.
            YGraphicsOverlay overlay = manager.overlays.get(layerCacheKey);
            if (overlay != null) {
                // Graphics in an overlay are keyed by the record id as text, so record 42 is found
                // under "42".
                String graphicKey = "" + bean.getId();
                GraphicBean graphicBean = overlay.beanById.get(graphicKey);
                // The stored graphic is hidden while its copy is edited in the sketch view.
                // SketchStopListener makes it visible again when the sketch stops.
                graphicBean.setVisible(false);
                ((ActivityMainBinding) activity.binding).sketchEditView.setVisibility(View.VISIBLE);
                ((ActivityMainBinding) activity.binding).mapRecordView.collapse();
                ((ActivityMainBinding) activity.binding).mapMyView.collapse();
                ((ActivityMainBinding) activity.binding).mapToolView.collapse();
                ((ActivityMainBinding) activity.binding).sketchEditView.post(new MainActivityTask(activity, 10));
                SketchEditView view = ((ActivityMainBinding) activity.binding).sketchEditView;
                view.showMenu(false);
                view.binding.tvTitle.setText("\u56fe\u5f62\u7f16\u8f91");
                view.binding.tvTitle.setText("\u8bb0\u5f55\u70b9");
                // Snapping copies the view-model setting as it stands when editing starts.
                view.snapEnabled = activity.viewModel.snapEnabled.getValue().booleanValue();
                // Mode 1 makes the graphic visible again and clears its editing flag on stop, but
                // leaves its selectability unchanged.
                view.stopListener = new SketchStopListener(activity, graphicBean, 1);
                view.finishListener = new ActionDispatcher(activity, bean);
                view.style = style;
                view.showGeometry(geometry, bean.getShape());
            }
        } else if (position == 1) {
            // 编辑记录属性
            ((ActivityMainBinding) activity.binding).mapMyView.collapse();
            ((ActivityMainBinding) activity.binding).mapRecordView.collapse();
            ((ActivityMainBinding) activity.binding).mapToolView.collapse();
            DynamicFormPanel panel = ((ActivityMainBinding) activity.binding).dynamicFormPanel;
            panel.setVisibility(View.VISIBLE);
            panel.editing = true;
            // formBean comes from formId and recordBean from recordId, so the caller must pass ids
            // that belong together.
            panel.formBean = FormDao.getInstance().findById(formId);
            RecordBean bean = RecordDao.getInstance().findById(recordId);
            panel.recordBean = bean;
            if (bean != null) {
                // The same map object becomes both the panel's locationValues and the form's
                // starting values.
                HashMap<String, String> map = MapJsonObjUtils.parseToStringMap(bean.getData());
                panel.locationValues = map;
                // The nested assignment stores the parsed style on the panel and passes that same
                // object to updatePreview.
                panel.updatePreview(panel.geometryStyle = GsonUtils.fromJson(panel.recordBean.getStyle(), GeometryStyle.class));
                // 折叠状态
                panel.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                // The sheet starts collapsed with a 300 dp peek, converted to pixels for the
                // screen density.
                panel.bottomSheetBehavior.setPeekHeight(SizeUtils.dp2px(300.0F));
                // A fresh FormManager is parsed from the template on every selection. It gets the
                // record's values and is rendered into the container before the action buttons are
                // bound to it.
                FormManager formManager = FormManager.parse(panel.formBean.getTemplate());
                panel.formManager = formManager;
                formManager.setValues(map);
                formManager.render(panel.binding.formContainer, true);
                panel.bindActionButtons(panel.formManager);
                ArcgisMapManager.getInstance().highlightRecord(panel.recordBean);
                panel.binding.panelExpandIv.setRotation(180.0F);
                panel.binding.actionLayout.setVisibility(View.GONE);
                FormManager lonForm = panel.formManager;
                FormFieldChangeHandler lonHandler = new FormFieldChangeHandler(panel, 0);
                // Listeners are keyed by field name, so only fields named exactly Lon, Lat and
                // Name reach these handlers. The codes 0, 1 and 2 tell the handler which of the
                // three fields changed.
                lonForm.listenerMap.put("Lon", lonHandler);
                FormManager latForm = panel.formManager;
                FormFieldChangeHandler latHandler = new FormFieldChangeHandler(panel, 1);
                latForm.listenerMap.put("Lat", latHandler);
                FormManager nameForm = panel.formManager;
                FormFieldChangeHandler nameHandler = new FormFieldChangeHandler(panel, 2);
                nameForm.listenerMap.put("Name", nameHandler);
                // 点记录未填经纬度时取图形坐标
                if ("point".equalsIgnoreCase(panel.recordBean.getShape()) && TextUtils.isEmpty(map.get("Lon"))) {
                    String geometryJson = panel.recordBean.getGeometry();
                    if (!TextUtils.isEmpty(geometryJson)) {
                        // The cast relies on a shape of "point" meaning the geometry JSON holds a
                        // Point.
                        Point point = (Point) Geometry.fromJson(geometryJson);
                        // Arguments follow the (lat, lon, ...) order of the call below. The text
                        // built from the point goes first, and the X value as text, such as
                        // "113.5", goes second.
                        panel.addLocationGraphics(PointText.appendY(point, new StringBuilder(), ""), "" + point.getX(), "");
                    }
                } else {
                    panel.addLocationGraphics(map.get("Lat"), map.get("Lon"), "");
                }
            }
        }
    }
}

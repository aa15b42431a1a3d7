package app.main.callback;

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


    public RecordSelectListener(MainActivity activity, long formId, long recordId) {
        this.activity = activity;
        this.formId = formId;
        this.recordId = recordId;
    }

    @Override
    public final void onSelect(int position, String text) {
        // Position 0 edits the record's geometry and position 1 its attributes; any other position
        // does nothing.
        if (position == 0) {
            // 编辑记录图形
            RecordBean bean = RecordDao.getInstance().getById(recordId);
            Geometry geometry = Geometry.fromJson(bean.getGeometry());
            GeometryStyle style = GsonUtils.fromJson(bean.getStyle(), GeometryStyle.class);
            ArcgisMapManager manager = ArcgisMapManager.getInstance();
            String layerCacheKey = bean.getLayerCacheKey();
            YGraphicsOverlay overlay = manager.overlayMap.get(layerCacheKey);
            // If the record's layer has no cached overlay, nothing is shown and no edit starts.
            if (overlay != null) {
                // Graphics are keyed by the record id written as a decimal string.
                String graphicKey = "" + bean.getId();
                GraphicBean graphicBean = overlay.graphicMap.get(graphicKey);
                // The stored graphic is hidden while the sketch view edits its geometry; the stop
                // listener makes it visible again.
                graphicBean.setVisible(false);
                ((ActivityMainBinding) activity.binding).sketchLayout.setVisibility(View.VISIBLE);
                ((ActivityMainBinding) activity.binding).attributePanel.hide();
                ((ActivityMainBinding) activity.binding).layerPanel.close();
                ((ActivityMainBinding) activity.binding).toolPanel.hide();
                ((ActivityMainBinding) activity.binding).sketchEditView.post(new ActionDispatcher(activity, 10));
                SketchEditView view = ((ActivityMainBinding) activity.binding).sketchEditView;
                view.showMenu(false);
                view.binding.tvTitle.setText("\u56fe\u5f62\u7f16\u8f91");
                view.binding.tvType.setText("\u8bb0\u5f55\u70b9");
                // The snap setting must hold a value here, since unboxing a null Boolean throws.
                view.snapEnabled = activity.viewModel.snapEnabled.getValue().booleanValue();
                // Mode 1 restores visibility on stop but not selectability.
                view.stopListener = new SketchStopListener(activity, graphicBean, 1);
                view.saveListener = new ActionDispatcher(activity, bean);
                view.geometryStyle = style;
                view.startEdit(geometry, bean.getShape());
            }
        } else if (position == 1) {
            // 编辑记录属性
            ((ActivityMainBinding) activity.binding).layerPanel.close();
            ((ActivityMainBinding) activity.binding).attributePanel.hide();
            ((ActivityMainBinding) activity.binding).searchPanel.hide();
            DynamicFormPanel panel = ((ActivityMainBinding) activity.binding).dynamicFormPanel;
            panel.setVisibility(View.VISIBLE);
            panel.editMode = true;
            panel.formBean = FormDao.getInstance().getById(formId);
            RecordBean bean = RecordDao.getInstance().getById(recordId);
            panel.recordBean = bean;
            // A missing record leaves the panel visible in edit mode with the form set but no data
            // loaded and no form rendered.
            if (bean != null) {
                HashMap<String, String> map = MapJsonObjUtils.jsonToMap(bean.getData());
                panel.dataMap = map;
                panel.updateStyle(panel.geometryStyle = GsonUtils.fromJson(panel.recordBean.getStyle(), GeometryStyle.class));
                // 折叠状态
                panel.behavior.setState(4);
                panel.behavior.setPeekHeight(SizeUtils.dp2px(300.0F));
                FormManager formManager = FormManager.create(panel.formBean.getTemplate());
                panel.formManager = formManager;
                formManager.setData(map);
                formManager.render(panel.binding.formContainer, true);
                panel.bindForm(panel.formManager);
                ArcgisMapManager.getInstance().highlightRecord(panel.recordBean);
                panel.binding.ivArrow.setRotation(180.0F);
                panel.binding.actionLayout.setVisibility(View.GONE);
                FormManager lonForm = panel.formManager;
                FormFieldChangeHandler lonHandler = new FormFieldChangeHandler(panel, 0);
                // Handler indexes 0, 1 and 2 pair with the Lon, Lat and Name fields.
                lonForm.fieldListeners.put("Lon", lonHandler);
                FormManager latForm = panel.formManager;
                FormFieldChangeHandler latHandler = new FormFieldChangeHandler(panel, 1);
                latForm.fieldListeners.put("Lat", latHandler);
                FormManager nameForm = panel.formManager;
                FormFieldChangeHandler nameHandler = new FormFieldChangeHandler(panel, 2);
                nameForm.fieldListeners.put("Name", nameHandler);
                // 点记录未填经纬度时取图形坐标
                if ("point".equalsIgnoreCase(panel.recordBean.getShape()) && TextUtils.isEmpty(map.get("Lon"))) {
                    String geometryJson = panel.recordBean.getGeometry();
                    if (!TextUtils.isEmpty(geometryJson)) {
                        // The cast relies on a shape of point always carrying a Point geometry.
                        Point point = (Point) Geometry.fromJson(geometryJson);
                        panel.setLocation(PointText.appendY(point, new StringBuilder(), ""), "" + point.getX(), "");
                    }
                } else {
                    // Otherwise the stored Lat and Lon are passed as they are, and are null when
                    // missing from the data.
                    panel.setLocation(map.get("Lat"), map.get("Lon"), "");
                }
            }
        }
    }
}

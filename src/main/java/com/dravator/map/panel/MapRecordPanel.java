/*
 * A bottom-sheet panel that shows the map centre's coordinates, keeps the current project, form
 * and record in the shared view model, and draws a dashed guide line from a record's start and end
 * points to the map centre. initView inflates the layout, wires the controls, subscribes a
 * SwitchObserver to currentProject and then calls loadProjectSelection. loadProjectSelection
 * restores the saved selection or falls back to selectDefaultProject, and both publish to that
 * same currentProject. Each viewpoint change calls refreshCoordinates, which reads currentProject
 * back and redraws the map manager's selectOverlay. bottomSheetBehavior is never assigned here, so
 * a caller must set it before collapse or togglePanel run.
 */
package com.dravator.map.panel;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.callback.TaskRunnable;

import app.click.NavigationClickListener;

import app.dispatch2.SwitchObserver;

import app.panel.handlers.MapRecordClickHandler;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NumberUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.PointCollection;
import com.esri.arcgisruntime.geometry.PolylineBuilder;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.esri.arcgisruntime.mapping.view.ViewpointChangedEvent;
import com.esri.arcgisruntime.mapping.view.ViewpointChangedListener;
import com.esri.arcgisruntime.symbology.SimpleLineSymbol;
import com.dravator.map.Constant;
import com.dravator.map.DsjApp;
import com.dravator.map.MainActivity;
import com.dravator.map.R;
import com.dravator.map.databinding.PanelRecordLayoutBinding;
import com.dravator.map.gismap.ArcgisMapManager;
import com.dravator.map.gismap.bean.GraphicBean;
import com.dravator.map.project.bean.CurrentOperateProject;
import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.bean.ProjectBean;
import com.dravator.map.project.bean.RecordBean;
import com.dravator.map.project.dao.ProjectDao;
import com.dravator.map.project.dao.RecordDao;
import com.dravator.map.utils.LngLatUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.text.SimpleDateFormat;
import java.util.List;

public class MapRecordPanel extends LinearLayout implements ViewpointChangedListener {
    public PanelRecordLayoutBinding binding;
    public BottomSheetBehavior bottomSheetBehavior;
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public BottomSheetCallback bottomSheetCallback;
    /**
     * When true, refreshCoordinates shows the centre through LngLatUtils.toDms instead of
     * six-decimal numbers.
     */
    public boolean useDms = false;
    /**
     * refreshCoordinates does nothing while this is null; this class only checks it for null.
     */
    public MapView mapView;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Stays null until loadProjectSelection runs; togglePanel treats null as a signal to load
     * again.
     */
    public List<ProjectBean> projects = null;
    /**
     * The guide-line anchors: with no startPoint no line is drawn, and an endPoint that is the
     * same object as startPoint gives a single segment.
     */
    public Point startPoint = null;
    public Point endPoint = null;
    /**
     * A red dashed stroke of width 2, used for the guide line.
     */
    public SimpleLineSymbol lineSymbol = new SimpleLineSymbol(SimpleLineSymbol.Style.DASH, Color.parseColor("#ff0000"), 2);
    /**
     * This one Graphic is reused, and every refresh replaces its geometry.
     */
    public Graphic lineGraphic = new Graphic();
    public boolean clearOverlayOnHide = true;


    /**
     * Each of the three constructors runs initView, so the panel is wired the same way whether it
     * is built from XML or from code.
     */
    public MapRecordPanel(Context context) {
        super(context);
        initView();
    }

    public MapRecordPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MapRecordPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * This sets STATE_HIDDEN, so the sheet disappears fully instead of staying peeked.
     */
    public void collapse() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    public void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // attachToRoot is true, so the inflated layout becomes a child of this LinearLayout.
        binding = DataBindingUtil.inflate(inflater, R.layout.panel_record_layout, this, true);

        TaskRunnable taskRunnable = new TaskRunnable(this);
        // The 100 ms post on the main handler makes the runnable run after construction has
        // returned.
        ThreadUtils.getMainHandler().postDelayed(taskRunnable, 100L);


        // Each control gets its own MapRecordClickHandler instance, told apart by the integer
        // argument.
        binding.projectTv.setOnClickListener(new MapRecordClickHandler(this, 0));
        binding.formTv.setOnClickListener(new MapRecordClickHandler(this, 1));
        binding.locationBtn.setOnClickListener(NavigationClickListener.locateRecenter);
        binding.navBtn.setOnClickListener(new MapRecordClickHandler(this, 2));
        binding.dotBtn.setOnClickListener(new MapRecordClickHandler(this, 3));
        binding.locationEditBtn.setOnClickListener(new MapRecordClickHandler(this, 4));


        // The top activity must be MainActivity when the panel is built, or this cast throws.
        MainActivity activity = (MainActivity) ActivityUtils.getTopActivity();
        // The observer is registered before loadProjectSelection publishes, so it also receives
        // that first value; the activity is the lifecycle owner.
        DsjApp.instance.getSharedViewModel().currentProject.observe(activity, new SwitchObserver(this));

        loadProjectSelection();
    }


    /**
     * The project list is reloaded from the DAO on every call. The preference must hold three
     * comma-separated longs: for example, "12,3,45" selects project 12, form 3 and record 45. A
     * missing project falls back to the default selection, and a form id that is not found falls
     * back to the project's first form.
     */
    public final void loadProjectSelection() {
        projects = ProjectDao.getInstance().findAll();

        // stored as "projectId,formId,recordId"
        String selectStrValue = SPUtils.getInstance().getString(Constant.withUserSuffix("default_show_project_form"), "");
        if (TextUtils.isEmpty(selectStrValue)) {
            selectDefaultProject();
        } else {
            String[] selectValues = selectStrValue.split(",");
            long projectId = Long.parseLong(selectValues[0]);
            long formId = Long.parseLong(selectValues[1]);
            long recordId = Long.parseLong(selectValues[2]);
            ProjectBean project = ProjectDao.getInstance().findById(projectId);
            if (project == null) {
                selectDefaultProject();
                return;
            }
            CurrentOperateProject value = new CurrentOperateProject();
            value.projectBean = project;
            if (project.getChildren().size() > 0) {
                FormBean formBean = null;
                for (FormBean item : project.getChildren()) {
                    if (item.getId() == formId) {
                        formBean = item;
                        break;
                    }
                }
                value.formBean = formBean == null ? project.getChildren().get(0) : formBean;

                // The record is looked up only when the project has forms; if it is not found,
                // recordBean stays unset.
                RecordBean recordBean = RecordDao.getInstance().findById(recordId);
                if (recordBean != null) {
                    value.recordBean = recordBean;
                }
            }

            DsjApp.instance.getSharedViewModel().currentProject.setValue(value);
        }
    }


    /**
     * Picks the first project and prefers the form with a fixed name, compared case-insensitively,
     * or else the first form; no record is set. An empty list publishes nothing, so currentProject
     * keeps its old value.
     */
    public final void selectDefaultProject() {
        if (projects.size() == 0) {
            return;
        }
        ProjectBean project = projects.get(DEFAULT_INDEX);
        CurrentOperateProject value = new CurrentOperateProject();
        value.projectBean = project;
        if (project.getChildren().size() > 0) {
            FormBean pointForm = null;
            for (FormBean item : project.getChildren()) {
                if (item.getName().equalsIgnoreCase("默认点表单")) {
                    pointForm = item;
                    break;
                }
            }
            value.formBean = pointForm == null ? project.getChildren().get(0) : pointForm;
        }
        DsjApp.instance.getSharedViewModel().currentProject.setValue(value);
    }

    public final void refreshCoordinates() {
        // Exits early while the panel is not visible, so pans happen cheaply when the panel is
        // hidden.
        if (getVisibility() != View.VISIBLE || mapView == null) {
            return;
        }
        Point pointAtCenter = ArcgisMapManager.getInstance().getCenterPoint();
        if (pointAtCenter == null || pointAtCenter.isEmpty()) {
            return;
        }

        // Longitude comes before latitude, each with six decimals: for example, x 116.3974 and y
        // 39.9087 give "116.397400,39.908700".
        String decimalLocation = NumberUtils.format(pointAtCenter.getX(), 6) + "," + NumberUtils.format(pointAtCenter.getY(), 6);
        String location = decimalLocation;
        if (useDms) {
            String xD = LngLatUtils.toDms(pointAtCenter.getX());
            String yD = LngLatUtils.toDms(pointAtCenter.getY());
            location = xD + "," + yD;
        }

        binding.locationText.setText(location);
        CurrentOperateProject myCurrentOperateProject = DsjApp.instance.getSharedViewModel().currentProject.getValue();

        RecordBean recordBean = myCurrentOperateProject.recordBean;
        // A guide is drawn only for a saved record (non-zero id) while the sheet is expanded; the
        // overlay is cleared first so only the newest line stays.
        if (recordBean != null && recordBean.getId() != 0 && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            ArcgisMapManager.getInstance().selectOverlay.clearAll();
            //to show guidance line
            if (recordBean.getShape().equalsIgnoreCase("point")) {
                return;
            }

            if (startPoint == null) {
                return;
            }

            // The builder uses WGS84, so the anchors and the centre are read as longitude and
            // latitude.
            PolylineBuilder lineBuilder = new PolylineBuilder(SpatialReferences.getWgs84());

            // The comparison is by reference: a polyline, or a shared start and end object, gives
            // one segment from start to centre.
            if (recordBean.getShape().equalsIgnoreCase("polyline") || startPoint == endPoint) {
                lineBuilder.addPoint(startPoint);
                lineBuilder.addPoint(pointAtCenter);
            } else {
                // Otherwise two parts are built, start→centre and end→centre, which shows how the
                // shape would close at the centre.
                PointCollection startPoints = new PointCollection(SpatialReferences.getWgs84());
                startPoints.add(startPoint);
                startPoints.add(pointAtCenter);

                lineBuilder.addPart(startPoints);

                PointCollection endPoints = new PointCollection(SpatialReferences.getWgs84());
                endPoints.add(endPoint);
                endPoints.add(pointAtCenter);

                lineBuilder.addPart(endPoints);
            }
            lineGraphic.setGeometry(lineBuilder.toGeometry());
            lineGraphic.setSymbol(lineSymbol);

            GraphicBean tempCurrentGraphic = new GraphicBean(lineGraphic);

            ArcgisMapManager.getInstance().selectOverlay.addBean(tempCurrentGraphic);
        }
    }

    /**
     * Any state other than expanded, including collapsed and hidden, makes the sheet expand, after
     * a lazy load if projects is still null.
     */
    public void togglePanel() {
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        } else {
            if (projects == null) {
                loadProjectSelection();
            }
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * The callback is only stored here; nothing in this class calls it.
     */
    public void setBottomSheetCallback(BottomSheetCallback bottomSheetCallback) {
        this.bottomSheetCallback = bottomSheetCallback;
    }

    @Override
    public void viewpointChanged(ViewpointChangedEvent viewpointChangedEvent) {
        refreshCoordinates();
    }
}

/*
 * Center popup that collects the settings for a new track recording: directory, name, description,
 * trace type and line style. onCreate loads the directories from TrackDao, preselects the first
 * one and wires the picker, cancel, style and start controls to separate listener classes. The
 * start button's DialogClickListener receives the name and description fields. Callers register
 * OnStartTrackListener through setOnStartTrackListener to receive the RouteRecord when recording
 * starts.
 */
package com.dravator.map.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import com.dravator.map.R;
import com.dravator.map.bean.GeometryStyle;
import com.dravator.map.dao.TrackDao;
import com.dravator.map.trace.bean.RouteRecord;
import com.hjq.shape.view.ShapeTextView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.List;

import app.ui.click.DialogClickListener;

import app.popup.TraceCreateClickListener;
import app.popup.TraceCreateShapeClickListener;
import app.popup.FormTypeCheckListener;

import app.tasks.EventRunnable;

/**
 * 轨迹创建弹窗
 */
public class TraceCreatePopup extends CenterPopupView {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Default trace type; FormTypeCheckListener is attached to the type radio group.
     */
    public String traceType = "徒步";
    public View lineStyleView;
    public GeometryStyle lineStyle;
    public RouteRecord route;
    public BasePopupView popupView;
    public OnStartTrackListener listener;

    public TraceCreatePopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.trace_create_dialog_layout;
    }

    @Override
    public void onCreate() {

        ShapeTextView dirTextView = findViewById(R.id.dir_tv);
        EditText nameTextView = findViewById(R.id.name_input);
        EditText descTextView = findViewById(R.id.desc_input);
        lineStyleView = findViewById(R.id.line_style);
        RadioGroup typeGroup = findViewById(R.id.trace_type_group);

        List<RouteRecord> dirList = TrackDao.getInstance().listDirs();
        // Requires at least one track directory, since get(0) throws on an empty list.
        route = dirList.get(0);
        String[] dirs = new String[dirList.size()];
        // dirs holds the names in the same order as dirList, so an index picked from dirs selects
        // the matching RouteRecord.
        for (int i = 0; i < dirList.size(); i++) {
            dirs[i] = dirList.get(i).getName();
        }

        findViewById(R.id.cancel_btn).setOnClickListener(new TraceCreateClickListener(this, 0));
        // The picker listener is given dirTextView, which lets it update the shown directory name.
        findViewById(R.id.dir_tv).setOnClickListener(new TraceCreateShapeClickListener(this, dirTextView, dirs, dirList));
        findViewById(R.id.line_style_btn).setOnClickListener(new TraceCreateClickListener(this, 1));
        typeGroup.setOnCheckedChangeListener(new FormTypeCheckListener(this));
        findViewById(R.id.start).setOnClickListener(new DialogClickListener(this, nameTextView, descTextView));
    }

    /**
     * Stores the style at once, but the view update is posted to EventRunnable.
     */
    public void setLineStyle(GeometryStyle style) {
        this.lineStyle = style;
        post(new EventRunnable(this, style));
    }

    public void setOnStartTrackListener(OnStartTrackListener listener) {
        this.listener = listener;
    }

    /**
     * 开启录轨回调
     */
    public interface OnStartTrackListener {
        /**
         * Called with the chosen RouteRecord when a recording is to begin.
         */
        void onStartTrack(RouteRecord route);
    }
}

/*
 * Builds the map tool sheet: it inflates the layout, binds each tool button to a click handler by
 * index, and restores the search history from SharedPreferences. A keyword goes through search,
 * which calls the place search service on a new thread and lists the places in searchAdapter.
 * applyText shows a chosen keyword and searches it. This class never assigns bottomSheetBehavior
 * itself, so it must be set before collapse is called.
 */
package com.dravator.map.panel;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.map.R;
import com.dravator.map.bean.PlaceSearchResultEntity;
import com.dravator.map.databinding.PanelToolLayoutBinding;
import com.dravator.map.gismap.http.MapWebApi;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.callback.TaskRunnable;
import app.click.NavigationClickListener;
import app.map2.MapSearchTask;
import app.panel.handlers.FocusChangeListener;
import app.panel.handlers.MapToolClickListener;
import app.panel.handlers.SearchEditorActionListener;
import app.panel.handlers.SearchResultClickListener;
import app.panel.handlers.ViewClickBinder;

/**
 * Bottom-sheet panel of the map tools: a place search box (suggestions from the Tianditu search
 * service, a marker for the picked place, a search history) and the tool buttons.
 */
public class MapToolPanel extends LinearLayout {
    public PanelToolLayoutBinding binding;
    public BottomSheetBehavior bottomSheetBehavior;
    /**
     * External listener for sheet state changes, set through setBottomSheetCallback;
     * MapToolPanelCallback forwards states to it only when it is not null.
     */
    public BottomSheetCallback bottomSheetCallback;
    /**
     * Keywords searched before, oldest first; kept as JSON in SP "search_history".
     */
    public ArrayList<String> searchHistoryList = new ArrayList<>();
    /**
     * Holds the places from the last search; each row shows the name and address in the platform's
     * two-line list item.
     */
    public BaseQuickAdapter<PlaceSearchResultEntity, BaseViewHolder> searchAdapter;

    /**
     * All three constructors end in initView, so the panel is built the same way whichever one
     * creates it.
     */
    public MapToolPanel(@NonNull Context context) {
        super(context);
        initView();
    }

    public MapToolPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MapToolPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        // With attachToRoot set to true, the inflated layout becomes a child of this LinearLayout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.panel_tool_layout, this, true);

        // Takes the panel's bottom-sheet behaviour once the panel is laid out.
        ThreadUtils.getMainHandler().postDelayed(new TaskRunnable(this), 100L);

        // The number picks the tool in MapToolClickListener.
        ViewClickBinder.bind(this, 0, binding.compassBtn);
        ViewClickBinder.bind(this, 1, binding.levelBtn);
        ViewClickBinder.bind(this, 2, binding.traceBtn);
        ViewClickBinder.bind(this, 3, binding.measureBtn);
        ViewClickBinder.bind(this, 4, binding.plotBtn);
        ViewClickBinder.bind(this, 5, binding.tileDownloadBtn);
        ViewClickBinder.bind(this, 6, binding.declinationBtn);
        ViewClickBinder.bind(this, 7, binding.altitudeBtn);
        ViewClickBinder.bind(this, 8, binding.lockScreenBtn);
        ViewClickBinder.bind(this, 9, binding.cameraBtn);
        ViewClickBinder.bind(this, 10, binding.searchBtn);
        binding.clearBtn.setOnClickListener(new MapToolClickListener(this, 11));
        ViewClickBinder.bind(this, 12, binding.clearHistoryBtn);

        binding.locateBtn.setOnClickListener(NavigationClickListener.locateRecenter);
        binding.searchEdit.setOnFocusChangeListener(new FocusChangeListener(this));
        binding.searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));

        searchAdapter = new BaseQuickAdapter<PlaceSearchResultEntity, BaseViewHolder>(android.R.layout.simple_list_item_2) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, PlaceSearchResultEntity item) {
                holder.setText(android.R.id.text1, item.getName());
                holder.setText(android.R.id.text2, item.getAddress());
            }
        };
        // Search results and history keywords share SearchResultClickListener with index 0.
        searchAdapter.setOnItemClickListener(new SearchResultClickListener(this, 0));
        binding.searchRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.searchRecycler.setAdapter(searchAdapter);

        // The history is stored as a JSON array of strings. A missing or empty value leaves the
        // list empty, and a null parse result is skipped.
        String history = SPUtils.getInstance().getString("search_history", "");
        if (!TextUtils.isEmpty(history)) {
            List<String> keywords = GsonUtils.fromJson(history, GsonUtils.getListType(String.class));
            if (keywords != null) {
                searchHistoryList.addAll(keywords);
            }
        }
        // The history container stays hidden while no stored keyword exists.
        if (!searchHistoryList.isEmpty()) {
            binding.historyFlow.setFlowLayout(searchHistoryList, new SearchResultClickListener(this, 0));
            binding.historyContainer.setVisibility(VISIBLE);
        }
    }

    public void collapse() {
        // Despite its name, collapse hides the sheet completely with STATE_HIDDEN rather than
        // moving it to the collapsed state.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    public void setBottomSheetCallback(BottomSheetCallback bottomSheetCallback) {
        this.bottomSheetCallback = bottomSheetCallback;
    }

    /**
     * A keyword taken from the history: shown in the box and searched.
     */
    public void applyText(String text) {
        // The result panel is hidden and the clear button shown before the text is set and
        // searched.
        binding.searchResultPanel.setVisibility(GONE);
        binding.clearBtn.setVisibility(VISIBLE);
        binding.searchEdit.setText(text);
        search(text);
    }

    /**
     * Asks the Tianditu search service for place suggestions for the keyword and lists them; an
     * empty keyword asks nothing. The host is the setting "dsj.geocoderUrl".
     */
    public void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // LinkedHashMap keeps the keys in insertion order in the JSON. The query asks for the
        // first 20 places (start 0, count 20) within the whole-world bounds -180,-90 to 180,90.
        Map<String, Object> query = new LinkedHashMap<>();
        query.put("keyWord", keyword);
        query.put("level", 12);
        query.put("mapBound", "-180,-90,180,90");
        query.put("queryType", 4);
        query.put("start", 0);
        query.put("count", 20);
        String postStr;
        try {
            // The JSON is URL-encoded because it travels as the postStr query parameter. Java
            // always supports UTF-8, so the early return is not expected to run.
            postStr = URLEncoder.encode(GsonUtils.toJson(query), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return;
        }
        // The host comes from the system property dsj.geocoderUrl when it is set; otherwise the
        // public Tianditu API host is used.
        String url = System.getProperty("dsj.geocoderUrl", "http://api.tianditu.gov.cn")
                + "/v2/search?postStr=" + postStr + "&type=query&tk=YOUR_TIANDITU_KEY";
        // The request runs on a new thread, and MapSearchTask reports the answer to this
        // ApiCallBack.
        new Thread(new MapSearchTask(url, new MapWebApi.ApiCallBack() {
            @Override
            public void onSuccess(String suggests) {
                // The reply is parsed as a JSON list of places, which replaces the adapter's whole
                // list.
                List<PlaceSearchResultEntity> places = GsonUtils.fromJson(suggests, GsonUtils.getListType(PlaceSearchResultEntity.class));
                searchAdapter.setList(places);
            }

            @Override
            public void onFail(String msg) {
                // An empty error message falls back to a fixed search-failed text.
                ToastUtils.showShort(TextUtils.isEmpty(msg) ? "搜索失败" : msg);
            }
        }, 0)).start();
    }
}

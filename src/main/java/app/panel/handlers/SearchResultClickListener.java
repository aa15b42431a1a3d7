/*
 * Handles both kinds of search pick in the map tool panel. A history tag refills the search box
 * and searches again. A result row marks the place on the map, centers on it, reverses most of the
 * view changes FocusChangeListener makes and clears the result list. It also adds the name to the
 * history, which is saved as JSON under search_history.
 */
package app.panel.handlers;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.symbology.SimpleMarkerSymbol;
import com.dravator.map.bean.PlaceSearchResultEntity;
import com.dravator.map.gismap.ArcgisMapManager;
import com.dravator.map.gismap.bean.GraphicBean;
import com.dravator.map.gismap.layer.YGraphicsOverlay;
import com.dravator.map.panel.MapToolPanel;
import com.yang.flowlayoutlibrary.FlowLayout;

import app.dispatch2.ActionDispatcher;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 地图工具面板搜索结果列表与搜索历史标签的点击事件处理器
 * <p>
 * 职责：实现搜索结果适配器使用的 OnItemClickListener 和搜索历史使用的 FlowLayout.OnItemClickListener。
 */
public final class SearchResultClickListener implements OnItemClickListener, FlowLayout.OnItemClickListener {

    private final MapToolPanel panel;

    /**
     * The int argument is neither stored nor read.
     */
    public SearchResultClickListener(MapToolPanel panel, int dummy) {
        this.panel = panel;
    }

    // 搜索历史标签点击
    @Override
    public void onItemClick(String data) {
        panel.binding.searchResultPanel.setVisibility(View.GONE);
        panel.binding.clearBtn.setVisibility(View.VISIBLE);
        panel.binding.searchEdit.setText(data);
        panel.search(data);
    }

    // 搜索列表项的点击
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        KeyboardUtils.hideSoftInput(panel.binding.searchEdit);
        // Reads the row from panel.searchAdapter instead of the adapter argument, so position must
        // index that adapter's data.
        PlaceSearchResultEntity item = (PlaceSearchResultEntity) panel.searchAdapter.getItem(position);
        panel.binding.searchEdit.setText(item.getName());

        // 在地图上加个点
        YGraphicsOverlay graphicsOverlay = ArcgisMapManager.getInstance().tempOverlay;
        // ArcGIS points take x then y, so longitude comes first, in WGS84.
        Point point = new Point(item.getLocation().getLng(), item.getLocation().getLat(), SpatialReferences.getWgs84());
        SimpleMarkerSymbol simpleMarkerSymbol =
                new SimpleMarkerSymbol(SimpleMarkerSymbol.Style.CIRCLE, Color.RED, 15);
        Graphic graphic = new Graphic(point, simpleMarkerSymbol);
        // Clearing before adding keeps only one search marker on the temporary overlay.
        graphicsOverlay.clearAll();
        graphicsOverlay.addBean(new GraphicBean(graphic, item.getName(), Color.RED, 15));
        // 跳转到搜索点位置
        ArcgisMapManager.getInstance().mapView.setViewpointCenterAsync(point, 100000.0);

        // 关闭搜索列表
        panel.binding.toolbarGroup.setVisibility(View.VISIBLE);
        panel.binding.toolbarHint.setVisibility(View.VISIBLE);
        panel.binding.locateBtn.setVisibility(View.GONE);
        panel.binding.searchIcon.setVisibility(View.VISIBLE);
        // FocusChangeListener does nothing on focus loss, so the view resets above are what
        // restore the toolbar.
        panel.binding.searchEdit.clearFocus();
        panel.searchAdapter.getData().clear();
        panel.searchAdapter.notifyDataSetChanged();

        // 保存搜索历史
        if (!TextUtils.isEmpty(panel.binding.searchEdit.getText().toString())) {
            // The text is the selected item's name set above, so an empty name skips the history
            // step and leaves the result panel and clear button as they were.
            panel.binding.searchResultPanel.setVisibility(View.GONE);
            panel.binding.clearBtn.setVisibility(View.VISIBLE);
            String keyword = panel.binding.searchEdit.getText().toString();
            // Duplicates are skipped: picking a name already in the history neither saves it nor
            // touches the flow layout.
            if (!panel.searchHistoryList.contains(keyword)) {
                panel.searchHistoryList.add(keyword);
                // 本地保存
                SPUtils.getInstance().put(
                        "search_history", GsonUtils.toJson(panel.searchHistoryList), false);
                // Only the new keyword is passed to setFlowLayout, with an ActionDispatcher bound
                // to it as its click handler.
                panel.binding.historyFlow.setFlowLayout(
                        new ArrayList<>(Collections.singletonList(keyword)),
                        new ActionDispatcher(panel, keyword));
                panel.binding.historyContainer.setVisibility(View.VISIBLE);
            }
        }
    }
}

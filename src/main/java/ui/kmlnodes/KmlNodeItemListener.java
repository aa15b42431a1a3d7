/*
 * Click handling for a list of KML nodes shown through the activity's nodeAdapter. A tap on a
 * row's eye view flips that node's visibility and redraws only that row. A tap on the row itself
 * moves the shared ArcGIS map to the node's extent and, when the node has children, replaces the
 * adapter's list with them, so the list goes down one level per tap. Apart from the activity
 * reference, all state lives in the nodes, the adapter and the map manager.
 */
package ui.kmlnodes;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.mapping.Viewpoint;
import com.esri.arcgisruntime.ogc.kml.KmlNode;
import com.dravator.map.R;
import com.dravator.map.gismap.ArcgisMapManager;
import com.dravator.map.gismap.KmlNodeListActivity;

import java.util.List;

/**
 * Instances of this class can handle clicks on child views as well as normal clicks
 * in KML layout rows.
 */
public final class KmlNodeItemListener implements OnItemClickListener, OnItemChildClickListener
{
    public final KmlNodeListActivity activity;

    public KmlNodeItemListener(KmlNodeListActivity activity, int action)
    {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position)
    {
        KmlNodeListActivity activity = this.activity;

        // Only the eye view is handled; a child click on any other id does nothing.
        switch (view.getId()) {
            case R.id.eye:
                KmlNode node = (KmlNode) activity.nodeAdapter.getItem(position);
                // Toggle visibility.
                boolean isVisible = !node.isVisible();
                node.setVisible(isVisible);
                activity.nodeAdapter.notifyItemChanged(position);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position)
    {
        KmlNodeListActivity activity = this.activity;
        KmlNode node = (KmlNode) activity.nodeAdapter.getItem(position);
        Envelope extent = node.getExtent();
        // A null or empty extent leaves the map where it is, but the drill-down below still runs.
        if (extent != null && !extent.isEmpty()) {
            Viewpoint viewpoint = new Viewpoint(extent);
            ArcgisMapManager.getInstance().setViewpoint(viewpoint);
        }

        List<KmlNode> s = KmlNodeListActivity.getChildNodes2(node);

        // A leaf node gives an empty list, so the current list stays and the tap only moves the
        // map.
        if (!s.isEmpty()) {
            s = KmlNodeListActivity.getChildNodes2(node);
            activity.nodeAdapter.setList(s);
        }
    }
}

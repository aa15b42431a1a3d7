/*
 * Shows the KML nodes of one map layer as a list, with a folder marker on container nodes and an
 * eye icon reflecting each node's visibility. initData reads the layer key and name from the
 * launching intent, looks the layer up in ArcgisMapManager and, when it is a KmlLayer, takes its
 * dataset. It then builds the adapter from either the dataset's root nodes or, when there is
 * exactly one root that has children, from that root's children. Row taps and eye-icon taps both
 * go to KmlNodeItemListener, told apart by the code passed in. The static helpers classify a node
 * by its concrete type and collect its direct children.
 */
package com.dravator.map.gismap;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.esri.arcgisruntime.layers.KmlLayer;
import com.esri.arcgisruntime.layers.Layer;
import com.esri.arcgisruntime.ogc.kml.KmlContainer;
import com.esri.arcgisruntime.ogc.kml.KmlDataset;
import com.esri.arcgisruntime.ogc.kml.KmlDocument;
import com.esri.arcgisruntime.ogc.kml.KmlFolder;
import com.esri.arcgisruntime.ogc.kml.KmlGroundOverlay;
import com.esri.arcgisruntime.ogc.kml.KmlNetworkLink;
import com.esri.arcgisruntime.ogc.kml.KmlNode;
import com.esri.arcgisruntime.ogc.kml.KmlPlacemark;
import com.esri.arcgisruntime.ogc.kml.KmlScreenOverlay;
import com.dravator.map.R;
import com.dravator.map.databinding.ActivityKmlNodeListBinding;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.alvelin.core.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import ui.kmlnodes.KmlNodeItemListener;

/**
 * KML节点列表页面
 */
public class KmlNodeListActivity extends BaseActivity<ActivityKmlNodeListBinding,ViewModel> {
    /**
     * Code handed to KmlNodeItemListener for a tap on a whole row; taps on the eye icon use 1
     * instead.
     */
    public final static int ITEM_CLICK_CODE = 0;

    /**
     * Both come from the "key" and "name" intent extras; layerKey selects the layer in
     * ArcgisMapManager, and layerName replaces the title only when it is non-empty.
     */
    public String layerKey = null;
    public String layerName = null;

    public KmlNodeAdapter nodeAdapter;
    /**
     * Assigned only when the layer found for layerKey is a KmlLayer; initData reads its root nodes
     * right afterwards.
     */
    public KmlDataset dataset = null;

    @Override
    public void initView() {
        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        // Binds whatever nodeAdapter holds at this moment, and that field is assigned in initData.
        binding.recyclerView.setAdapter(nodeAdapter);
    }

    @Override
    public void initData() {
        layerKey = getIntent().getStringExtra("key");
        layerName = getIntent().getStringExtra("name");
        // Hides the right title-bar view, leaving only the back button and the title.
        binding.titleBar.getRightView().setVisibility(View.INVISIBLE);
        if (!TextUtils.isEmpty(layerName)) {
            binding.titleBar.getTitleView().setText(layerName);
        }
        Layer layer = ArcgisMapManager.getInstance().getLayer(layerKey);
        if (layer instanceof KmlLayer) {
            KmlLayer kmlLayer = (KmlLayer)layer;
            dataset = kmlLayer.getDataset();
        }
        List<KmlNode> rootNodes = dataset.getRootNodes();
        List<KmlNode> nodeList;
        // A single root is flattened away. For example, one KmlDocument root holding three folders
        // lists the three folders, two roots list both roots as they are, and a lone root with no
        // children keeps the root list so the page is not empty.
        if (null == rootNodes || rootNodes.size() != 1) {
            nodeList = rootNodes;
            nodeAdapter = new KmlNodeAdapter(nodeList);
        } else {
            nodeList = getChildNodes2(rootNodes.get(0));
            if (nodeList.size() <= 0) {
                nodeList = rootNodes;
                nodeAdapter = new KmlNodeAdapter(nodeList);
            } else {
                nodeAdapter = new KmlNodeAdapter(nodeList);
            }
        }
        // Both listeners are the same class; the second code marks taps on the eye icon registered
        // by the adapter.
        nodeAdapter.setOnItemClickListener(new KmlNodeItemListener(this, ITEM_CLICK_CODE));
        nodeAdapter.setOnItemChildClickListener(new KmlNodeItemListener(this, 1));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_kml_node_list;
    }

    /**
     * Fills activity_kml_node_item_layout for each node. Registering R.id.eye as a child click
     * view routes taps on the icon to the child click listener rather than the row listener.
     */
    public class KmlNodeAdapter extends BaseQuickAdapter<KmlNode, BaseViewHolder> {
        public KmlNodeAdapter(@Nullable List<KmlNode> data) {
            super(R.layout.activity_kml_node_item_layout, data);
            addChildClickViewIds(R.id.eye);
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, KmlNode kmlNode) {
            baseViewHolder.setText(R.id.name,kmlNode.getName());
            ImageView folder = (ImageView) baseViewHolder.getView(R.id.folder);
            ImageView eye = (ImageView) baseViewHolder.getView(R.id.eye);
            // Only documents and folders get the folder marker; placemarks, overlays, network
            // links and any other type hide it.
            if ("KmlDocument".equalsIgnoreCase(getNodeType(kmlNode)) ||
                "KmlFolder".equalsIgnoreCase(getNodeType(kmlNode))) {
                folder.setVisibility(View.VISIBLE);
            } else {
                folder.setVisibility(View.GONE);
            }

            // The icon shows the node's own visibility flag, not that of its parents.
            if (kmlNode.isVisible()){
                eye.setImageResource(R.mipmap.eye_open_icon);
            } else {
                eye.setImageResource(R.mipmap.eye_close_icon);
            }
        }
    }

    /**
     * 获取节点类型
     */
    public static String getNodeType(KmlNode node) {
        // Checks concrete KML classes in order; a network link or any unlisted type falls through
        // and returns the empty string.
        String type = "";
        if (node instanceof KmlDocument) {
            type = "KmlDocument";
        } else if (node instanceof KmlFolder) {
            type = "KmlFolder";
        } else if (node instanceof KmlGroundOverlay) {
            type = "KmlGroundOverlay";
        } else if (node instanceof KmlScreenOverlay) {
            type = "KmlScreenOverlay";
        } else if (node instanceof KmlPlacemark) {
            type = "KmlPlacemark";
        }
        return type;
    }

    /**
     * Returns a new list holding the direct children of a container or network link; any other
     * node yields an empty list, which initData reads as nothing to descend into.
     */
    public static List<KmlNode> getChildNodes2(KmlNode node) {
        List<KmlNode> childNodes = new ArrayList<>();
        if (node instanceof KmlContainer) {
            childNodes.addAll(((KmlContainer)node).getChildNodes());
        } else if (node instanceof KmlNetworkLink) {
            childNodes.addAll(((KmlNetworkLink)node).getChildNodes());
        }
        return childNodes;
    }
}

/*
 * Opens the map screen with a signed-in user and uses its layers panel to pick a base map and the
 * 地震 thematic layer and to set that layer's opacity. It then closes and reopens the map to check
 * that the base map, the layer's selection and its opacity come back. In this test the panel's
 * fragments hold the base-map fragment at index 0 and the thematic one at index 1. Thematic
 * overlays are found in ArcgisMapManager by the layer's cache key and fill in asynchronously, so
 * loadedOverlay polls until the overlay has beans.
 */
package com.dravator.map.page.ui;

import com.dravator.map.EarlierSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.dravator.map.MainActivity;
import com.dravator.map.MapScreen;
import com.dravator.map.R;
import com.dravator.map.dialog.OpacityChangePopup;
import com.dravator.map.databinding.ActivityMainBinding;
import com.dravator.map.databinding.FragmentBaseLayerBinding;
import com.dravator.map.databinding.FragmentSpecialLayersBinding;
import com.dravator.map.gismap.ArcgisMapManager;
import com.dravator.map.gismap.bean.LayerInfoBean;
import com.dravator.map.gismap.layer.YGraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.MapView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The layers panel of the map screen (job M2): base map, thematic layers, opacity; the choice kept for the next start. */
@RunWith(RobolectricTestRunner.class)
public class LayersPanelTest {

    /**
     * The backend is started before sign-in; the test closes its own map screens, and tearDown
     * only stops the backend.
     */
    @Before
    public void setUp() throws Exception {
        MapScreen.startBackend();
        EarlierSession.signIn("13900139002");
    }

    @After
    public void tearDown() {
        MapScreen.stopBackend();
    }

    private static LayersPanelFragment openPanel(MainActivity activity) {
        ((ActivityMainBinding) activity.binding).layerBtn.performClick();
        // Idling lets the panel's fragment be added before isAdded is checked.
        MapScreen.idle();
        assertTrue(activity.layersPanel.isAdded());
        return activity.layersPanel;
    }

    /** The overlay the thematic layer of that name draws into, once its feed has been read. */
    private static YGraphicsOverlay loadedOverlay(SpecialLayersFragment fragment, String name) {
        // The cache key is taken from the adapter node with that name; the adapter holds mixed
        // node types, hence the instanceof check. If several nodes share the name the last one
        // wins, and if none does the key stays null.
        String key = null;
        for (Object node : fragment.adapter.getData()) {
            if (node instanceof LayerInfoBean && name.equals(((LayerInfoBean) node).getName())) {
                key = ((LayerInfoBean) node).getCacheKey();
            }
        }
        // A final copy, because the lambda cannot capture key, which is reassigned in the loop.
        String cacheKey = key;
        MapScreen.waitUntil(() -> ArcgisMapManager.getInstance().getOverlay(cacheKey) != null
                && !ArcgisMapManager.getInstance().getOverlay(cacheKey).beans.isEmpty());
        return ArcgisMapManager.getInstance().getOverlay(cacheKey);
    }

    @Test
    public void chosenBaseMapAndThematicLayerAreDrawnAndKeptForTheNextStart() {
        ActivityController<MainActivity> controller = MapScreen.open();
        MainActivity activity = controller.get();
        MapView mapView = ((ActivityMainBinding) activity.binding).gisMap;
        LayersPanelFragment panel = openPanel(activity);

        BaseLayerFragment baseMaps = (BaseLayerFragment) panel.fragments.get(0);
        MapScreen.tapRow(((FragmentBaseLayerBinding) baseMaps.binding).recyclerView, "影像底图");
        // Choosing a base map leaves exactly one base layer, the one chosen.
        assertEquals(1, mapView.getMap().getBasemap().getBaseLayers().size());
        assertEquals("影像底图", mapView.getMap().getBasemap().getBaseLayers().get(0).getName());

        // The earthquake feed (from the splash screen's init data) is fetched and drawn; its opacity is set by the popup.
        SpecialLayersFragment thematic = (SpecialLayersFragment) panel.fragments.get(1);
        MapScreen.tapRow(((FragmentSpecialLayersBinding) thematic.binding).recyclerView, "地震");
        YGraphicsOverlay quakes = loadedOverlay(thematic, "地震");
        assertTrue(mapView.getGraphicsOverlays().contains(quakes.geometryOverlay));
        MapScreen.row(((FragmentSpecialLayersBinding) thematic.binding).recyclerView, "地震").findViewById(R.id.action_btn).performClick();
        MapScreen.idle();
        OpacityChangePopup opacity = MapScreen.popup(activity, OpacityChangePopup.class);
        // Progress 40 becomes an opacity of 0.4, as the check below expects.
        opacity.binding.seekBar.setProgress(40);
        opacity.binding.confirmText.performClick();
        assertEquals(0.4f, quakes.geometryOverlay.getOpacity(), 1e-6);
        MapScreen.close(controller);

        // Closing the map saves the thematic selection as JSON under special_layers_data.
        assertTrue(SPUtils.getInstance().getString("special_layers_data").contains("\"select\":true"));
        ActivityController<MainActivity> again = MapScreen.open();
        MapView reopened = ((ActivityMainBinding) again.get().binding).gisMap;
        // The base map is checked on the reopened map directly, while the thematic overlay is
        // looked up through a newly opened panel, because its cache key comes from the panel's
        // adapter.
        assertEquals("影像底图", reopened.getMap().getBasemap().getBaseLayers().get(0).getName());
        SpecialLayersFragment thematicAgain = (SpecialLayersFragment) openPanel(again.get()).fragments.get(1);
        YGraphicsOverlay quakesAgain = loadedOverlay(thematicAgain, "地震");
        assertTrue(reopened.getGraphicsOverlays().contains(quakesAgain.geometryOverlay));
        // The 0.4 opacity set before closing also comes back after reopening.
        assertEquals(0.4f, quakesAgain.geometryOverlay.getOpacity(), 1e-6);
        MapScreen.close(again);
    }
}

/*
 * Robolectric tests that drive the map screen against a backend started for each test. The first
 * test adds a custom base map through CustomMapActivity, draws it, and deletes it from
 * CustomBaseMapListActivity. The second adds a custom layer source, shares it as a QR-code picture
 * and decodes that picture with ZXing. It then imports the source twice by handing text to the
 * scanner: once the shared code, once a Base64 short form. The listed and customLayers helpers
 * read the shared view model's lists, which the waits poll because saving and deleting finish
 * asynchronously. readQrCode depends on the test registering MediaStoreStandIn and an output
 * stream for the first picture address before the share happens.
 */
package com.dravator.map.page;

import com.dravator.map.EarlierSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.provider.MediaStore;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import com.dravator.map.databinding.FragmentCustomMapBinding;
import com.dravator.map.gismap.ArcgisMapManager;
import com.dravator.map.gismap.bean.LayerInfoBean;
import com.dravator.map.page.ui.CustomMapFragment;
import com.google.zxing.BinaryBitmap;
import com.lxj.xpopup.impl.CenterListPopupView;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.maning.mlkitscanner.scan.ui.ScanPreviewActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import com.dravator.map.DsjApp;
import com.dravator.map.MainActivity;
import com.dravator.map.MapScreen;
import com.dravator.map.R;
import com.dravator.map.databinding.ActivityCustomBaseMapListBinding;
import com.dravator.map.databinding.ActivityCustomMapBinding;
import com.dravator.map.databinding.ActivityMainBinding;
import com.dravator.map.databinding.FragmentBaseLayerBinding;
import com.dravator.map.dialog.BottomMenuPopup;
import com.dravator.map.page.bean.BaseMapBean;
import com.dravator.map.page.ui.BaseLayerFragment;
import com.esri.arcgisruntime.mapping.view.MapView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** Custom map sources (job M3): added in the editor, kept by the backend, drawn, shared and imported by QR code, deleted. */
@RunWith(RobolectricTestRunner.class)
public class CustomMapTest {
    /**
     * Base address returned by startBackend; the tile URL templates typed into the editor are
     * built on it, so the custom maps load their tiles from this backend.
     */
    private String server;

    @Before
    public void setUp() throws Exception {
        // A new backend and a signed-in user for every test, so lists left by one test do not
        // reach the next.
        server = MapScreen.startBackend();
        EarlierSession.signIn("13900139003");
    }

    @After
    public void tearDown() {
        // JUnit runs this after each test whether it passed or failed, so the backend from setUp
        // is always stopped.
        MapScreen.stopBackend();
    }

    /**
     * Linear scan of the shared baseMapList for an exact name, returning on the first match; it
     * expects the list to hold a value and is polled inside waitUntil, so it sees changes that
     * land after the click.
     */
    private static boolean listed(String name) {
        for (BaseMapBean map : DsjApp.instance.getSharedViewModel().baseMapList.getValue()) {
            if (name.equals(map.getName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void customBaseMapIsAddedDrawnAndDeleted() {
        // The map view is captured once here; later assertions read its current basemap to see
        // which map is drawn.
        ActivityController<MainActivity> main = MapScreen.open();
        MapView mapView = ((ActivityMainBinding) main.get().binding).gisMap;
        ((ActivityMainBinding) main.get().binding).layerBtn.performClick();
        MapScreen.idle();
        // The base map tab is fragment 0 of the layers panel, which the layer button opens; idle
        // lets it attach first.
        BaseLayerFragment baseMaps = (BaseLayerFragment) main.get().layersPanel.fragments.get(0);
        // The add tile ends the list.
        MapScreen.tapRow(((FragmentBaseLayerBinding) baseMaps.binding).recyclerView, baseMaps.adapter.getItemCount() - 1);

        // startedScreen picks up the editor activity that the add tile launched.
        ActivityController<CustomMapActivity> editor = MapScreen.startedScreen(CustomMapActivity.class);
        ActivityCustomMapBinding form = (ActivityCustomMapBinding) editor.get().binding;
        // Opened from the base map list, the editor's source type reads "自定义底图" before anything is
        // typed.
        assertEquals("自定义底图", form.sourceTypeText.getText().toString());
        form.layerNameEdit.setText("测绘底图");
        // A tile template with {z}/{x}/{y} placeholders pointing at the backend's tile path.
        form.layerUrlEdit.setText(server + "/tiles/{z}/{x}/{y}.png");
        form.saveButton.performClick();
        // Saving is asynchronous, so both the editor finishing and the new name reaching
        // baseMapList are awaited before the list row is tapped.
        MapScreen.waitUntil(() -> editor.get().isFinishing() && listed("测绘底图"));

        // Tapping the new row makes it the current basemap; its first base layer carries the map's
        // name.
        MapScreen.tapRow(((FragmentBaseLayerBinding) baseMaps.binding).recyclerView, "测绘底图");
        assertEquals("测绘底图", mapView.getMap().getBasemap().getBaseLayers().get(0).getName());

        // The custom section's manager button opens the list, where the map is deleted.
        MapScreen.row(((FragmentBaseLayerBinding) baseMaps.binding).recyclerView, "自定义底图")
                .findViewById(R.id.manager_btn).performClick();
        // The manager button starts the custom base map list, captured here like the editor.
        ActivityController<CustomBaseMapListActivity> list = MapScreen.startedScreen(CustomBaseMapListActivity.class);
        ActivityCustomBaseMapListBinding rows = (ActivityCustomBaseMapListBinding) list.get().binding;
        // The row's action button opens a BottomMenuPopup, which idle lets appear before the popup
        // is looked up.
        MapScreen.row(rows.recyclerView, "测绘底图").findViewById(R.id.action_btn).performClick();
        MapScreen.idle();
        // "删除图源" deletes the source; the wait then polls the shared list until the name is gone.
        MapScreen.tapRow(MapScreen.popup(list.get(), BottomMenuPopup.class).recyclerView, "删除图源");
        MapScreen.waitUntil(() -> !listed("测绘底图"));
        // The custom list had only this one map, so its adapter ends empty.
        assertEquals(0, list.get().adapter.getData().size());
        // It was the current base map: the first of the list is drawn again.
        assertEquals("矢量底图", mapView.getMap().getBasemap().getBaseLayers().get(0).getName());

        // Each controller is torn down before the main screen is closed.
        list.pause().stop().destroy();
        editor.destroy();
        MapScreen.close(main);
    }

    /** The device's media store, as far as saving a picture needs it: the address of a new picture. */
    public static class MediaStoreStandIn extends ContentProvider {
        /**
         * Counter behind the returned ids; it is incremented before use, so the first insert
         * answers id 1, the address readQrCode and the registered output stream expect.
         */
        private int count;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // For a picture insert this yields EXTERNAL_CONTENT_URI with "/1" appended on the
            // first call and "/2" on the next; the values are not stored.
            return ContentUris.withAppendedId(uri, ++count);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            // Reports one row changed for any arguments, so updating the new picture's entry never
            // fails.
            return 1;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // No rows are ever served; a caller that queries gets a null cursor.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            // Every address is typed image/jpeg, whatever it points to.
            return "image/jpeg";
        }
    }

    /** The text of the QR code in the picture the app saved and shared. */
    private static String readQrCode(Intent chooser, ByteArrayOutputStream saved) throws Exception {
        // The started activity is a chooser, and the real share intent travels inside its
        // EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared stream must be the first inserted picture, which is the address whose bytes
        // the test captured.
        assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1),
                share.getParcelableExtra(Intent.EXTRA_STREAM));
        // The captured bytes are the picture the app wrote through the content resolver.
        Bitmap bitmap = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size());
        // One ARGB int per pixel, filled row by row with the bitmap width as stride.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // ZXing path: RGBLuminanceSource to HybridBinarizer to QRCodeReader; decode throws if no
        // QR code is found, which fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    /** The scanner started from the "my" panel reads the text (the camera's part is played here). */
    private static void scan(MainActivity main, String text) {
        ((ActivityMainBinding) main.binding).mapMyView.binding.scanLayout.performClick();
        // The scan tap starts ScanPreviewActivity for a result; the recorded intent is needed to
        // answer it.
        ShadowActivity.IntentForResult scanner = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ScanPreviewActivity.class.getName(), scanner.intent.getComponent().getClassName());
        // The text goes under the "INTENT_KEY_RESULT_SUCCESS" string-list extra, as a one-item
        // list.
        Intent result = new Intent().putStringArrayListExtra("INTENT_KEY_RESULT_SUCCESS", new ArrayList<>(List.of(text)));
        shadowOf(main).receiveResult(scanner.intent, 0, result);
        // Idle lets the main screen handle the delivered result, which opens the editor.
        MapScreen.idle();
    }

    /**
     * Collects every custom layer with the given name, in list order; a list not yet loaded counts
     * as empty, so polling may start before the first load.
     */
    private static List<LayerInfoBean> customLayers(String name) {
        List<LayerInfoBean> found = new ArrayList<>();
        List<LayerInfoBean> layers = DsjApp.instance.getSharedViewModel().customLayers.getValue();
        for (LayerInfoBean layer : layers == null ? List.<LayerInfoBean>of() : layers) {
            if (name.equals(layer.getName())) {
                found.add(layer);
            }
        }
        return found;
    }

    @Test
    public void layerSourceSharedByQrCodeIsImportedByScanningIt() throws Exception {
        ProviderInfo media = new ProviderInfo();
        media.authority = MediaStore.AUTHORITY;
        // Registered under MediaStore.AUTHORITY so the app's picture insert reaches
        // MediaStoreStandIn.
        Robolectric.buildContentProvider(MediaStoreStandIn.class).create(media);
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // Whatever is written to picture 1 lands in saved, where readQrCode decodes it.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), saved);
        ActivityController<MainActivity> main = MapScreen.open();
        ((ActivityMainBinding) main.get().binding).layerBtn.performClick();
        MapScreen.idle();
        // The custom source tab is fragment 2 of the layers panel.
        CustomMapFragment sources = (CustomMapFragment) main.get().layersPanel.fragments.get(2);
        ((FragmentCustomMapBinding) sources.binding).floatMenuBtn.performClick();
        ActivityController<CustomMapActivity> editor = MapScreen.startedScreen(CustomMapActivity.class);
        ActivityCustomMapBinding form = (ActivityCustomMapBinding) editor.get().binding;
        form.layerNameEdit.setText("等高线");
        form.layerUrlEdit.setText(server + "/tiles/{z}/{x}/{y}.png");
        form.saveButton.performClick();
        // Only the editor finishing is awaited here; the layer is read straight after from
        // customLayers.
        MapScreen.waitUntil(() -> editor.get().isFinishing());
        LayerInfoBean added = customLayers("等高线").get(0);
        assertEquals("1", added.getMapType());
        // A layer exists in ArcgisMapManager under the source's cache key, so the saved source is
        // on the map.
        assertNotNull(ArcgisMapManager.getInstance().getLayer(added.getCacheKey()));

        // The row's action button opens the menu whose "分享至" item saves the QR picture and starts
        // the chooser.
        MapScreen.row(((FragmentCustomMapBinding) sources.binding).recyclerView, "等高线").findViewById(R.id.action_btn).performClick();
        MapScreen.idle();
        MapScreen.tapRow(MapScreen.popup(main.get(), BottomMenuPopup.class).recyclerView, "分享至");
        String code = readQrCode(shadowOf(main.get()).getNextStartedActivity(), saved);
        // The decoded text is the assertion message, so a wrong prefix shows the whole code.
        assertTrue(code, code.startsWith("dsjMap:"));

        // Scanned (here by the same user): the editor opens filled, its type fixed, and saving adds the source.
        scan(main.get(), code);
        // Scanning a "dsjMap:" code opens a new editor filled from the code.
        ActivityController<CustomMapActivity> scanned = MapScreen.startedScreen(CustomMapActivity.class);
        ActivityCustomMapBinding scannedForm = (ActivityCustomMapBinding) scanned.get().binding;
        assertEquals("等高线", scannedForm.layerNameEdit.getText().toString());
        // With the type fixed, tapping the type row shows no CenterListPopupView choice list.
        scannedForm.mapTypeLayout.performClick();
        assertFalse(MapScreen.shown(scanned.get(), CenterListPopupView.class));
        scannedForm.saveButton.performClick();
        // The import adds a second source of the same name rather than replacing the first, so the
        // second has a new id.
        MapScreen.waitUntil(() -> customLayers("等高线").size() == 2);
        assertNotEquals(added.getId(), customLayers("等高线").get(1).getId());

        // The short form names a range of server ports: they become the subdomains.
        JSONObject shortForm = new JSONObject().put("url", server + "/tiles/{z}/{x}/{y}.png").put("cs", "WGS84")
                .put("name", "山影").put("projection", "3857").put("zoom_min", 3).put("zoom_max", 16).put("key", "hill")
                .put("serverPortStart", 8000).put("serverPortEnd", 8002);
        // The short form is JSON after a "dsjcustommap:" prefix, Base64 with NO_WRAP so no line
        // breaks enter the code.
        scan(main.get(), "dsjcustommap:" + Base64.encodeToString(shortForm.toString().getBytes(), Base64.NO_WRAP));
        ActivityCustomMapBinding shortFormEditor = (ActivityCustomMapBinding) MapScreen.startedScreen(CustomMapActivity.class).get().binding;
        assertEquals("山影", shortFormEditor.layerNameEdit.getText().toString());
        // Ports 8000 to 8002 inclusive give three entries, "8000,8001,8002", in the host field.
        assertEquals("8000,8001,8002", shortFormEditor.layerHostEdit.getText().toString());
        // zoom_max 16 fills the maximum zoom text.
        assertEquals("16", shortFormEditor.layerMaxZoomText.getText().toString());

        // The controllers from the editors are destroyed before the main screen is closed.
        scanned.destroy();
        editor.destroy();
        MapScreen.close(main);
    }
}

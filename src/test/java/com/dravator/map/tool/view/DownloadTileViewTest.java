/*
 * Drives the offline-tile tool through MainActivity under Robolectric, against the backend on
 * loopback whose port each test gets from SignedInSession.start. Set-up stores a one-layer
 * base-map list whose tile URL template points at that port. The tests then either draw an area
 * with simulated taps and fill the parameter popup, or seed DownloadTileDao with an unfinished
 * item and accept the resume prompt the map shows at start. Results are read back from
 * DownloadTileDao and TileExecutorPool, polled with waitFor because downloads run off the main
 * thread. tearDown stops the current download and the server.
 */
package com.dravator.map.tool.view;

import com.dravator.map.EarlierSession;
import static com.dravator.map.trace.SignedInSession.tapText;
import static com.dravator.map.trace.SignedInSession.topPopup;
import static com.dravator.map.trace.SignedInSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ValueCallback;

import com.blankj.utilcode.util.SPUtils;
import com.dravator.map.Constant;
import com.dravator.map.MainActivity;
import com.dravator.map.databinding.ActivityMainBinding;
import com.dravator.map.dialog.DownloadParamSetPopup;
import com.dravator.map.download.bean.DownloadItemBean;
import com.dravator.map.download.bean.TileBean;
import com.dravator.map.download.dao.DownloadTileDao;
import com.dravator.map.download.executor.DownloadTileTask;
import com.dravator.map.download.executor.TileExecutorPool;
import com.dravator.map.trace.SignedInSession;
import com.esri.arcgisruntime.mapping.view.MapView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Job O1, offline tiles: Main ▸ Tool ▸ 离线瓦片下载 shows DownloadTileView; an area drawn on the map, then
 * DownloadParamSetPopup (name, levels) and the confirm prompt store a DownloadItemBean with its TileBeans and fetch
 * the tiles of the base map, whose template (from the stored base-map list) points at the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTileViewTest {

    /**
     * Loopback port of the backend; tearDown needs it to stop the server, and assertions use it to
     * match tile URLs.
     */
    private int port;
    /**
     * Stays null until a test opens the map, either through drawArea or after seeding the
     * database.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        // Clears preferences and resets the app's singletons, so the sign-in and the base-map list
        // below must come after it.
        port = SignedInSession.start();
        EarlierSession.signInAsCurrent("13900139006");
        // the user's stored base-map list: the first base map's tiles come from this machine
        String tiles = "http://127.0.0.1:" + port + "/tiles/{z}/{x}/{y}.png";
        // The layer's url carries the {z}/{x}/{y} template; the first test checks that every
        // stored tile URL is this template filled in with the tile's own z, x and y. The final
        // true has SPUtils commit the write rather than apply it.
        SPUtils.getInstance().put(Constant.withUserSuffix("basemap_layers_data"), "[{\"id\":\"1\",\"name\":\"矢量底图\","
                + "\"parentName\":\"在线底图\",\"layers\":[{\"id\":1,\"key\":\"basemap_vector\",\"name\":\"矢量底图\",\"type\":\"TILE\","
                + "\"mapType\":\"XYZ\",\"projection\":\"3857\",\"cs\":\"wgs84\",\"url\":\"" + tiles + "\",\"zoomMin\":1,\"zoomMax\":18,"
                + "\"dpi\":96,\"imageSize\":256,\"opacity\":100}]}]", true);
    }

    @After
    public void tearDown() {
        // Null when the test failed before the map opened; finish still runs, so the server is
        // always stopped.
        if (main != null) {
            main.pause().stop().destroy();
        }
        SignedInSession.finish(port);
    }

    /**
     * The activity's binding field is cast to the generated type to reach the map, the tool panel
     * and the tile view.
     */
    private ActivityMainBinding binding() {
        return (ActivityMainBinding) main.get().binding;
    }

    /** A single tap on the map, confirmed once the double-tap time has passed. */
    private void tapMap(float x, float y) {
        MapView map = binding().gisMap;
        // Both events share one down time, and the up event comes 50 ms later, well under the
        // long-press timeout.
        long time = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Advances the main looper's clock 400 ms past the up event, so the double-tap window
        // expires and the map handles a single tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** The tool panel's 离线瓦片下载, then an area drawn with three taps. */
    private DownloadTileView drawArea() {
        main = SignedInSession.openMap();
        // The tool must show DownloadTileView before the taps, as the assertion checks.
        binding().mapToolView.binding.tileDownloadBtn.performClick();
        DownloadTileView view = binding().downloadTileView;
        assertEquals(View.VISIBLE, view.getVisibility());
        // Three taps give a triangle with corners at (100,100), (220,100) and (220,220) in view
        // pixels.
        tapMap(100, 100);
        tapMap(220, 100);
        tapMap(220, 220);
        return view;
    }

    @Test
    public void anAreaDownloadsItsTilesFromTheBaseMapsServer() {
        DownloadTileView view = drawArea();
        // Finishing the drawing opens DownloadParamSetPopup on top; its layer label is the name of
        // the first layer in the stored base-map list.
        view.binding.finishBtn.performClick();
        DownloadParamSetPopup params = (DownloadParamSetPopup) topPopup(main.get());
        assertEquals("矢量底图", params.binding.layerNameText.getText().toString());
        params.binding.nameEdit.setText("北京周边");
        // Seek-bar progress 3 is expected to become levels 1 to 3, stored below as "1,2,3".
        params.binding.levelSeekBar.setProgress(3);
        params.binding.okBtn.performClick();

        // the prompt with the tile count, once they are counted
        waitFor("the tile count", () -> topPopup(main.get()) != null && SignedInSession.findText(topPopup(main.get()),
                main.get().getString(android.R.string.ok)) != null);
        tapText(topPopup(main.get()), main.get().getString(android.R.string.ok));

        DownloadTileDao dao = DownloadTileDao.getInstance();
        // Confirming stores the item asynchronously, and exactly one item must appear.
        waitFor("the item stored", () -> dao.getDownloadItems().size() == 1);
        DownloadItemBean item = dao.getDownloadItems().get(0);
        assertEquals("北京周边", item.getName());
        assertEquals("1,2,3", item.getLevels());
        // Waits for status 3, the state the test treats as all tiles fetched; waitFor fails after
        // ten seconds.
        waitFor("the tiles fetched", () -> dao.getDownloadItems().get(0).getStatus() == 3);
        List<TileBean> tiles = dao.tileBox.query().build().find();
        // At least one tile per chosen level, so three levels give three or more; the item's tile
        // count must match the stored tiles.
        assertTrue(tiles.size() >= 3);
        assertEquals(tiles.size(), dao.getDownloadItems().get(0).getTileCount());
        for (TileBean tile : tiles) {
            assertTrue(tile.isDownload);
            // Checks that the template was filled with this tile's own coordinates and points at
            // this run's server.
            assertTrue(tile.url.startsWith("http://127.0.0.1:" + port + "/tiles/" + tile.z + "/" + tile.x + "/" + tile.y));
            // a PNG image
            assertEquals((byte) 0x89, tile.bytes[0]);
            assertEquals('P', tile.bytes[1]);
        }
    }

    @Test
    public void anUnfinishedDownloadIsOfferedAtStartAndResumed() {
        // a download an earlier session left running: one of its two tiles fetched
        DownloadTileDao dao = DownloadTileDao.getInstance();
        // Seeded straight into the database before the map opens, so the app finds the item at
        // start.
        DownloadItemBean item = new DownloadItemBean();
        item.setName("上次");
        item.setUrl("http://127.0.0.1:" + port + "/tiles/{z}/{x}/{y}.png");
        item.setProjection("3857");
        item.setLevels("1");
        item.setTileCount(2);
        // Status 1 with one of two tiles done is the state for which the resume prompt is expected
        // below.
        item.setStatus(1);
        item.setId(dao.putItem(item));
        List<TileBean> tiles = new ArrayList<>();
        for (int x = 0; x < 2; x++) {
            TileBean tile = new TileBean();
            tile.z = 1;
            tile.x = x;
            tile.y = 0;
            tile.url = "http://127.0.0.1:" + port + "/tiles/1/" + x + "/0.png";
            // Each tile refers to its item by the item's id in parentheses; the id exists only
            // after putItem, hence this order.
            tile.parent = "(" + item.getId() + ")";
            tile.isDownload = x == 0;
            // The tile already done gets a single byte instead of an image, so the end check can
            // tell kept bytes from a refetch.
            tile.bytes = x == 0 ? new byte[]{1} : null;
            tiles.add(tile);
        }
        dao.saveTiles(tiles);

        main = SignedInSession.openMap();
        waitFor("the resume prompt", () -> topPopup(main.get()) != null
                && SignedInSession.findText(topPopup(main.get()), "有未完成离线地图下载任务，是否继续进行") != null);
        // Accepting the prompt resumes the item, which should fetch only the missing tile.
        tapText(topPopup(main.get()), main.get().getString(android.R.string.ok));
        waitFor("the download finished", () -> dao.getDownloadItems().get(0).getStatus() == 3);
        // Two counts both tiles: the one seeded as done plus the one fetched now.
        assertEquals(2, dao.getDownloadItems().get(0).getDownloadCount());
        for (TileBean tile : dao.tileBox.query().build().find()) {
            assertTrue(tile.isDownload);
        }
        // the fetched tile is the server's image, the one fetched before is kept
        assertEquals((byte) 0x89, dao.tileBox.query().build().find().get(1).bytes[0]);
        // A length of 1 shows that the earlier tile was not fetched again.
        assertEquals(1, dao.tileBox.query().build().find().get(0).bytes.length);
        // openStarted asserts that resuming opened DownloadListActivity; that activity is then
        // built and torn down.
        SignedInSession.openStarted(com.dravator.map.download.DownloadListActivity.class).pause().stop().destroy();
    }

    @Test
    public void aTileThePageCannotBuildIsGivenUpAndItsSlotFreed() {
        // a download in longitude-latitude tiles, which the map page builds
        DownloadTileDao dao = DownloadTileDao.getInstance();
        DownloadItemBean item = new DownloadItemBean();
        item.setName("经纬度");
        item.setUrl("http://127.0.0.1:" + port + "/tiles/{z}/{x}/{y}.png");
        // With projection 4326 the tile is requested from the WebView page, which the loop below
        // answers.
        item.setProjection("4326");
        item.setLevels("1");
        item.setTileCount(1);
        item.setStatus(1);
        item.setId(dao.putItem(item));
        TileBean tile = new TileBean();
        tile.z = 1;
        tile.url = "http://127.0.0.1:" + port + "/tiles/1/0/0.png";
        tile.parent = "(" + item.getId() + ")";
        dao.saveTiles(Collections.singletonList(tile));

        main = SignedInSession.openMap();
        waitFor("the resume prompt", () -> topPopup(main.get()) != null
                && SignedInSession.findText(topPopup(main.get()), "有未完成离线地图下载任务，是否继续进行") != null);
        tapText(topPopup(main.get()), main.get().getString(android.R.string.ok));
        TileExecutorPool pool = TileExecutorPool.getInstance();
        // The test watches the pool's running set instead of the database, since this tile never
        // completes.
        waitFor("the tile asked of the page", () -> !pool.runningTasks.isEmpty());
        DownloadTileTask first = pool.runningTasks.peek();
        // the page answers every request for the tile with 0, not built yet
        List<ValueCallback<String>> answered = new ArrayList<>();
        long end = System.currentTimeMillis() + 20_000;
        // Each new JavaScript callback is answered "0" exactly once, tracked in answered, until
        // the task leaves the running set; the loop fails if that takes more than twenty seconds.
        while (pool.runningTasks.contains(first)) {
            assertTrue("the tile is still asked for", System.currentTimeMillis() < end);
            ValueCallback<String> request = shadowOf(MainActivity.webView).getLastEvaluatedJavascriptCallback();
            if (request != null && !answered.contains(request)) {
                answered.add(request);
                request.onReceiveValue("0");
            }
            // Sleeps 20 ms, then runs posted main-thread work, so retries and new requests come
            // through.
            SignedInSession.idle(20);
        }
        // The task ended without the tile counting as downloaded.
        assertFalse(dao.tileBox.query().build().find().get(0).isDownload);
    }

    @Test
    public void nameAndLevelAreRequiredAndCancelStoresNothing() {
        DownloadTileView view = drawArea();
        view.binding.finishBtn.performClick();
        DownloadParamSetPopup params = (DownloadParamSetPopup) topPopup(main.get());
        params.binding.levelSeekBar.setProgress(2);
        // OK with a level but an empty name must be refused.
        params.binding.okBtn.performClick();
        params.binding.nameEdit.setText("无级别");
        params.binding.levelSeekBar.setProgress(0);
        // A name with progress 0, meaning no level, must also be refused.
        params.binding.okBtn.performClick();
        // refused both times: still asking
        assertTrue(params.isShow());
        params.binding.cancelBtn.performClick();
        // Lets the dismissal finish before isDismiss is checked.
        SignedInSession.idle(200);
        assertTrue(params.isDismiss());
        // Cancel must leave the database without any item.
        assertTrue(DownloadTileDao.getInstance().getDownloadItems().isEmpty());

        // closing the tool hides it and ends the drawing
        view.binding.closeBtn.performClick();
        assertEquals(View.GONE, view.getVisibility());
    }
}

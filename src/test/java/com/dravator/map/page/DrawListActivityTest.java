/*
 * Robolectric tests for plot management on DrawListActivity, reached from the map screen's "my"
 * panel. setUp signs in, opens the map, takes the single default folder it made and stores a
 * point, a line and a polygon there through GeometryDao the way drawing saves them. The tests then
 * export the chosen plots from batch mode as a KMZ archive and save a plot's name, description and
 * style in DrawDetailActivity. They also check a polygon's perimeter and area text, folder naming
 * and renaming, and moving and deleting plots in the batch modes. Every result is checked against
 * the DAO or the files written, not only the screens.
 */
package com.dravator.map.page;

import com.dravator.map.EarlierSession;
import static com.dravator.map.trace.SignedInSession.input;
import static com.dravator.map.trace.SignedInSession.lastToast;
import static com.dravator.map.trace.SignedInSession.row;
import static com.dravator.map.trace.SignedInSession.tapDebounced;
import static com.dravator.map.trace.SignedInSession.tapMenu;
import static com.dravator.map.trace.SignedInSession.tapText;
import static com.dravator.map.trace.SignedInSession.topPopup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.PathUtils;
import com.dravator.map.MainActivity;
import com.dravator.map.R;
import com.dravator.map.bean.GeometryBean;
import com.dravator.map.bean.GeometryStyle;
import com.dravator.map.dao.GeometryDao;
import com.dravator.map.databinding.ActivityDrawDetailBinding;
import com.dravator.map.databinding.ActivityDrawListBinding;
import com.dravator.map.databinding.ActivityMainBinding;
import com.dravator.map.dialog.GeometryStylePopup;
import com.dravator.map.trace.SignedInSession;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.PointCollection;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.Polyline;
import com.esri.arcgisruntime.geometry.SpatialReferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.ZipFile;

/**
 * Job T4, managing plots: DrawListActivity's folders and batch mode, a KMZ export of the chosen plots, and a plot's
 * name, description and style saved from DrawDetailActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawListActivityTest {

    /**
     * Port returned by SignedInSession.start; tearDown hands it back to finish.
     */
    private int port;
    private ActivityController<MainActivity> main;
    private ActivityController<DrawListActivity> list;
    /**
     * The default folder; it holds the three plots made in setUp.
     */
    private GeometryBean folder;
    /**
     * Kept so the tests can re-read the point by id after the detail screen or a move changes it.
     */
    private GeometryBean point;

    @Before
    public void setUp() throws Exception {
        port = SignedInSession.start();
        // Sign-in comes before the map opens, so the screen starts as this user.
        EarlierSession.signInAsCurrent("13900139004");
        main = SignedInSession.openMap();
        // the default plot folder the map screen made, with a plot of each shape as drawing saves them
        List<GeometryBean> dirs = GeometryDao.getInstance().listDirs();
        // The map screen made exactly one folder; its plots are added below.
        assertEquals(1, dirs.size());
        folder = dirs.get(0);
        // A WGS84 point; the detail screen later shows it as "116.40000,39.90000", five decimals
        // per axis.
        point = plot("井", new Point(116.4, 39.9, SpatialReferences.getWgs84()), folder.id);
        PointCollection line = new PointCollection(SpatialReferences.getWgs84());
        line.add(new Point(116.40, 39.90));
        line.add(new Point(116.41, 39.90));
        plot("路", new Polyline(line), folder.id);
        // Three corners; the polygon ring is left open here and the geometry closes it.
        PointCollection ring = new PointCollection(SpatialReferences.getWgs84());
        ring.add(new Point(116.40, 39.90));
        ring.add(new Point(116.41, 39.90));
        ring.add(new Point(116.41, 39.91));
        plot("田", new Polygon(ring), folder.id);
        // Main ▸ My ▸ 我的标绘
        ((ActivityMainBinding) main.get().binding).mapMyView.binding.drawListLayout.performClick();
        // The tap on the plots row starts DrawListActivity, captured here for every test.
        list = SignedInSession.openStarted(DrawListActivity.class);
    }

    @After
    public void tearDown() {
        // Both screens go through pause, stop and destroy before the session is finished.
        list.pause().stop().destroy();
        main.pause().stop().destroy();
        SignedInSession.finish(port);
    }

    /** A plot as drawing on the map saves it. */
    static GeometryBean plot(String name, Geometry geometry, long parentId) {
        // Builds a plot the way drawing saves it: geometry stored through updateGeometry, the
        // default style, and equal creation and update times; DrawRemoteTest reuses it through a
        // static import.
        GeometryBean bean = new GeometryBean();
        bean.name = name;
        bean.parentId = parentId;
        bean.updateGeometry(geometry);
        bean.setStyle(GeometryStyle.createDefault());
        bean.createTime = bean.updateTime = System.currentTimeMillis();
        // The DAO's insert returns the new row id, which is stored on the bean so callers can find
        // the plot again.
        bean.id = GeometryDao.getInstance().insert(bean);
        return bean;
    }

    private ActivityDrawListBinding binding() {
        // The binding is read from the current activity on every call.
        return (ActivityDrawListBinding) list.get().binding;
    }

    /** Into the default folder, then 编辑 and one of its batch modes. */
    private void batch(String mode) {
        // Inside a folder the title's right button reads "编辑" and opens a popup of batch modes;
        // choosing one shows batchLayout.
        tapText(binding().recyclerView, "默认文件夹");
        assertEquals("编辑", binding().titleBar.getRightView().getText().toString());
        binding().titleBar.getRightView().performClick();
        tapText(topPopup(list.get()), mode);
        assertEquals(View.VISIBLE, binding().batchLayout.getVisibility());
    }

    @Test
    public void chosenPlotsAreExportedAsKmzAndADetailEditIsSaved() throws Exception {
        batch("混合批量编辑");
        // mixed shapes: no common style or form, so those two actions go
        assertEquals(4, binding().batchActionLayout.getChildCount());
        assertNull(binding().styleBtn.getParent());
        // nothing chosen yet
        tapDebounced(binding().exportBtn);
        assertEquals("请先选择标绘", lastToast());
        // In batch mode the right button selects all plots; its text then turns to "取消全选".
        binding().titleBar.getRightView().performClick();
        assertEquals("取消全选", binding().titleBar.getRightView().getText().toString());
        tapDebounced(binding().exportBtn);
        // The name typed here becomes the archive name under dsj/kmz.
        input(list.get(), "野外标绘");

        File kmz = new File(PathUtils.getExternalStoragePath() + "/dsj/kmz/野外标绘.kmz");
        try (ZipFile zip = new ZipFile(kmz)) {
            String kml = new String(zip.getInputStream(zip.getEntry("doc.kml")).readAllBytes(), StandardCharsets.UTF_8);
            // Splitting on "<Placemark" gives one more piece than there are matches: four pieces,
            // minus one, means three placemarks.
            assertEquals(3, kml.split("<Placemark").length - 1);
            assertTrue(kml.contains("<Point>") && kml.contains("<LineString>") && kml.contains("<Polygon>"));
            // the point's icon travels with it
            assertTrue(zip.getEntry("star.png") != null || zip.stream().anyMatch(e -> e.getName().endsWith("star.png")));
        }
        // the export ends the batch mode
        assertEquals(View.GONE, binding().batchLayout.getVisibility());

        // the plot's detail: name, description and style saved together
        tapText(binding().recyclerView, "井");
        ActivityController<DrawDetailActivity> detail = SignedInSession.openStarted(DrawDetailActivity.class);
        ActivityDrawDetailBinding d = (ActivityDrawDetailBinding) detail.get().binding;
        // The point's coordinate, longitude then latitude, with five decimals.
        assertEquals("116.40000,39.90000", d.tvCoordinate.getText().toString());
        ((EditText) d.etName).setText("");
        // An empty name is refused: saving leaves the detail screen open.
        d.titleBar.getRightView().performClick();
        assertFalse(detail.get().isFinishing());
        ((EditText) d.etName).setText("老井");
        ((EditText) d.etDes).setText("村口");
        // style: the second marker, confirmed in the style popup
        tapDebounced(d.layoutStyle);
        GeometryStylePopup style = (GeometryStylePopup) topPopup(detail.get());
        // Settle lets the popup lay out its style list, so child 1 exists to be clicked.
        SignedInSession.settle();
        // The second style item carries the "lose.png" icon checked below.
        style.binding.recyclerView.getChildAt(1).performClick();
        // The popup's confirm applies the style, and the title's save writes all three fields.
        style.titleBar.getRightView().performClick();
        d.titleBar.getRightView().performClick();
        assertTrue(detail.get().isFinishing());
        // Re-read from the DAO so the stored row is checked, not the screen's copy.
        GeometryBean saved = GeometryDao.getInstance().getById(point.id);
        assertEquals("老井", saved.name);
        assertEquals("村口", saved.des);
        assertEquals("lose.png", saved.parseStyle().getIcon());
        detail.pause().stop().destroy();
    }

    @Test
    public void aPolygonsDetailShowsItsPerimeterAndItsArea() {
        tapText(binding().recyclerView, "默认文件夹");
        tapText(binding().recyclerView, "田");
        ActivityController<DrawDetailActivity> detail = SignedInSession.openStarted(DrawDetailActivity.class);
        ActivityDrawDetailBinding d = (ActivityDrawDetailBinding) detail.get().binding;
        // The detail screen's own geometry gives the expected texts, so the test does not
        // hard-code lengths.
        GeometryBean field = detail.get().geometry;
        assertEquals("田", field.name);
        // For a polygon the length label reads "周长"; the length is not an area unit, and the area
        // ends in "平方米".
        assertEquals("周长", d.tvLengthLabel.getText().toString());
        assertEquals(field.getLengthText(), d.tvLength.getText().toString());
        assertEquals(field.getAreaText(), d.tvArea.getText().toString());
        assertTrue(d.tvArea.getText().toString().endsWith("平方米"));
        assertFalse(d.tvLength.getText().toString().contains("平方"));
        detail.pause().stop().destroy();
    }

    @Test
    public void foldersAreNamedOnceAndOneShapeBatchMovesAndDeletes() {
        // a new folder at the root; a taken name is refused
        binding().titleBar.getRightView().performClick();
        // The first "山里" is created; the second is refused with a toast and its input popup stays
        // open until cancelled.
        input(list.get(), "山里");
        binding().titleBar.getRightView().performClick();
        input(list.get(), "山里");
        assertEquals("文件夹已经存在", lastToast());
        topPopup(list.get()).findViewById(R.id.tv_cancel).performClick();
        // The default folder plus one "山里", which is the second folder listed.
        assertEquals(2, GeometryDao.getInstance().listDirs().size());
        GeometryBean mountains = GeometryDao.getInstance().listDirs().get(1);
        // The row's action menu renames the folder in place; the DAO row keeps its id.
        row(binding().recyclerView, "山里").findViewById(R.id.action_btn).performClick();
        tapMenu(topPopup(list.get()), "修改名称");
        input(list.get(), "山间");
        assertEquals("山间", GeometryDao.getInstance().getById(mountains.id).name);

        // points only: style and form actions are offered
        batch("点标绘批量编辑");
        // Point-only mode adds style and form actions: six children, with styleBtn attached to the
        // layout.
        assertEquals(6, binding().batchActionLayout.getChildCount());
        assertSame(binding().batchActionLayout, binding().styleBtn.getParent());
        // The point mode lists only the single point, out of the three plots.
        assertEquals(1, list.get().drawAdapter.getData().size());
        tapText(binding().recyclerView, "井");
        tapDebounced(binding().moveBtn);
        tapText(topPopup(list.get()), "山间");
        // Moving sets the point's parentId to the renamed folder.
        assertEquals(mountains.id, GeometryDao.getInstance().getById(point.id).parentId);

        // back steps out of the batch mode, then the line is deleted from a mixed batch
        list.get().onBackPressed();
        assertEquals(View.GONE, binding().batchLayout.getVisibility());
        binding().titleBar.getRightView().performClick();
        tapText(topPopup(list.get()), "混合批量编辑");
        tapText(binding().recyclerView, "路");
        tapDebounced(binding().deleteBtn);
        // The confirm popup is answered with the platform OK string.
        tapText(topPopup(list.get()), list.get().getString(android.R.string.ok));
        // The point moved out and the line was deleted, so only the polygon "田" remains in the
        // default folder.
        assertEquals(1, GeometryDao.getInstance().listByParentId(folder.id).size());
        assertEquals("田", GeometryDao.getInstance().listByParentId(folder.id).get(0).name);
    }
}

/*
 * Checks ImportDsjUtils reading a project.data file into an existing project. setUp begins a
 * session for u1 through FilesTestKit and stores a project; the imported forms are looked up by
 * that project's id, and tearDown ends the session. dataFile writes the JSON next to a Pictures
 * folder holding a 3-byte a.jpg, which is where the importer is expected to find a record's
 * photos. One test imports a version 1.0 point and checks the form, record, style and photo list
 * it becomes. The other checks that an unknown or missing version and a missing archive leave the
 * project without forms.
 */
package com.dravator.map.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.GsonUtils;
import com.dravator.map.FilesTestKit;
import com.dravator.map.bean.GeometryStyle;
import com.dravator.map.project.RecordExportTest;
import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.bean.ProjectBean;
import com.dravator.map.project.bean.RecordBean;
import com.dravator.map.project.dao.FormDao;
import com.dravator.map.project.dao.ProjectDao;
import com.dravator.map.project.dao.RecordDao;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.Point;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

/** The data of a .dsj archive read into a project: the first version's points, and what is refused (job F4). */
@RunWith(RobolectricTestRunner.class)
public class ImportDsjUtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ProjectBean project;

    @Before
    public void setUp() {
        FilesTestKit.begin("u1");
        project = new ProjectBean();
        project.setName("调查");
        project.setUid("u1");
        project.setPid("p1");
        // insert returns the new id, which is set back on the bean so that forms can be looked up
        // under it.
        project.setId(ProjectDao.getInstance().insert(project));
    }

    @After
    public void tearDown() {
        FilesTestKit.end();
    }

    private File dataFile(JSONObject data) throws Exception {
        File file = new File(folder.getRoot(), "project.data");
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        new File(folder.getRoot(), "Pictures").mkdir();
        // Three bytes, so the imported photo entry should report size 3.
        Files.write(new File(folder.getRoot(), "Pictures/a.jpg").toPath(), new byte[]{1, 2, 3});
        return file;
    }

    @Test
    public void firstVersionPointsBecomeAPointFormWithStyledRecords() throws Exception {
        // In the 1.0 format, coordinates are strings, style and data are JSON text nested inside
        // the JSON, and the colour is a decimal int: 0xFF00FF00 overflows to -16711936, which the
        // import must turn back into #FF00FF00.
        JSONObject point = new JSONObject()
                .put("name", "泉")
                .put("lng", "116.25")
                .put("lat", "39.75")
                .put("style", new JSONObject().put("icon", "star.png").put("color", String.valueOf(0xFF00FF00)).toString())
                // a picture beside the data, one outside its folder
                .put("data", new JSONObject().put("Name", "泉").put("photo", "a.jpg,../b.jpg").toString());
        // The project entity gives the form its name and template; recordPointEntities holds the
        // single point.
        JSONObject data = new JSONObject().put("version", "1.0")
                .put("projectEntity", new JSONObject().put("name", "泉水").put("template", RecordExportTest.TEMPLATE))
                .put("recordPointEntities", new JSONArray().put(point));

        ImportDsjUtils.importDataFile(dataFile(data).getPath(), project);

        List<FormBean> forms = FormDao.getInstance().findByParentId(project.getId());
        assertEquals(1, forms.size());
        FormBean form = forms.get(0);
        assertEquals("泉水", form.getName());
        // A 1.0 file holds points only, so the form made from it has shape POINT and takes the
        // project's pid.
        assertEquals("POINT", form.getShape());
        assertEquals("p1", form.getPid());
        List<RecordBean> records = RecordDao.getInstance().findByParentIdForCurrentUser(form.getId());
        assertEquals(1, records.size());
        RecordBean record = records.get(0);
        // The record's geometry is ArcGIS JSON; the lng and lat strings came through as the exact
        // numbers.
        Point location = (Point) Geometry.fromJson(record.getGeometry());
        assertEquals(116.25, location.getX(), 0);
        assertEquals(39.75, location.getY(), 0);
        GeometryStyle style = GsonUtils.fromJson(record.getStyle(), GeometryStyle.class);
        assertEquals("star.png", style.getIcon());
        assertEquals("#FF00FF00", style.getColor());
        Map<String, String> answers = GsonUtils.fromJson(record.getData(), GsonUtils.getMapType(String.class, String.class));
        // The photo answer becomes a JSON list of maps. Only a.jpg, found under Pictures, is
        // listed; ../b.jpg, outside that folder, is not.
        List<Map<String, Object>> pictures = GsonUtils.fromJson(answers.get("photo"), GsonUtils.getListType(Map.class));
        assertEquals(1, pictures.size());
        assertEquals(new File(folder.getRoot(), "Pictures/a.jpg").getPath(), pictures.get(0).get("path"));
        // Gson reads JSON numbers in a map as doubles, hence the Number cast; 3 is the byte count
        // of a.jpg.
        assertEquals(3.0, ((Number) pictures.get(0).get("size")).doubleValue(), 0);
    }

    @Test
    public void dataOfAnUnknownVersionOrNoneImportsNothing() throws Exception {
        // Version 3.0 is unknown and the next file has no version; neither creates a form.
        ImportDsjUtils.importDataFile(dataFile(new JSONObject().put("version", "3.0").put("formBean", new JSONObject())).getPath(), project);
        ImportDsjUtils.importDataFile(dataFile(new JSONObject().put("formBean", new JSONObject())).getPath(), project);
        // A path to an archive that does not exist imports nothing either; if any of the three
        // calls threw, the test would fail.
        ImportDsjUtils.importFromZip(new File(folder.getRoot(), "missing.dsj").getPath(), project);

        assertTrue(FormDao.getInstance().findByParentId(project.getId()).isEmpty());
    }
}

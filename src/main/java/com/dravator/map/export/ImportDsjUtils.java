/*
 * Imports an exported project, either a zip archive or a bare .data JSON file, into the local
 * database as one new form plus its records under the given ProjectBean. importFromZip extracts
 * into a fresh cache folder and hands the first .data entry to importDataFile, which reads the
 * JSON "version" key and dispatches to importVersion1Data or importVersion2Data. Both of those
 * re-read the file and save the form first, so that its generated id can become every record's
 * parentId. They then rewrite each record's image fields into JSON lists of paths under the
 * Pictures folder beside the .data file.
 */
package com.dravator.map.export;

import android.text.TextUtils;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.dravator.map.DsjApp;
import com.dravator.map.bean.GeometryStyle;
import com.dravator.map.export.bean.DsjBean;
import com.dravator.map.export.bean.ExportProjectBean;
import com.dravator.map.export.bean.ProjectEntity;
import com.dravator.map.oldData.bean.RecordPointEntity;
import com.dravator.map.oldData.bean.RecordPointStyle;
import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.bean.ProjectBean;
import com.dravator.map.project.bean.RecordBean;
import com.dravator.map.project.dao.FormDao;
import com.dravator.map.project.dao.RecordDao;
import com.dravator.map.utils.ColorUtil;
import com.dravator.map.utils.MapJsonObjUtils;
import com.dravator.map.utils.SnowFlake;
import com.alvelin.library_yform.entity.FormEntity;
import com.alvelin.library_yform.entity.PictureEntity;
import com.alvelin.library_yform.entity.StructureEntity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ImportDsjUtils {

    /**
     * 从zip格式的文件中导入文件
     */
    public static void importFromZip(String zipPath, ProjectBean projectBean) {
        File zip = new File(zipPath);
        // Each import extracts into projectCache/<current millis> under the app's external files
        // path, so repeated imports do not share a folder. Image paths are later resolved relative
        // to wherever the .data file lands inside it.
        File cacheFile = new File(PathUtils.getExternalAppFilesPath()
                + File.separator
                + "projectCache"
                + File.separator
                + System.currentTimeMillis());
        try {
            List<File> fileList = ZipUtils.unzipFile(zip, cacheFile);
            File dataFile;
            // Entries are scanned in the order ZipUtils returns them. The suffix test is
            // case-insensitive, so "A.DATA" also matches, and only the first match is imported. A
            // zip without any .data entry imports nothing and reports nothing.
            for (int i = 0; i < fileList.size(); i++) {
                if (fileList.get(i).getPath().toLowerCase().endsWith(".data")) {
                    dataFile = fileList.get(i);
                    importDataFile(dataFile.getPath(), projectBean);
                    // 只能导入一个
                    break;
                }
            }
        } catch (IOException e) {
            // An extraction failure leaves nothing imported; the exception is only printed, and
            // the caller gets no signal.
            e.printStackTrace();
        }
    }


    /**
     * 从.data文件中导入数据
     */
    public static void importDataFile(String dsjDataPath, ProjectBean projectBean) {
        // A missing file or empty content returns without touching the database.
        File dataFile = new File(dsjDataPath);
        if (!dataFile.exists()) {
            return;
        }
        String dataFileJson = FileIOUtils.readFile2String(dataFile);
        if (TextUtils.isEmpty(dataFileJson)) {
            return;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(dataFileJson);
            // A missing "version" key, or any value other than 1.0 or 2.0 (compared
            // case-insensitively), imports nothing. The path is passed on instead of the parsed
            // object, so each version method reads the file again.
            if (jsonObject.has("version")) {
                String version = jsonObject.getString("version");
                if ("1.0".equalsIgnoreCase(version)) {
                    importVersion1Data(dsjDataPath, projectBean);
                } else if ("2.0".equalsIgnoreCase(version)) {
                    importVersion2Data(dsjDataPath, projectBean);
                }
            }
        } catch (JSONException e) {
            // Only JSONException is caught here, so malformed JSON is printed and ignored. Runtime
            // exceptions thrown inside the version methods still propagate.
            e.printStackTrace();
        }
    }

    /**
     * 导入1.0数据格式的.data文件数据
     */
    public static void importVersion1Data(String dsjDataPath, ProjectBean projectBean) {
        File dataFile = new File(dsjDataPath);
        if (!dataFile.exists()) {
            return;
        }

        // Version 1 files hold a ProjectEntity with name and template, plus RecordPointEntity rows
        // whose coordinates are lng/lat strings and whose style is JSON.
        ExportProjectBean exportProjectBean = GsonUtils.fromJson(FileIOUtils.readFile2String(dataFile), ExportProjectBean.class);

        String uid = DsjApp.instance.getUid();
        long nowTime = System.currentTimeMillis();

        ProjectEntity projectEntity = exportProjectBean.getProjectEntity();
        // Without a project entity, the method returns before anything is saved.
        if (projectEntity == null) {
            return;
        }

        FormBean formBean = new FormBean();
        formBean.setName(projectEntity.getName());
        formBean.setTemplate(projectEntity.getTemplate());
        // Version 1 forms are always point forms, matching the Point geometry built for each
        // record below.
        formBean.setShape("POINT");

        // The id is 0 going into box.put. The id that put returns is written back and becomes
        // every record's parentId, so the form has to be saved before the record loop.
        formBean.setId(0L);
        formBean.setCreateTime(nowTime);
        formBean.setUpdateTime(nowTime);

        // Remote id, refresh time and status start at 0, the same reset that importVersion2Data
        // applies.
        formBean.setRemoteId(0L);
        formBean.setRefreshDataTime(0L);

        formBean.setStatus(0);

        // The unique id comes from SnowFlake on each import, not from the file, and uid comes from
        // DsjApp.instance.
        formBean.setUniqueId(SnowFlake.getInstance().nextId());
        formBean.setUid(uid);
        // 是否是关联表
        formBean.setJoint(false);
        // The form is placed under the target project: parentId is the project's database id, and
        // pid is copied from the project.
        formBean.setParentId(projectBean.getId());
        formBean.setPid(projectBean.getPid());

        long formId = FormDao.getInstance().box.put(formBean);
        formBean.setId(formId);

        // 获取结构模板
        StructureEntity structureEntity = GsonUtils.fromJson(formBean.getTemplate(), StructureEntity.class);
        // The template's form list drives the image rewrite. Each entry's submitKey names a key in
        // a record's data map, and its type marks image fields.
        List<FormEntity> forms = structureEntity.getForm();

        List<RecordPointEntity> recordEntities = exportProjectBean.getRecordPointEntities();
        RecordPointEntity recordPointEntity;
        // Records are saved one by one. An exception on a later record, such as an unparsable
        // color or coordinate, leaves the form and the records before it in the database.
        for (int i = 0; i < recordEntities.size(); i++) {
            recordPointEntity = recordEntities.get(i);

            // 导入的存储图片的路径(旧版本的)
            String dsjImageStorePath = dataFile.getParentFile().getPath() + "/Pictures/";
            // Images are expected in a Pictures folder next to the .data file; the same path is
            // rebuilt for every record.
            File imageDir = new File(dsjImageStorePath);

            Map data = MapJsonObjUtils.parseToStringMap(recordPointEntity.getData());

            FormEntity formEntity;
            for (int j = 0; j < forms.size(); j++) {
                formEntity = forms.get(j);
                String key = formEntity.getSubmitKey();
                String value = (String) data.get(key);
                // 若是图片组件，更新图片路径值
                if ("image".equalsIgnoreCase(formEntity.getType())) {
                    if (!TextUtils.isEmpty(value)) {
                        // The stored value is a comma-separated list of file names. For example,
                        // "a.jpg,b.jpg" becomes two PictureEntity paths, .../Pictures/a.jpg and
                        // .../Pictures/b.jpg.
                        String[] images = value.split(",");
                        List<PictureEntity> pictureEntities = new ArrayList<>();
                        PictureEntity pictureEntity;
                        for (int k = 0; k < images.length; k++) {
                            // Names that resolve outside the Pictures folder, such as "../x.jpg",
                            // are dropped instead of being imported.
                            if (!isInsideDir(imageDir, new File(dsjImageStorePath + images[k]))) {
                                continue;
                            }
                            pictureEntity = new PictureEntity();
                            // 设置图片的存储路径
                            pictureEntity.setPath(dsjImageStorePath + images[k]);
                            File file = new File(pictureEntity.getPath());
                            // A name whose file is absent is still listed with its path, only
                            // without a size.
                            if (file.exists()) {
                                pictureEntity.setSize(file.length());
                            }
                            pictureEntities.add(pictureEntity);
                        }
                        // The field now holds a JSON array of PictureEntity, which is empty if
                        // every name was dropped. Empty values and non-image fields stay as they
                        // were.
                        data.put(key, GsonUtils.toJson(pictureEntities));
                    }
                }
            }
            // The rewritten data must be stored back before the RecordBean copies it a few lines
            // below.
            recordPointEntity.setData(MapJsonObjUtils.toJsonString(data));

            RecordBean recordBean = new RecordBean();
            recordBean.setName(recordPointEntity.getName());
            recordBean.setData(recordPointEntity.getData());
            recordBean.setShape("POINT");
            // 生成点
            Point point = new Point(Double.parseDouble(recordPointEntity.getLng()), Double.parseDouble(recordPointEntity.getLat()), SpatialReferences.getWgs84());
            // The geometry is stored as the JSON of a WGS84 point with lng as x and lat as y. A
            // non-numeric lng or lat throws NumberFormatException while the point is built, which
            // ends the import there.
            recordBean.setGeometry(point.toJson());

            // Old styles keep the color as an integer string. It goes through Integer.parseInt and
            // then ColorUtil.toColorString, while the icon name is copied unchanged.
            RecordPointStyle recordPointStyle = GsonUtils.fromJson(recordPointEntity.getStyle(), RecordPointStyle.class);
            String hexColor = ColorUtil.toColorString(Integer.parseInt(recordPointStyle.getColor()));
            GeometryStyle geometryStyle = new GeometryStyle();
            geometryStyle.setIcon(recordPointStyle.getIcon());
            geometryStyle.setColor(hexColor);

            recordBean.setStyle(GsonUtils.toJson(geometryStyle));

            recordBean.setId(0L);
            // Links the record to the form saved above. The fid and status below are reset to 0,
            // as in version 2.
            recordBean.setParentId(formId);

            recordBean.setUid(uid);
            recordBean.setUniqueId(SnowFlake.getInstance().nextId());

            recordBean.setUpdateTime(nowTime);
            recordBean.setCreateTime(nowTime);

            recordBean.setFid(0L);
            recordBean.setStatus(0);

            recordBean.setPid(projectBean.getPid());
            RecordDao.getInstance().box.put(recordBean);
        }
    }

    /**
     * Version 2 files carry a serialized FormBean and RecordBeans, and those objects are reused.
     * Name, template, shape, geometry and style are kept from the file, while ids, times,
     * ownership and parent links are overwritten.
     */
    public static void importVersion2Data(String dsjDataPath, ProjectBean projectBean) {
        File dataFile = new File(dsjDataPath);
        if (!dataFile.exists()) {
            return;
        }
        DsjBean dsjBean = GsonUtils.fromJson(FileIOUtils.readFile2String(dataFile), DsjBean.class);

        String uid = DsjApp.instance.getUid();
        FormBean formBean = dsjBean.getFormBean();
        // The exported id is cleared before put. The id that put returns is written back and set
        // as each record's parentId.
        formBean.setId(0L);

        long nowTime = System.currentTimeMillis();
        formBean.setCreateTime(nowTime);
        formBean.setUpdateTime(nowTime);

        formBean.setRemoteId(0L);
        formBean.setRefreshDataTime(0L);

        formBean.setStatus(0);

        formBean.setUniqueId(SnowFlake.getInstance().nextId());
        formBean.setUid(uid);
        // 是否是关联表
        formBean.setJoint(false);
        formBean.setParentId(projectBean.getId());
        formBean.setPid(projectBean.getPid());

        long formId = FormDao.getInstance().box.put(formBean);
        formBean.setId(formId);

        // 获取结构模板
        StructureEntity structureEntity = GsonUtils.fromJson(formBean.getTemplate(), StructureEntity.class);
        // The same template lookup as in version 1 decides which data keys hold images.
        List<FormEntity> forms = structureEntity.getForm();


        List<RecordBean> recordBeans = dsjBean.getRecordBeans();
        RecordBean recordBean;
        // Each record is reset like a version 1 record but keeps its own geometry and style. It is
        // saved only after its image fields are rewritten.
        for (int i = 0; i < recordBeans.size(); i++) {
            recordBean = recordBeans.get(i);
            recordBean.setId(0L);
            recordBean.setParentId(formId);

            recordBean.setUid(uid);
            recordBean.setUniqueId(SnowFlake.getInstance().nextId());

            recordBean.setUpdateTime(nowTime);
            recordBean.setCreateTime(nowTime);

            recordBean.setFid(0L);
            recordBean.setStatus(0);

            recordBean.setPid(projectBean.getPid());

            // 导入的存储图片的路径
            String dsjImageStorePath = dataFile.getParentFile().getPath() + "/Pictures/";
            // This is the same image-field rewrite as in version 1. Comma-separated names become a
            // JSON PictureEntity list under the Pictures folder beside the .data file, and names
            // that resolve outside that folder are skipped.
            File imageDir = new File(dsjImageStorePath);

            Map data = MapJsonObjUtils.parseToStringMap(recordBean.getData());

            FormEntity formEntity;
            for (int j = 0; j < forms.size(); j++) {
                formEntity = forms.get(j);
                String key = formEntity.getSubmitKey();
                String value = (String) data.get(key);
                // 若是图片组件，更新图片路径值
                if ("image".equalsIgnoreCase(formEntity.getType())) {
                    if (!TextUtils.isEmpty(value)) {
                        String[] images = value.split(",");
                        List<PictureEntity> pictureEntities = new ArrayList<>();
                        PictureEntity pictureEntity;
                        for (int k = 0; k < images.length; k++) {
                            if (!isInsideDir(imageDir, new File(dsjImageStorePath + images[k]))) {
                                continue;
                            }
                            pictureEntity = new PictureEntity();
                            // 设置图片的存储路径
                            pictureEntity.setPath(dsjImageStorePath + images[k]);
                            File file = new File(pictureEntity.getPath());
                            if (file.exists()) {
                                pictureEntity.setSize(file.length());
                            }
                            pictureEntities.add(pictureEntity);
                        }
                        data.put(key, GsonUtils.toJson(pictureEntities));
                    }
                }
            }
            recordBean.setData(MapJsonObjUtils.toJsonString(data));

            RecordDao.getInstance().box.put(recordBean);
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links before comparing. Requiring the base plus a
     * separator as prefix means the folder itself and a sibling such as Pictures2 do not count as
     * inside. For example, with base /c/Pictures, "/c/Pictures/../a.jpg" becomes /c/a.jpg and
     * returns false. Any IOException while resolving also yields false.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}

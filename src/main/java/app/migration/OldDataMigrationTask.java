/*
 * Copies a user's data out of the old SQLite tables into the new stores, then reports completion
 * through the callback. A task built with type 0 runs every stage in sequence on the calling
 * thread. The stages migrate form templates, form fields, old projects (with their record points),
 * traces grouped into folders, and imported files, both single files and folders. At the end it
 * posts a second instance with type 1 to the UI thread, and that instance only calls onComplete,
 * so the callback runs on the UI thread. No stage catches exceptions, so a throw ends run early
 * and the callback is never reached.
 */
package app.migration;

import android.database.Cursor;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.dravator.map.DsjApp;
import com.dravator.map.bean.ImportFileBean;
import com.dravator.map.dao.ImportDao;
import com.dravator.map.dao.TrackDao;
import com.dravator.map.export.bean.ProjectEntity;
import com.dravator.map.oldData.OldDataUtils;
import com.dravator.map.oldData.bean.ExternalFileEntity;
import com.dravator.map.oldData.bean.RecordPointEntity;
import com.dravator.map.oldData.bean.TraceDirEntity;
import com.dravator.map.oldData.bean.TraceEntity;
import com.dravator.map.oldData.dao.ExternalDataDao;
import com.dravator.map.oldData.dao.FieldDao;
import com.dravator.map.oldData.dao.FormDao;
import com.dravator.map.oldData.dao.ProjectDao;
import com.dravator.map.oldData.dao.RecordPointDao;
import com.dravator.map.oldData.dao.TrackerDao;
import com.dravator.map.project.bean.FieldBean;
import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.bean.FormTemplateBean;
import com.dravator.map.project.bean.ProjectBean;
import com.dravator.map.project.bean.RecordBean;
import com.dravator.map.project.dao.FormTemplateDao;
import com.dravator.map.project.dao.RecordDao;
import com.dravator.map.trace.bean.RouteRecord;
import com.dravator.map.user.bean.UserBean;
import com.dravator.map.utils.FilePathUtils;
import com.dravator.map.utils.SnowFlake;
import com.alvelin.library_yform.entity.FormEntity;
import com.alvelin.library_yform.entity.StructureEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// 将旧版数据库迁移至新的架构中

public final class OldDataMigrationTask implements Runnable{
    /**
     * Phase selector: 0 runs the whole migration, and any other value skips straight to the
     * callback. The migration itself creates a type 1 instance to deliver the result.
     */
    public final int type;
    /**
     * Handed unchanged to the follow-up task, which is the only place onComplete is invoked after
     * a type 0 run.
     */
    public final OldDataUtils.MigrationCallback callback;
    /**
     * Holds no other state, so each instance does one phase and is not reused.
     */
    public OldDataMigrationTask(OldDataUtils.MigrationCallback callback,int type){
        this.type = type;
        this.callback = callback;
    }
    @Override
    public final void run() {
        // Case 0 has no early break, so every stage below runs even when an earlier one found
        // nothing to copy.
        switch (type){
            case 0:
                // Captured once so the same callback can be passed to the UI-thread follow-up at
                // the end of the migration.
                OldDataUtils.MigrationCallback callback1 = this.callback;
                // 迁移表单
                // 表单模板
                FormDao formDao = new FormDao();
                // The current user is read again in each stage; when it is null this stage copies
                // nothing and the list stays empty.
                UserBean formUser = DsjApp.instance.getSharedViewModel().user.getValue();
                List<FormTemplateBean> templateBeanList = new ArrayList<>();
                if(formUser!=null){
                    // Only the current user's templates are read, newest id first; that order is
                    // kept in the batch passed to the new store.
                    Cursor cursor = formDao.database.query("form_template",null,"uid=?",new String[]{formUser.getUid()},null,null,"id desc");
                    while(cursor.moveToNext()){
                        FormTemplateBean templateBean = new FormTemplateBean();
                        templateBean.setName(cursor.getString(cursor.getColumnIndex("name")));
                        templateBean.setTemplate(cursor.getString(cursor.getColumnIndex("template")));
                        templateBean.setCreateTime(cursor.getLong(cursor.getColumnIndex("createTime")));
                        templateBean.setUpdateTime(cursor.getLong(cursor.getColumnIndex("updateTime")));
                        templateBean.setDesc(cursor.getString(cursor.getColumnIndex("desc")));
                        templateBean.setUid(cursor.getString(cursor.getColumnIndex("uid")));
                        templateBean.setIndustry(cursor.getString(cursor.getColumnIndex("industry")));
                        templateBeanList.add(templateBean);
                    }
                    cursor.close();
                }
                // The batch is stored only when there is something to insert.
                if(templateBeanList.size()>0){
                    FormTemplateDao.getInstance().box.put(templateBeanList);
                }
                // 表单内部字段
                FieldDao fieldDao = new FieldDao();
                // Same pattern as the templates stage: with no user, no field rows are read.
                UserBean fieldUser = DsjApp.instance.getSharedViewModel().user.getValue();
                List<FieldBean> fieldBeanList = new ArrayList<>();
                if(fieldUser!=null){
                    // Rows of field_table are filtered by the user's uid and copied column by
                    // column into the new field beans.
                    Cursor cursor = fieldDao.database.query("field_table",null,"uid=?",new String[]{fieldUser.getUid()},null,null,"id desc");
                    while(cursor.moveToNext()){
                        FieldBean fieldBean = new FieldBean();
                        fieldBean.setUid(cursor.getString(cursor.getColumnIndex("uid")));
                        fieldBean.setName(cursor.getString(cursor.getColumnIndex("name")));
                        fieldBean.setKey(cursor.getString(cursor.getColumnIndex("key")));
                        fieldBean.setHint(cursor.getString(cursor.getColumnIndex("hint")));
                        fieldBean.setType(cursor.getString(cursor.getColumnIndex("type")));
                        fieldBean.setIndustry(cursor.getString(cursor.getColumnIndex("industry")));
                        fieldBean.setOption(cursor.getString(cursor.getColumnIndex("option")));
                        fieldBean.setInputType(cursor.getString(cursor.getColumnIndex("inputType")));
                        fieldBean.setCreateTime(cursor.getLong(cursor.getColumnIndex("createTime")));
                        fieldBean.setUpdateTime(cursor.getLong(cursor.getColumnIndex("updateTime")));
                        fieldBeanList.add(fieldBean);
                    }
                    cursor.close();
                }
                if(fieldBeanList.size()>0){
                    // Fully qualified because the imported FieldDao is the old-database DAO used
                    // above, while this one writes to the new store.
                    com.dravator.map.project.dao.FieldDao.getInstance().box.put(fieldBeanList);
                }

                // 项目和记录迁移
                ProjectDao projectDao = new ProjectDao();
                // Projects are read in ascending id order, so the forms created from them are
                // inserted in the old creation order.
                UserBean projectUser = DsjApp.instance.getSharedViewModel().user.getValue();
                List<ProjectEntity> projectEntityList = new ArrayList<>();
                if(projectUser!=null){
                    Cursor cursor = projectDao.database.query("project",null,"uid=?",new String[]{projectUser.getUid()},null,null,"id asc");
                    while(cursor.moveToNext()){
                        ProjectEntity projectEntity = new ProjectEntity();
                        projectEntity.setId(cursor.getInt(cursor.getColumnIndex("id")));
                        projectEntity.setPid(cursor.getString(cursor.getColumnIndex("pid")));
                        projectEntity.setName(cursor.getString(cursor.getColumnIndex("name")));
                        projectEntity.setTemplateName(cursor.getString(cursor.getColumnIndex("templateName")));
                        projectEntity.setTemplate(cursor.getString(cursor.getColumnIndex("template")));
                        projectEntity.setCreateTime(cursor.getLong(cursor.getColumnIndex("createTime")));
                        projectEntity.setUpdateTime(cursor.getLong(cursor.getColumnIndex("updateTime")));
                        projectEntity.setDel(cursor.getInt(cursor.getColumnIndex("del")));
                        projectEntity.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
                        projectEntity.setAnchor(cursor.getLong(cursor.getColumnIndex("anchor")));
                        projectEntity.setIsShow(cursor.getInt(cursor.getColumnIndex("isShow")));
                        projectEntity.setUid(cursor.getString(cursor.getColumnIndex("uid")));
                        projectEntity.setIsImport(cursor.getInt(cursor.getColumnIndex("isImport")));
                        projectEntity.setImportPath(cursor.getString(cursor.getColumnIndex("importPath")));
                        projectEntity.setIsRemote(cursor.getInt(cursor.getColumnIndex("isRemote")));
                        projectEntity.setIsShareLocation(cursor.getInt(cursor.getColumnIndex("isShareLocation")));
                        projectEntity.setIsShowNote(cursor.getInt(cursor.getColumnIndex("isShowNote")));
                        projectEntity.setOpacity(cursor.getInt(cursor.getColumnIndex("opacity")));
                        projectEntityList.add(projectEntity);
                    }
                    cursor.close();
                }
                // All old projects are gathered under one new parent project; it is created only
                // when at least one old project was found.
                if(projectEntityList.size()!=0){
                    ProjectBean projectBean = new ProjectBean();
                    // The parent project's uid comes from DsjApp.instance.getUid(), and the old
                    // projects are filtered by projectUser.getUid().
                    projectBean.setUid(DsjApp.instance.getUid());
                    // The parent gets a fresh SnowFlake unique id, with the code "old_data" and
                    // the current time for both create and update time.
                    projectBean.setUniqueId(SnowFlake.getInstance().nextId());
                    projectBean.setCode("old_data");
                    projectBean.setName("旧版本数据");
                    projectBean.setDesc("旧版本数据");
                    long currentTimeMillis = System.currentTimeMillis();
                    projectBean.setCreateTime(currentTimeMillis);
                    projectBean.setUpdateTime(currentTimeMillis);
                    //  插入项目
                    long parentProjectId = com.dravator.map.project.dao.ProjectDao.getInstance().box.put(projectBean);
                    if(parentProjectId>0){
                        // 遍历迁移表单
                        for(ProjectEntity entity : projectEntityList){
                            // Each old project becomes a form under the parent. Its id must be
                            // known before records are built, because getRecordBean receives this
                            // bean.
                            FormBean formBean = entity.projectToFormBean();
                            formBean.setParentId(parentProjectId);
                            // 插入表单
                            long formId = com.dravator.map.project.dao.FormDao.getInstance().box.put(formBean);
                            if(formId>0){
                                // The new id is written back so the records built at the
                                // getRecordBean call can refer to this stored form.
                                formBean.setId(formId);
                                //  插入记录
                                String rid = entity.getPid();
                                // The form's template JSON is parsed once per form, and its field
                                // list is passed to every record conversion for this form.
                                List<FormEntity> list = GsonUtils.fromJson(formBean.getTemplate(),StructureEntity.class).getForm();
                                RecordPointDao recordPointDao = new RecordPointDao();
                                String uid = DsjApp.instance.getUid();
                                // Only rows with del equal to 0 are taken, oldest first, and they
                                // are matched on pid and on DsjApp.instance.getUid().
                                Cursor cursor = recordPointDao.database.query("record_point",null,"pid=? and del=? and uid=?",new String[]{rid,"0",uid},null,null,"createTime asc");
                                List<RecordPointEntity> recordPointEntityList = new ArrayList<>();
                                while(cursor.moveToNext()){
                                    RecordPointEntity pointEntity = new RecordPointEntity();
                                    pointEntity.setId(cursor.getInt(cursor.getColumnIndex("id")));
                                    pointEntity.setPid(cursor.getString(cursor.getColumnIndex("pid")));
                                    pointEntity.setUid(cursor.getString(cursor.getColumnIndex("uid")));
                                    pointEntity.setName(cursor.getString(cursor.getColumnIndex("name")));
                                    pointEntity.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
                                    pointEntity.setAnchor(cursor.getLong(cursor.getColumnIndex("anchor")));
                                    pointEntity.setData(cursor.getString(cursor.getColumnIndex("data")));
                                    pointEntity.setShape(cursor.getString(cursor.getColumnIndex("shape")));
                                    pointEntity.setStyle(cursor.getString(cursor.getColumnIndex("style")));
                                    pointEntity.setLat(cursor.getString(cursor.getColumnIndex("lat")));
                                    pointEntity.setLng(cursor.getString(cursor.getColumnIndex("lng")));
                                    pointEntity.setCreateTime(cursor.getLong(cursor.getColumnIndex("createTime")));
                                    pointEntity.setUpdateTime(cursor.getLong(cursor.getColumnIndex("updateTime")));
                                    pointEntity.setDel(cursor.getInt(cursor.getColumnIndex("del")));
                                    pointEntity.setIsShow(cursor.getInt(cursor.getColumnIndex("isShow")));
                                    pointEntity.setUniqueId(cursor.getString(cursor.getColumnIndex("uniqueId")));
                                    recordPointEntityList.add(pointEntity);
                                }
                                cursor.close();
                                if(recordPointEntityList.size()>0){
                                    List<RecordBean> recordBeanList = new ArrayList<>();
                                    for(RecordPointEntity recordPointEntity : recordPointEntityList){
                                        // Conversion can return null, and those points are
                                        // dropped, so the stored batch may be smaller than the row
                                        // count.
                                        RecordBean recordBean = recordPointEntity.getRecordBean(formBean,list);
                                        if(recordBean!=null){
                                            recordBeanList.add(recordBean);
                                        }
                                    }
                                    // 迁移所有记录
                                    RecordDao.getInstance().box.put(recordBeanList);
                                }
                            }
                        }
                    }
                }
                // 迁移轨迹
                 //独立轨迹
                List<TraceEntity> traceEntityList = TrackerDao.getInstance().queryTracesByParent("0");
                // The folder is created only when such traces exist, so an empty result adds
                // nothing.
                if (traceEntityList.size()>0){
                    RouteRecord record = new RouteRecord();
                    record.setName("独立轨迹");
                    record.setDir(true);
                    record.setCreateTime(System.currentTimeMillis());
                    // 插入轨迹文件夹
                    long parentId = TrackDao.getInstance().insert(record);
                    if(parentId>0){
                        List<RouteRecord> records = new ArrayList<>();
                        for(TraceEntity entity :traceEntityList){
                            records.add(entity.getRouteRecord(parentId));
                        }
                        if(records.size()>0){
                            TrackDao.getInstance().routeRecordBox.put(records);
                        }
                    }
                }
                //  帰類轨迹
                TrackerDao trackerDao = TrackerDao.getInstance();
                // Old trace folders are read per user in ascending createTime; with no user, none
                // are migrated.
                UserBean traceUser = DsjApp.instance.getSharedViewModel().user.getValue();
                List<TraceDirEntity> traceDirEntityList = new ArrayList<>();
                if(traceUser!=null){
                    Cursor cursor = trackerDao.database.query("trace_dir",null,"uid=?",new String[]{traceUser.getUid()},null,null,"createTime asc");
                    while(cursor.moveToNext()){
                        TraceDirEntity dirEntity = new TraceDirEntity();
                        dirEntity.id = cursor.getInt(cursor.getColumnIndex("id"));
                        dirEntity.createTime = cursor.getInt(cursor.getColumnIndex("createTime"));
                        dirEntity.name = cursor.getString(cursor.getColumnIndex("name"));
                        traceDirEntityList.add(dirEntity);
                    }
                    cursor.close();
                }
                for (TraceDirEntity traceDirEntity: traceDirEntityList){
                    RouteRecord record = new RouteRecord();
                    record.setName(traceDirEntity.name);
                    record.setDir(true);
                    // The new folder gets the time of the migration as its creation time.
                    record.setCreateTime(System.currentTimeMillis());
                    // 插入轨迹文件夹
                    long parentId = TrackDao.getInstance().insert(record);
                    if(parentId>0){
                        // Traces are matched to the old folder by its integer id turned into text,
                        // the same form as the "0" used for folderless traces.
                        List<TraceEntity> list = TrackerDao.getInstance().queryTracesByParent(String.valueOf(traceDirEntity.id));
                        List<RouteRecord> records = new ArrayList<>();
                        for(TraceEntity entity :list){
                            records.add(entity.getRouteRecord(parentId));
                        }
                        if(records.size()>0){
                            TrackDao.getInstance().routeRecordBox.put(records);
                        }
                    }
                }

                //   单个导入数据
                List<ExternalFileEntity> exterList = ExternalDataDao.getInstance().getFilesByFolderId(0);
                for(ExternalFileEntity entity : exterList){
                    if(entity.getIsFolder()!=1){
                        ImportFileBean fileBean = new ImportFileBean();
                        fileBean.isDir = false;
                        String filePath = entity.getPath();
                        File file = new File(filePath);
                        // A file no longer present on disk is not migrated.
                        if(file.exists()){
                            String fileExtension = FilePathUtils.getFileExtension(filePath);
                            // The extension must appear in OldDataUtils.extensions by exact string
                            // match; an empty extension or one missing from the list drops the
                            // file.
                            if (!TextUtils.isEmpty(fileExtension) && Arrays.asList(OldDataUtils.extensions).contains(fileExtension)){
                                fileBean.name = file.getName();
                                fileBean.path = filePath;
                                fileBean.type = fileExtension;
                                ImportDao.getInstance().insert(fileBean);
                            }
                        }
                    }
                }
                // 文件夹导入数据
                List<ExternalFileEntity> externalFileEntityList = ExternalDataDao.getInstance().queryAllFiles();
                List<ExternalFileEntity> folderList = new ArrayList<>();
                // 获取其中所有的文件夹
                for(int i = 0;i<externalFileEntityList.size();i++){
                    if(externalFileEntityList.get(i).getIsFolder()==1){
                        folderList.add(externalFileEntityList.get(i));
                    }
                }
                if(folderList.size()>0){
                    for(ExternalFileEntity entity : folderList){
                        ImportFileBean parentBean = new ImportFileBean();
                        parentBean.isDir = true;
                        parentBean.createTime = entity.getCreateTime();
                        parentBean.name = entity.getName();
                        // The folder is inserted before its children so the returned id is set on
                        // parentBean before they link to it.
                        parentBean.id = ImportDao.getInstance().insert(parentBean);
                        //        插入子文件
                        List<ExternalFileEntity> list = ExternalDataDao.getInstance().getFilesByFolderId(entity.getId());
                        if(list.size()>0){
                            for(ExternalFileEntity child : list){
                                ImportFileBean fileBean = new ImportFileBean();
                                // The parent link is set before the file checks. A child that
                                // fails them is never inserted, so only existing files with a
                                // listed extension end up in the folder.
                                fileBean.parent.setTarget(parentBean);
                                fileBean.isDir = false;
                                String filePath = child.getPath();
                                File file = new File(filePath);
                                    if(file.exists()){
                                        String fileExtension = FilePathUtils.getFileExtension(filePath);
                                        if (!TextUtils.isEmpty(fileExtension) && Arrays.asList(OldDataUtils.extensions).contains(fileExtension)){
                                            fileBean.name = file.getName();
                                            fileBean.path = filePath;
                                            fileBean.type = fileExtension;
                                            ImportDao.getInstance().insert(fileBean);
                                        }
                                    }
                            }
                        }
                    }
                }

                // Posting a type 1 task hands completion to the UI thread. It happens only after
                // every stage above has returned without throwing.
                ThreadUtils.runOnUiThread(new OldDataMigrationTask(callback1,1));
                break;
            default:
                // Reached for any type other than 0, including the follow-up posted above, and
                // does no migration work.
                this.callback.onComplete();

        }
    }
}

/*
 * Synchronises projects and their forms in both directions between the local object store and the
 * server. syncProjectsAndForms downloads the server lists and reconciles them: missing or newer
 * server rows are written with status 9, local rows absent from the server are removed together
 * with their records, and shared data the server no longer shares becomes local data. pushForms
 * and pushProjects upload each row of the current user whose status is not 9. After a successful
 * upload, status 0 rows get their server id and become 9, status 1 rows become 9, and status -1
 * rows are deleted locally.
 */
package com.dravator.map.project;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import app.callback.TaskRunnable;

import com.dravator.map.DsjApp;
import com.dravator.map.gismap.ArcgisMapManager;
import com.dravator.map.http.model.HttpData;
import com.dravator.map.project.api.ProjectFormApi;
import com.dravator.map.project.api.PushFormApi;
import com.dravator.map.project.api.PushProjectApi;
import com.dravator.map.project.bean.CurrentOperateProject;
import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.bean.FormBean_;
import com.dravator.map.project.bean.ProjectBean;
import com.dravator.map.project.bean.ProjectBean_;
import com.dravator.map.project.bean.RecordBean_;
import com.dravator.map.project.dao.FormDao;
import com.dravator.map.project.dao.ProjectDao;
import com.dravator.map.project.dao.RecordDao;
import com.dravator.map.utils.SnowFlake;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.model.ResponseClass;
import com.hjq.http.request.GetRequest;
import com.hjq.http.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SyncUtils {

    //同步项目及表单
    public static void syncProjectsAndForms(HttpCallback callback) {
        GetRequest request = new GetRequest(ApplicationLifecycle.getInstance());
        ProjectFormApi api = new ProjectFormApi();
        request.api(api);
        request.request(new HttpCallback<HttpData<ProjectFormApi.Response>>(callback) {
            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }

            @Override
            public void onSucceed(HttpData<ProjectFormApi.Response> result) {
                // A response without data skips all reconciliation but still reports success to
                // the caller.
                if (result.getData() != null) {
                    //后台返回的项目与表单合并数据
                    List<ProjectFormApi.ProjectData> projectDatas = result.getData().getProject();
                    List<ProjectFormApi.FormData> formDatas = result.getData().getForm();
                    //==项目处理 开始
                    ArrayList<ProjectBean> saveProjectBeans = new ArrayList<>();//确认存在的项目列表
                    ArrayList<ProjectBean> deleteProjectBeans = new ArrayList<>();//确认不存在的项目列表
                    ArrayList<FormBean> saveFormBeans = new ArrayList<>();//确认存在的表单列表
                    ArrayList<FormBean> deleteFormBeans = new ArrayList<>();//确认不存在的表单列表
                    //云上所有的项目、表单id合集，方便遍历本地数据库列表的时候对比
                    HashMap<Long, ProjectFormApi.ProjectData> projectId_data_map = new HashMap<>();
                    HashMap<Long, ProjectFormApi.FormData> formId_data_map = new HashMap<>();
                    //==最后执行保存或删除
                    //==先处理云上的项目
                    for (ProjectFormApi.ProjectData projectData : projectDatas) {
                        //projectData --》 projectBean
                        projectId_data_map.put(projectData.uniqueId, projectData);
                        //查询这个id是否存在
                        ProjectBean local = ProjectDao.getInstance().box.query(ProjectBean_.uniqueId.equal(projectData.uniqueId)).build().findFirst();
                        if (local == null) {
                            ProjectBean projectBean = projectData.toProjectBean();
                            // Status 9 marks the row as matching the server, so the push methods
                            // skip it; shared projects also trigger a load of their member list.
                            projectBean.setStatus(9);
                            if (projectBean.isJoint()) {
                                DsjApp.instance.getSharedViewModel().loadProjectMembers(projectBean, null);
                            }
                            saveProjectBeans.add(projectBean);//确认存在的项目列表
                        } else {
                            // When a project stops being shared, the server copy overwrites the
                            // local one whatever the timestamps. Its non-shared forms get status 0
                            // and a fresh SnowFlake uniqueId, so pushForms uploads them as new
                            // forms. The continue keeps the timestamp branch below from handling
                            // this project a second time.
                            if (local.isJoint() && !projectData.isJoint()) {//如果本地是共享，云上不是共享，覆盖本地数据
                                //step1 项目数据更新
                                projectData.copyToBean(local);
                                local.setStatus(9);
                                saveProjectBeans.add(local);
                                //step2 项目子元素数据更新 ，即表单数据
                                List<FormBean> children = local.getNewChildren();
                                for (FormBean formBean : children) {
                                    if (!formBean.isJoint()) {
                                        formBean.setStatus(0);
                                        formBean.setUniqueId(SnowFlake.getInstance().nextId());
                                    }
                                    formBean.setJoint(false);
                                }
                                //保存
                                FormDao.getInstance().box.put(children);
                                continue;
                            }

                            // Rows marked -1 are never overwritten, so their pending delete still
                            // reaches the server. Otherwise ties go to the server: server 1000
                            // against local 1000 overwrites, while local 1200 keeps the unpushed
                            // edit.
                            if (local.getStatus() != -1) {
                                //updateTime 判断
                                if (projectData.getUpdateTime() >= local.getUpdateTime()) {
                                    //将遍历的数据赋值给数据库的对象，信息更新
                                    projectData.copyToBean(local);
                                    local.setStatus(9);
                                    saveProjectBeans.add(local);
                                }
                            }
                        }
                    }
                    //==然后处理 本地有而云上无的 删除项目
                    List<ProjectBean> localProjects = ProjectDao.getInstance().findAll();
                    for (ProjectBean localProject : localProjects) {
                        if (!projectId_data_map.containsKey(localProject.getUniqueId())) {
                            // A status 0 project has never been pushed, so its absence from the
                            // server is expected and it is kept.
                            if (localProject.getStatus() != 0)
                                deleteProjectBeans.add(localProject);
                        }
                    }
                    // Projects are written before the form loop, so a project that is new in this
                    // same response is already found by the pid lookup for its forms.
                    if (saveProjectBeans.size() > 0) {
                        ProjectDao.getInstance().box.put(saveProjectBeans);
                    }
                    if (deleteProjectBeans.size() > 0) {

                        // The children of removed projects are queued for deletion, so their
                        // records and map layers go too.
                        for (ProjectBean deleteProjectBean : deleteProjectBeans) {
                            List<FormBean> forms = deleteProjectBean.getNewChildren();
                            deleteFormBeans.addAll(forms);
                        }

                        ProjectDao.getInstance().box.remove(deleteProjectBeans);

                    }
                    //==项目处理 结束
                    //==表单处理 开始

                    //==处理云上的表单
                    for (ProjectFormApi.FormData formData : formDatas) {
                        formId_data_map.put(formData.uniqueId, formData);
                        FormBean local = FormDao.getInstance().box.query(FormBean_.uniqueId.equal(formData.uniqueId)).build().findFirst();//查询本地数据库表单
                        if (local == null) {
                            FormBean formBean = formData.toFormBean();

                            ProjectDao projectDao = ProjectDao.getInstance();
                            // A new form is kept only if a non-deleted local project has the same
                            // pid. It is linked by that project's local id and inherits its shared
                            // flag. Otherwise it is dropped, and it arrives as new again on the
                            // next sync.
                            ProjectBean projectBean = projectDao.box.query(ProjectBean_.pid.equal(formBean.getPid()).and(ProjectBean_.delete.equal(0))).build().findFirst();
                            if (projectBean != null) {
                                formBean.setStatus(9);
                                formBean.setSelect(true);
                                formBean.setShowNote(true);
                                formBean.setParentId(projectBean.getId());
                                formBean.setJoint(projectBean.isJoint());

                                saveFormBeans.add(formBean);
                            }

                        } else {
                            // Applies the same deletion-pending and timestamp rule as for
                            // projects.
                            if (local.getStatus() != -1) {
                                //updateTime 判断
                                if (formData.getUpdateTime() >= local.getUpdateTime()) {

                                    //将遍历的数据赋值给数据库的对象，信息更新
                                    formData.copyToBean(local);
                                    local.setStatus(9);
                                    saveFormBeans.add(local);
                                }
                            }
                        }
                    }

                    //==然后处理 本地有而云上无的 删除表单
                    FormDao formDao = FormDao.getInstance();
                    String uid = DsjApp.instance.getUid();
                    // Only the current user's non-deleted forms are checked for removal.
                    List<FormBean> localForms = formDao.box.query(FormBean_.uid.equal(uid).and(FormBean_.delete.equal(0))).build().find();
                    for (FormBean localForm : localForms) {
                        if (!formId_data_map.containsKey(localForm.getUniqueId())) {
                            if (localForm.getStatus() != 0) {
                                //判断有没有记录数据，如果有保存，没有直接删除
                                ProjectBean parent = localForm.getParent();
                                //说明不是共享的表单，需要删除
                                if (!(parent != null && parent.isJoint())) {
                                    deleteFormBeans.add(localForm);
                                } else {//是共享项目下面的表单
                                    if (localForm.isJoint()) {
                                        localForm.setStatus(9);
                                        localForm.setJoint(false);

                                        RecordDao recordDao = RecordDao.getInstance();
                                        List<?> beans = recordDao.box.query(RecordBean_.uid.equal(DsjApp.instance.getUid()).and(RecordBean_.parentId.equal(localForm.getId()))).build().find();
                                        // The converted form is kept only if the current user
                                        // recorded data under it.
                                        if (beans.size() == 0) {//如果该共享类型数据没有记录数据，直接删除，否则保存
                                            deleteFormBeans.add(localForm);
                                        } else {
                                            saveFormBeans.add(localForm);
                                        }

                                        CurrentOperateProject currentOperateProject = DsjApp.instance.getSharedViewModel().currentProject.getValue();
                                        //当前打开的共享类型表单被删除掉，需要重置
                                        if (currentOperateProject.formBean != null && currentOperateProject.formBean.getId() == localForm.getId()) {
                                            List<FormBean> formBeanList = FormDao.getInstance().findByParentId(localForm.getParentId());
                                            FormBean set2Another = null;
                                            if (formBeanList.size() > 0) {
                                                for (int i = 0; i < formBeanList.size(); i++) {
                                                    if (formBeanList.get(i).getId() != localForm.getId() && formBeanList.get(i).isJoint()) {
                                                        //该字段不是当前表单，并且是共享
                                                        set2Another = formBeanList.get(i);
                                                        break;
                                                    }
                                                }
                                            }
                                            currentOperateProject.formBean = set2Another;
                                            currentOperateProject.recordBean = null;
                                            DsjApp.instance.getSharedViewModel().currentProject.setValue(currentOperateProject);
                                        }

                                    }
                                }
                            }
                        }
                    }

                    if (saveFormBeans.size() > 0) {
                        FormDao.getInstance().box.put(saveFormBeans);
                    }
                    // A form can be queued twice, as the child of a removed project and as a form
                    // missing from the server. contains() compares with equals.
                    if (deleteFormBeans.size() > 0) {
                        //去重
                        ArrayList<FormBean> temp = new ArrayList<>();
                        for(FormBean form : deleteFormBeans){
                            if(!temp.contains(form))
                                temp.add(form);
                        }
                        FormDao formDao2 = FormDao.getInstance();
                        for (FormBean form : temp) {
                            RecordDao recordDao = RecordDao.getInstance();
                            // Records under the form are removed for every user, not only the
                            // current uid.
                            recordDao.box.query(RecordBean_.parentId.equal(form.getId())).build().remove();
                            // Selected forms are taken off the map before their rows are removed.
                            if(form.isSelect()){//如果删除被选中，则需要移除
                                ArcgisMapManager.getInstance().removeForm(form);
                            }
                        }
                        formDao2.box.remove(temp);
                    }
                }
                super.onSucceed(result);
            }
        });
    }

    //推送表单
    public static void pushForms() {

        // Each row is sent with its own blocking request, and the result is applied before moving
        // to the next row.
        FormDao formDao = FormDao.getInstance();
        String uid = DsjApp.instance.getUid();
        List<FormBean> allForms = formDao.box.query(((FormBean_.uid.equal(uid)).and(FormBean_.status.notEqual(9)))).build().find();

        for (FormBean form : allForms) {
            PushFormApi api = new PushFormApi();
            api.setId(form.getRemoteId());
            api.setStatus(form.getStatus());
            api.setName(form.getName());
            api.setTemplate(form.getTemplate());
            api.uniqueId = form.getUniqueId();
            api.setShape(form.getShape());
            api.setCreateTime(form.getCreateTime());
            api.setUpdateTime(form.getUpdateTime());

            // A form without a pid borrows its parent project's pid. If the parent has none yet,
            // the form is skipped and retried on a later call, so pushing projects first lets new
            // projects' forms go out in the same pass.
            if (TextUtils.isEmpty(form.getPid())) {
                ProjectDao projectDao = ProjectDao.getInstance();
                ProjectBean projectBean = projectDao.findById(form.getParentId());
                if (projectBean != null && !TextUtils.isEmpty(projectBean.getPid())) {
                    api.setPid(projectBean.getPid());
                    form.setPid(projectBean.getPid());
                } else {
                    continue;
                }
            } else {
                api.setPid(form.getPid());
            }


            try {
                // execute blocks the calling thread until the response arrives. The try sits per
                // form, so one failure leaves that row's status unchanged for a retry and the loop
                // continues.
                PushFormApi.ResponseData response = new PostRequest(ApplicationLifecycle.getInstance())
                        .api(api)
                        .execute(new ResponseClass<HttpData<PushFormApi.ResponseData>>() {
                        }).getData(); //同步请求，不会执行异步回调


                // A new form becomes 9 only when the server returns a nonzero id; otherwise it
                // stays 0 and is sent again. The pid copied at the borrow step above is saved only
                // by these puts.
                if (form.getStatus() == 0) {
                    if (response != null && response.id != 0) {
                        //保存云上的数据id
                        form.setRemoteId(response.id);
                        form.setStatus(9);
                        FormDao.getInstance().box.put(form);
                    }

                } else if (form.getStatus() == -1) {
                    //删除
                    FormDao.getInstance().delete(form);
                } else if (form.getStatus() == 1) {
                    form.setStatus(9);
                    FormDao.getInstance().box.put(form);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    //推送项目
    public static void pushProjects() {

        // Works like pushForms but for projects: one blocking request per project not at status 9.
        ProjectDao projectDao = ProjectDao.getInstance();
        String uid = DsjApp.instance.getUid();
        List<ProjectBean> allProjects = projectDao.box.query((ProjectBean_.uid.equal(uid)).and(ProjectBean_.status.notEqual(9))).build().find();

        for (int i = 0; i < allProjects.size(); i++) {
            ProjectBean project = allProjects.get(i);

            PushProjectApi api = new PushProjectApi();
            // Every pushed project is sent with the default flag set to false.
            api.setDefault(false);
            api.setCode(project.getCode());
            api.setName(project.getName());
            api.setDesc(project.getDesc());
            api.setJoint(project.isJoint);

            api.setNotice(project.getNotice());
            api.setNoticeTime(project.getNoticeTime());

            api.setStatus(project.getStatus());
            api.setPid(project.getPid());
            api.uniqueId = project.getUniqueId();
            api.setCreateTime(project.getCreateTime());
            api.setUpdateTime(project.getUpdateTime());

            try {
                PushProjectApi.ResponseData response = new PostRequest(ApplicationLifecycle.getInstance())
                        .api(api)
                        .execute(new ResponseClass<HttpData<PushProjectApi.ResponseData>>() {
                        }).getData(); //同步请求，不会执行异步回调

                // A new project becomes 9 only when the server returns a non-empty pid. That pid
                // is then written onto each child form, so pushForms can send those forms.
                if (project.getStatus() == 0) {
                    if (response != null && !TextUtils.isEmpty(response.pid)) {
                        //保存云上的数据id
                        project.setPid(response.pid);
                        project.setStatus(9);

                        ProjectDao.getInstance().box.put(project);

                        List<FormBean> forms = project.getChildren();
                        for (FormBean formBean : forms) {
                            formBean.setPid(project.getPid());
                            FormDao.getInstance().box.put(formBean);
                        }

                    }


                } else if (project.getStatus() == -1) {
                    //项目删除，表单也删除
                    ProjectDao deleteDao = ProjectDao.getInstance();
                    // Child forms are deleted before the project row itself.
                    for (FormBean formBean : project.getChildren()) {
                        FormDao.getInstance().delete(formBean);
                    }
                    deleteDao.box.remove(project);
                } else if (project.getStatus() == 1) {
                    project.setStatus(9);
                    ProjectDao.getInstance().box.put(project);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //在后台线程中同步
    public static void syncInBackground(LifecycleOwner lifecycleOwner) {
        // Each call starts a separate plain thread running a TaskRunnable built with the given
        // lifecycle owner.
        Thread thread = new Thread(new TaskRunnable(lifecycleOwner));
        thread.start();
    }

}

/*
 * Holds app-wide observable state (base maps, layers, track data, project context, online and sync
 * flags, unread count and the logged-in user) together with the operations that load or persist
 * it. Network loads use EasyHttp requests whose callbacks first update local storage, either
 * ObjectBox boxes through the DAOs or SPUtils preferences, and then call super so the response
 * reaches the caller's callback. Preference keys go through Constant.withUserSuffix, so user must
 * hold a value before saving map state or custom layers, or before loadUnreadCount runs.
 * loadUserInfo instead writes one key with no suffix.
 */
package com.dravator.map;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dravator.map.base.BaseViewModel;
import com.dravator.map.bean.IndustryBean;
import com.dravator.map.gismap.ArcgisMapManager;
import com.dravator.map.gismap.bean.LayerInfoBean;
import com.dravator.map.http.model.HttpData;
import com.dravator.map.page.bean.BaseMapBean;
import com.dravator.map.project.api.ProjectMemberDataApi;
import com.dravator.map.project.api.ProjectTeamMemberApi;
import com.dravator.map.project.bean.CurrentOperateProject;
import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.bean.ProjectBean;
import com.dravator.map.project.bean.ProjectMemberBean;
import com.dravator.map.project.bean.ProjectMemberBean_;
import com.dravator.map.project.bean.RecordBean;
import com.dravator.map.project.dao.FormDao;
import com.dravator.map.project.dao.ProjectMemberDao;
import com.dravator.map.project.dao.RecordDao;
import com.dravator.map.trace.bean.RouteRecord;
import com.dravator.map.trace.bean.TrackPoint;
import com.dravator.map.user.api.MessageUnReadCountApi;
import com.dravator.map.user.api.ProjectApplyUnDealCountApi;
import com.dravator.map.user.api.UserInfoApi;
import com.dravator.map.user.bean.UserBean;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.GetRequest;
import com.hjq.http.request.PostRequest;
import com.kunminx.architecture.ui.callback.UnPeekLiveData;

import java.util.List;

/**
 * <pre>
 *     desc   : ViewModel : 基础数据
 * </pre>
 */

public class SharedViewModel extends BaseViewModel {
    // 历史底图列表
    public UnPeekLiveData<List<BaseMapBean>> baseMapList = new UnPeekLiveData<>();
    // 当前底图
    public UnPeekLiveData<BaseMapBean> currentBaseMap = new UnPeekLiveData<>();
    // 图层列表
    public UnPeekLiveData<List<LayerInfoBean>> customLayers = new UnPeekLiveData<>();
    // 轨迹线数据
    public UnPeekLiveData<RouteRecord> routeRecord = new UnPeekLiveData.Builder<RouteRecord>().setAllowNullValue(true).create();
    // 已采集的点位列表
    public UnPeekLiveData<List<TrackPoint>> trackPoints = new UnPeekLiveData<>();
    // 行业类型列表
    public UnPeekLiveData<List<IndustryBean>> industries = new UnPeekLiveData<>();
    // 行业类型选择器资源
    public UnPeekLiveData<List<IndustryBean>> industryOptions = new UnPeekLiveData<>();
    // 当前操作项目
    public UnPeekLiveData<CurrentOperateProject> currentProject = new UnPeekLiveData<>();
    // 当前编辑、新增项目
    public UnPeekLiveData<ProjectBean> project = new UnPeekLiveData.Builder<ProjectBean>().setAllowNullValue(true).create();
    // 在线状态
    public UnPeekLiveData<Boolean> isOnline = new UnPeekLiveData<>();
    // 消息数量
    public UnPeekLiveData<Integer> unreadCount = new UnPeekLiveData<>();
    // 是否正在同步数据
    public UnPeekLiveData<Boolean> isSyncing = new UnPeekLiveData<>();
    // 是否正在上传數據
    public UnPeekLiveData<Boolean> isUploading = new UnPeekLiveData<>();
    // 是否正在刷新項目列表
    public UnPeekLiveData<Boolean> isRefreshing = new UnPeekLiveData<>();
    // 登录用户信息
    public UnPeekLiveData<UserBean> user = new UnPeekLiveData<>();
    // 本地服务已启动
    public UnPeekLiveData<Boolean> localServerStarted = new UnPeekLiveData<>();


    /**
     * 加载项目成员
     *
     * @param project  项目
     * @param callback 回调
     */
    public void loadProjectMembers(ProjectBean project, HttpCallback<HttpData<List<ProjectMemberBean>>> callback) {
        // 发起网络请求
        ProjectTeamMemberApi api = new ProjectTeamMemberApi();
        // The same jointId drives both the request and the later deletion of the cached members.
        api.jointId = project.getJointId();
        new GetRequest(this).api(api).request(new HttpCallback<HttpData<List<ProjectMemberBean>>>(callback) {

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }

            @Override
            public void onSucceed(HttpData<List<ProjectMemberBean>> listHttpData) {
                // The data may be null or empty, and then the project ends with no cached members.
                List<ProjectMemberBean> memberBeans = listHttpData.getData();
                // 先删除项目离线存在的用户列表
                ProjectMemberDao.getInstance().box.query(ProjectMemberBean_.jointId.equal(project.getJointId())).build().remove();
                // 项目成员列表数据缓存
                if (memberBeans != null && memberBeans.size() > 0)
                    ProjectMemberDao.getInstance().box.put(memberBeans);
                // Runs after the cache is rewritten, so the caller's callback already sees the new
                // local members.
                super.onSucceed(listHttpData);
            }
        });
    }

    /**
     * 加载未读通知数量
     */
    public void loadUnreadCount() {
        // 获取登录信息
        if (!DsjApp.instance.getSharedViewModel().isOnline.getValue())
            return;
        // The timestamp sent to the server is the stored one, or the current time if none is
        // stored.
        MessageUnReadCountApi api = new MessageUnReadCountApi();
        long currentMessageRefreshTime = System.currentTimeMillis();
        // getLong returns the current time as its default when the key is absent. The equality
        // check below then detects that first call: at time T it stores T and sends T, and later
        // calls keep sending T because this method never overwrites an existing value.
        long lastMessageRefreshTimeStamp = SPUtils.getInstance().getLong(Constant.withUserSuffix("message_count_refresh_time"), currentMessageRefreshTime);
        // 接口请求传参
        api.setTimeStamp(lastMessageRefreshTimeStamp);
        // 首次请求时保存时间戳
        if (lastMessageRefreshTimeStamp == currentMessageRefreshTime)
            SPUtils.getInstance().put(Constant.withUserSuffix("message_count_refresh_time"), lastMessageRefreshTimeStamp, false);
        // 发起网络请求
        new GetRequest(this).api(api).request(new HttpCallback<HttpData<ProjectApplyUnDealCountApi.Response>>(null) {

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }

            @Override
            public void onSucceed(HttpData<ProjectApplyUnDealCountApi.Response> listHttpData) {
                super.onSucceed(listHttpData);
                if (listHttpData.getData() != null) {
                    // Publishes the server's count to unreadCount; a null data payload leaves the
                    // previous value.
                    unreadCount.setValue(listHttpData.getData().count);
                    int count = listHttpData.getData().count;
                }
            }
        });

    }

    /**
     * 保存地圖上的状态（底圖、图层数据）
     */
    public void saveMapState() {
        // 保存当前的底图
        BaseMapBean currentBaseMapTmep = currentBaseMap.getValue();
        // When a value is null nothing is written, so the previously stored JSON stays in place.
        if (currentBaseMapTmep != null)
            SPUtils.getInstance().put(Constant.withUserSuffix("basemap_current_layer_data"),
                    GsonUtils.toJson(currentBaseMapTmep), false);
        // 保存底图列表数据
        if (baseMapList.getValue() != null)
            SPUtils.getInstance().put(Constant.withUserSuffix("basemap_layers_data"),
                    GsonUtils.toJson(baseMapList.getValue()), false);
    }

    /**
     * 保存自定义图层数据
     */
    public void saveCustomMapData() {
        // When a value is null nothing is written, so the earlier custom_map_data JSON remains.
        List<LayerInfoBean> tmpLayers = customLayers.getValue();
        // 保存当前的自定义图层缓存
        if (tmpLayers != null)
            SPUtils.getInstance().put(Constant.withUserSuffix("custom_map_data"),
                    GsonUtils.toJson(tmpLayers), false);
    }

    /**
     * 切換底圖
     */
    public void selectBaseMap(BaseMapBean layer) {
        // Sets the current map first, then marks the matching entries in the list.
        currentBaseMap.setValue(layer);
        // 修改原数据
        List<BaseMapBean> maps = baseMapList.getValue();
        // Flags change on the list's existing objects in place. baseMapList itself is not set
        // again, so its observers receive no new value.
        if (maps != null) {
            for (int j = 0; j < maps.size(); j++) {
                // Ids match ignoring case, so "osm" and "OSM" both end selected, and every other
                // entry is cleared.
                if (maps.get(j).getId().equalsIgnoreCase(layer.getId()))
                    maps.get(j).setSelect(true);
                else
                    maps.get(j).setSelect(false);
            }
        }
    }

    /**
     * 同步表单记录到每张表上
     *
     * @param callback 回调
     */
    public void syncFormRecords(FormBean form, String timeStamp, HttpCallback<HttpData<List<RecordBean>>> callback) {
        // Copies the selection flag from the locally stored form, so the map refresh below follows
        // the saved state rather than the passed object.
        form.setSelect(FormDao.getInstance().findById(form.getId()).isSelect());
        String uid = null;

        ProjectMemberDataApi api = new ProjectMemberDataApi();
        api.setFid(form.getRemoteId());
        api.setUid(uid);
        // The wrapping callback forwards to the caller's callback through the super calls.
        new PostRequest(this).api(api).request(new HttpCallback<HttpData<List<RecordBean>>>(callback) {

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }

            @Override
            public void onSucceed(HttpData<List<RecordBean>> listHttpData) {
                List<RecordBean> recordBeans = listHttpData.getData();
                if (TextUtils.isEmpty(uid)) {
                    RecordDao.getInstance().countOtherUsersByParentId(form.getId());
                } else {
                    RecordDao.getInstance().countByUidAndParentId(uid, form.getId());
                }

                // Each server record becomes a new local row. Its server id moves to remoteId,
                // parentId points at the local form, and id 0 makes ObjectBox assign a fresh id on
                // put.
                for (RecordBean record : recordBeans) {
                    // 插入本地库
                    record.setRemoteId(record.getId());
                    record.setParentId(form.getId());
                    record.setId(0L);
                    // 后续查看记录修改状态、结束同步
                    record.setStatus(9);
                    RecordDao.getInstance().box.put(record);
                }
                // 地图图层刷新
                if (form.isSelect()) {
                    // Removing before showing redraws the form's layer with the newly stored
                    // records. Unselected forms are not drawn.
                    ArcgisMapManager.getInstance().removeForm(form);
                    ArcgisMapManager.getInstance().showForm(form);
                }
                // Called last, so the caller runs only after every record is stored and the map is
                // redrawn.
                super.onSucceed(listHttpData);
            }
        });
    }

    /**
     * 加载用户信息
     */
    public void loadUserInfo() {
        // 获取用户信息
        new GetRequest(ApplicationLifecycle.getInstance())
                .api(new UserInfoApi())
                .request(new HttpCallback<HttpData<UserBean>>(null) {
                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }

                    @Override
                    public void onSucceed(HttpData<UserBean> userBeanHttpData) {
                        super.onSucceed(userBeanHttpData);
                        if (userBeanHttpData != null && userBeanHttpData.getData() != null) {
                            // The fetched profile is applied only when a user is already held. Its
                            // token is copied from that user because the profile replaces the
                            // whole stored object.
                            UserBean currentUser = user.getValue();
                            if (currentUser != null) {
                                userBeanHttpData.getData().setToken(currentUser.getToken());
                                user.setValue(userBeanHttpData.getData());
                                // This key has no uid suffix, and true commits synchronously,
                                // unlike the other writes.
                                SPUtils.getInstance().put("user_data_v2",
                                        GsonUtils.toJson(userBeanHttpData.getData()), true);
                            }
                        }
                    }
                });
    }

}

/*
 * Launches app screens from taps, with one shared listener per destination held in a static field
 * and told apart by index. onClick maps each index to one action. Most indexes start an activity
 * class through ActivityUtils, index 2 recentres the map's location display, and index 16 does
 * nothing. The listeners keep no state besides index, so one instance can serve any number of
 * views.
 */
package app.click;

import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.esri.arcgisruntime.mapping.view.LocationDisplay;
import com.dravator.library_camera.CameraSettingActivity;
import com.dravator.map.MainActivity;
import com.dravator.map.download.DownloadListActivity;
import com.dravator.map.page.DrawListActivity;
import com.dravator.map.page.ExportFileListActivity;
import com.dravator.map.page.ImportFileActivity;
import com.dravator.map.page.MapSettingActivity;
import com.dravator.map.project.CloudSpaceActivity;
import com.dravator.map.project.FormTemplateListActivity;
import com.dravator.map.project.ProjectListActivity;
import com.dravator.map.trace.TraceListActivity;
import com.dravator.map.trace.TraceStartActivity;
import com.dravator.map.user.AboutMeActivity;
import com.dravator.map.user.GrowthRecordActivity;
import com.dravator.map.user.PersonInfoActivity;
import com.dravator.map.user.UserLevelActivity;
import com.dravator.map.user.UserMessageActivity;

public final class NavigationClickListener implements View.OnClickListener {

    /**
     * Each constant's constructor argument must match its case in onClick. The names are only
     * labels: firstSelectIndustry (17) starts MainActivity, and remoteFormPreview (16) does
     * nothing.
     */
    public static final NavigationClickListener cameraSettings = new NavigationClickListener(0);
    public static final NavigationClickListener traceStart = new NavigationClickListener(1);
    public static final NavigationClickListener locateRecenter = new NavigationClickListener(2);
    public static final NavigationClickListener personInfo = new NavigationClickListener(3);
    public static final NavigationClickListener cloudSpace = new NavigationClickListener(4);
    public static final NavigationClickListener userLevel = new NavigationClickListener(5);
    public static final NavigationClickListener downloadList = new NavigationClickListener(6);
    public static final NavigationClickListener mapSettings = new NavigationClickListener(7);
    public static final NavigationClickListener userMessage = new NavigationClickListener(8);
    public static final NavigationClickListener drawList = new NavigationClickListener(9);
    public static final NavigationClickListener projectList = new NavigationClickListener(10);
    public static final NavigationClickListener formTemplateList = new NavigationClickListener(11);
    public static final NavigationClickListener traceList = new NavigationClickListener(12);
    public static final NavigationClickListener importFile = new NavigationClickListener(13);
    public static final NavigationClickListener exportFileList = new NavigationClickListener(14);
    public static final NavigationClickListener aboutMe = new NavigationClickListener(15);
    public static final NavigationClickListener remoteFormPreview = new NavigationClickListener(16);
    public static final NavigationClickListener firstSelectIndustry = new NavigationClickListener(17);
    public static final NavigationClickListener growthRecord = new NavigationClickListener(18);

    /**
     * Set once at construction; any index outside 0 to 17 goes to the default branch.
     */
    public final int index;

    /**
     * Because the constructor is public, extra instances can be made with any index, and each
     * behaves exactly like the shared constant with the same index.
     */
    public NavigationClickListener(int index) {
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        // ActivityUtils.startActivity(Class) launches from the current top activity, or from the
        // application context when there is none, so these cases never use the clicked view's
        // context.
        switch (index) {
            case 0:
                // 相机设置
                ActivityUtils.startActivity(CameraSettingActivity.class);
                break;
            case 1:
                // 开始轨迹采集
                ActivityUtils.startActivity(TraceStartActivity.class);
                break;
            case 2:
                // 重新定位到当前位置
                MainActivity mainActivity = (MainActivity) ActivityUtils.getTopActivity();
                // RECENTER makes the LocationDisplay move the map back to the current location and
                // recentre it again whenever the location nears the edge of the view.
                mainActivity.arcgisLocation.setAutoPanMode(LocationDisplay.AutoPanMode.RECENTER);
                break;
            case 3:
                // 个人信息
                ActivityUtils.startActivity(PersonInfoActivity.class);
                break;
            case 4:
                // 网盘空间
                ActivityUtils.startActivity(CloudSpaceActivity.class);
                break;
            case 5:
                // 用户等级
                ActivityUtils.startActivity(UserLevelActivity.class);
                break;
            case 6:
                // 下载列表
                ActivityUtils.startActivity(DownloadListActivity.class);
                break;
            case 7:
                // 地图设置
                ActivityUtils.startActivity(MapSettingActivity.class);
                break;
            case 8:
                // 消息中心
                ActivityUtils.startActivity(UserMessageActivity.class);
                break;
            case 9:
                // 草图列表
                ActivityUtils.startActivity(DrawListActivity.class);
                break;
            case 10:
                // 项目列表
                ActivityUtils.startActivity(ProjectListActivity.class);
                break;
            case 11:
                // 表单模板
                ActivityUtils.startActivity(FormTemplateListActivity.class);
                break;
            case 12:
                // 轨迹记录
                ActivityUtils.startActivity(TraceListActivity.class);
                break;
            case 13:
                // 导入文件
                ActivityUtils.startActivity(ImportFileActivity.class);
                break;
            case 14:
                // 导出文件列表
                ActivityUtils.startActivity(ExportFileListActivity.class);
                break;
            case 15:
                // 关于我们
                ActivityUtils.startActivity(AboutMeActivity.class);
                break;
            case 16:
                // 不做任何操作
                break;
            case 17:
                // 进入主页
                ActivityUtils.startActivity(MainActivity.class);
                break;
            // Handles index 18 and every value not listed above, including negatives.
            default:
                // 成长记录
                ActivityUtils.startActivity(GrowthRecordActivity.class);
        }
    }
}

package com.dravator.map;

import android.os.Environment;

import androidx.core.content.FileProvider;

import com.alvelin.core.location.LocationController;
import com.blankj.utilcode.util.ClickUtils;
import com.dravator.map.base.AppStatusManager;
import com.dravator.map.dao.GeometryDao;
import com.dravator.map.dao.ImportDao;
import com.dravator.map.dao.TrackDao;
import com.dravator.map.download.dao.DownloadTileDao;
import com.dravator.map.download.executor.DownloadTileUtils;
import com.dravator.map.download.executor.TileExecutorPool;
import com.dravator.map.gismap.ArcgisMapManager;
import com.dravator.map.oldData.MapDatabaseHelper;
import com.dravator.map.oldData.WorkDatabaseHelper;
import com.dravator.map.oldData.dao.ExternalDataDao;
import com.dravator.map.oldData.dao.TrackerDao;
import com.dravator.map.project.dao.AnnotationDao;
import com.dravator.map.project.dao.FieldDao;
import com.dravator.map.project.dao.FormDao;
import com.dravator.map.project.dao.FormTemplateDao;
import com.dravator.map.project.dao.ProjectDao;
import com.dravator.map.project.dao.ProjectMemberDao;
import com.dravator.map.project.dao.RecordDao;
import com.dravator.map.utils.ClickDoubleUtils;

import java.lang.reflect.Field;
import java.util.Map;

import org.robolectric.shadows.ShadowEnvironment;

/**
 * The app's process-wide state, which Robolectric keeps from one test to the next while each test gets a new
 * application (and the app a new object store): every fixture starts from here.
 */
public final class AppStatics {

    private AppStatics() {
    }

    /**
     * Shared storage mounted; singletons made again for the current application; the last tap long past, as between
     * two users' sessions.
     */
    public static void reset() {
        // the app's paths start at the shared storage: mounted, it lies in the test's sandbox, not at /
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ProjectDao.instance = null;
        FormDao.instance = null;
        RecordDao.instance = null;
        FormTemplateDao.instance = null;
        FieldDao.instance = null;
        AnnotationDao.instance = null;
        ProjectMemberDao.instance = null;
        GeometryDao.instance = null;
        TrackDao.instance = null;
        ImportDao.instance = null;
        DownloadTileDao.instance = null;
        TrackerDao.instance = null;
        ExternalDataDao.instance = null;
        WorkDatabaseHelper.instance = null;
        WorkDatabaseHelper.database = null;
        MapDatabaseHelper.instance = null;
        MapDatabaseHelper.database = null;
        ArcgisMapManager.instance = null;
        AppStatusManager.instance = null;
        DownloadTileUtils.instance = null;
        TileExecutorPool.instance = null;
        LocationController controller = LocationController.getInstance();
        controller.provider = null;
        controller.listeners.clear();
        controller.currentLocation = null;
        controller.lastLocation = null;
        controller.locationMode = null;
        ClickDoubleUtils.lastClickId = -1;
        ClickDoubleUtils.lastClickTime = 0;
        try {
            // FileProvider keeps the folders it shares per authority for the process: an earlier test's are gone.
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
            // the debounced buttons' shared flag, set again by a delayed task that an earlier test's looper dropped
            Field enabled = ClickUtils.OnDebouncingClickListener.class.getDeclaredField("mEnabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}

/*
 * Packs one of eleven deferred actions into a Runnable. Each constructor fixes type to a number
 * from 0 to 10 and stores its two arguments in obj and obj2. run() then switches on type and casts
 * them back to act. The actions include forwarding errors or results to callbacks, setting a ready
 * value on an activity's views, zipping an export file, writing a form template as JSON, pushing
 * sync data, and updating the record box. Several cases hand a follow-up task to
 * ThreadUtils.runOnUiThread to report back.
 */
package app.gismap.task;

import android.graphics.Bitmap;
import android.webkit.WebView;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol;
import com.dravator.map.MainActivity;
import com.dravator.map.databinding.ActivityMapSettingBinding;
import com.dravator.map.databinding.ActivityProjectTeamCodeBindingImpl;
import com.dravator.map.export.ExportFormUtils;
import com.dravator.map.gismap.callback.LoadOverlayCallback;
import com.dravator.map.gismap.layer.kml.YKmlLayer;
import com.dravator.map.gismap.location.ArcgisCustomLocation;
import com.dravator.map.gismap.server.AsyncCall;
import com.dravator.map.http.UploadFileUtils;
import com.dravator.map.page.ExportFileListActivity;
import com.dravator.map.page.MapSettingActivity;
import com.dravator.map.page.bean.FileBean;
import com.dravator.map.project.FormTemplateListActivity;
import com.dravator.map.project.ProjectTeamCodeActivity;
import com.dravator.map.project.SyncUtils;
import com.dravator.map.project.bean.FormTemplateBean;
import com.dravator.map.project.dao.RecordDao;
import com.dravator.map.project.utils.SyncDataCallback;
import com.dravator.map.utils.FilePathUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.alvelin.core.base.BaseActivity;

import app.draw.listener.ExportFinishTask;

import app.dispatch.CompleteCallbackTask;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.dispatch2.MiscCleanupTask;

import callback.AsyncCallValueCallback;

import org.json.JSONException;

public final class CallbackTask implements Runnable {
    // Selects which action run() performs
    public final int type;
    /**
     * Receiver of the action: the callback, layer, location, activity, lifecycle owner or first id
     * list given to the constructor.
     */
    public final Object obj;
    /**
     * Payload for the action: the exception, symbol, script, result text, bean, bitmap, sync
     * callback or second id list given to the constructor.
     */
    public final Object obj2;

    @Override
    public final void run() {
        // There is no default branch, so a type outside 0 to 10 would make run() do nothing; every
        // constructor sets a value in range.
        switch (type) {
            // Passes only the JSONException's message to onError, so a null message reaches the
            // callback as null.
            case 0: {
                ((LoadOverlayCallback) obj).onError(((JSONException) this.obj2).getMessage());
                return;
            }
            case 1: {
                YKmlLayer yKmlLayer = (YKmlLayer) obj;
                Exception e = (Exception) this.obj2;
                // Appending an empty string turns a null message into the text "null", so onError
                // here never receives null.
                yKmlLayer.loadOverlayCallback.onError(e.getMessage() + "");
                return;
            }
            case 2: {
                ArcgisCustomLocation location = (ArcgisCustomLocation) obj;
                // Both settings go to the same locationDisplay: the given symbol becomes the
                // heading marker and accuracy display is turned off.
                location.locationDisplay.setHeadingSymbol((PictureMarkerSymbol) this.obj2);
                location.locationDisplay.setShowAccuracy(false);
                return;
            }
            case 3: {
                AsyncCall asyncCall = (AsyncCall) obj;
                String script = (String) this.obj2;
                // Throws NullPointerException at once if asyncCall is null, before it could be
                // wrapped in the value callback.
                Objects.requireNonNull(asyncCall);
                // Reads the static WebView on MainActivity. When it is null the script is dropped
                // and asyncCall never gets a value. Otherwise the script's result is delivered
                // through AsyncCallValueCallback.
                WebView webView = MainActivity.webView;
                if (webView != null) {
                    webView.evaluateJavascript(script, new AsyncCallValueCallback(asyncCall));
                    return;
                }
                return;
            }
            // Hands the upload result string straight to the callback's success.
            case 4: {
                ((UploadFileUtils.UploadCallback) obj).success((String) this.obj2);
                return;
            }
            case 5: {
                ExportFileListActivity exportFileListActivity = (ExportFileListActivity) obj;
                FileBean fileBean = (FileBean) this.obj2;
                int defaultIndex = ExportFileListActivity.DEFAULT_FLAG;
                // The archive is written beside the source with .zip appended to the full name,
                // for example /x/out.csv becomes /x/out.csv.zip.
                File file = new File(fileBean.getPath());
                File parentFile = file.getParentFile();
                String name = file.getName();
                File zipFile = new File(parentFile + File.separator + name + ".zip");
                try {
                    // The 0 task is posted only when zipFile reports success. An IOException is
                    // printed and swallowed.
                    if (ZipUtils.zipFile(file, zipFile)) {
                        ThreadUtils.runOnUiThread(new ExportFinishTask(exportFileListActivity, 0));
                    }
                }
                catch (IOException iOException) {
                    iOException.printStackTrace();
                }
                // The 1 task is posted after every attempt, whether the zip succeeded, returned
                // false or threw, and follows the 0 task when there is one.
                ThreadUtils.runOnUiThread(new ExportFinishTask(exportFileListActivity, 1));
                return;
            }
            case 6: {
                MapSettingActivity mapSettingActivity = (MapSettingActivity) obj;
                String text = (String) this.obj2;
                int defaultId = MapSettingActivity.defaultId;
                // Returns without touching the binding once the activity is finishing. Otherwise
                // the clearCache row's right-hand text is set to the given string.
                if (mapSettingActivity.isFinishing()) {
                    return;
                }
                ((ActivityMapSettingBinding) mapSettingActivity.binding).clearCache.setRightText(text);
                return;
            }
            case 7: {
                FormTemplateListActivity formTemplateListActivity = (FormTemplateListActivity) obj;
                FormTemplateBean formTemplateBean = (FormTemplateBean) this.obj2;
                int noIndex = FormTemplateListActivity.NO_INDEX;
                Objects.requireNonNull(formTemplateListActivity);
                // A null bean skips the write but still falls through to the toast and the
                // analytics event below.
                if (formTemplateBean != null) {
                    String json = new Gson().toJson(formTemplateBean);
                    // For a template named Survey, the target is <external
                    // storage>/dsj/Survey.form. That path goes through
                    // FilePathUtils.getUniqueFile, and its result is the file written.
                    String dirPath = PathUtils.getExternalStoragePath() + File.separator + "dsj";
                    String content = json;
                    File file = FilePathUtils.getUniqueFile(new File(dirPath, formTemplateBean.getName() + ".form"));
                    try {
                        ExportFormUtils.writeUtf8File(content, file.toString());
                        file.getPath();
                    }
                    catch (IOException iOException) {
                        // A write failure returns here, so neither the toast nor the event is
                        // sent.
                        iOException.printStackTrace();
                        return;
                    }
                }
                ThreadUtils.runOnUiThread(MiscCleanupTask.showExportToast);
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("exportData", "exportDataForm");
                // Sends Um_Event_Export with exportData=exportDataForm on every run unless writing
                // the file failed.
                MobclickAgent.onEventObject(formTemplateListActivity, "Um_Event_Export", hashMap);
                return;
            }
            case 8: {
                // Sets the given bitmap into codeImage on the activity's binding. Unlike case 6,
                // there is no check for a finishing activity.
                BaseActivity projectTeamCodeActivity = (ProjectTeamCodeActivity) obj;
                Bitmap bitmap = (Bitmap) this.obj2;
                int zeroIndex = ProjectTeamCodeActivity.zeroIndex;
                ((ActivityProjectTeamCodeBindingImpl) projectTeamCodeActivity.binding).codeImage.setImageBitmap(bitmap);
                return;
            }
            case 9: {
                LifecycleOwner lifecycleOwner = (LifecycleOwner) obj;
                SyncDataCallback syncDataCallback = (SyncDataCallback) this.obj2;
                // Projects are pushed before forms. The completion task is posted only after
                // both calls return, and lifecycleOwner is not read here.
                SyncUtils.pushProjects();
                SyncUtils.pushForms();
                ThreadUtils.runOnUiThread(new CompleteCallbackTask(syncDataCallback, 0));
                return;
            }
            case 10: {
                List usualIds = (List) obj;
                List needIds = (List) this.obj2;
                // Each list is checked on its own, and an empty list skips its box call. The first
                // list is put and the second removed.
                if (usualIds.size() > 0) {
                    RecordDao.getInstance().box.put(usualIds);
                }
                if (needIds.size() > 0) {
                    RecordDao.getInstance().box.remove(needIds);
                    return;
                }

                return;
            }
        }
    }

    /**
     * Type 9: runs both sync pushes, then completes syncDataCallback on the UI thread.
     */
    public CallbackTask(LifecycleOwner lifecycleOwner, SyncDataCallback syncDataCallback) {
        this.type = 9;
        this.obj = lifecycleOwner;
        this.obj2 = syncDataCallback;
    }

    /**
     * Type 0 keeps the exception itself, so run() reads its message only when it executes.
     */
    public CallbackTask(LoadOverlayCallback loadOverlayCallback, JSONException jsonException) {
        this.type = 0;
        this.obj = loadOverlayCallback;
        this.obj2 = jsonException;
    }

    public CallbackTask(YKmlLayer yKmlLayer, Exception exception) {
        this.type = 1;
        this.obj = yKmlLayer;
        this.obj2 = exception;
    }

    public CallbackTask(ArcgisCustomLocation location, PictureMarkerSymbol symbol) {
        this.type = 2;
        this.obj = location;
        this.obj2 = symbol;
    }

    /**
     * Type 3: the script is evaluated in MainActivity's WebView if one exists.
     */
    public CallbackTask(AsyncCall asyncCall, String script) {
        this.type = 3;
        this.obj = asyncCall;
        this.obj2 = script;
    }

    public CallbackTask(UploadFileUtils.UploadCallback uploadCallback, String result) {
        this.type = 4;
        this.obj = uploadCallback;
        this.obj2 = result;
    }

    /**
     * Type 5: the path in fileBean names the file to zip.
     */
    public CallbackTask(ExportFileListActivity exportFileListActivity, FileBean fileBean) {
        this.type = 5;
        this.obj = exportFileListActivity;
        this.obj2 = fileBean;
    }

    public CallbackTask(MapSettingActivity mapSettingActivity, String text) {
        this.type = 6;
        this.obj = mapSettingActivity;
        this.obj2 = text;
    }

    public CallbackTask(FormTemplateListActivity formTemplateListActivity, FormTemplateBean formTemplateBean) {
        this.type = 7;
        this.obj = formTemplateListActivity;
        this.obj2 = formTemplateBean;
    }

    public CallbackTask(ProjectTeamCodeActivity projectTeamCodeActivity, Bitmap bitmap) {
        this.type = 8;
        this.obj = projectTeamCodeActivity;
        this.obj2 = bitmap;
    }

    /**
     * The two id lists feed case 10: list goes to box.put and list2 goes to box.remove.
     */
    public CallbackTask(List list, List list2) {
        this.type = 10;
        this.obj = list;
        this.obj2 = list2;
    }
}

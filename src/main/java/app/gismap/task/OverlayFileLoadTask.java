/*
 * Loads a GPX file or a zipped shapefile into a YGraphicsOverlay and reports the outcome to a
 * LoadOverlayCallback through ThreadUtils.runOnUiThread. Type 0 goes to GpxOverlayUtils. Any other
 * type opens the archive, retrying with GBK entry names after a malformed-name error. For each
 * .shp entry outside __MACOSX, it gathers the matching .dbf, .prj and .shx streams and adds the
 * built Shapefile to the overlay. Failures post an ErrorNotifyTask, and completion posts an
 * OverlayLoadTask.
 */
package app.gismap.task;

import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.dravator.map.bean.GeometryStyle;
import com.dravator.map.gismap.callback.LoadOverlayCallback;
import com.dravator.map.gismap.layer.GpxOverlayUtils;
import com.dravator.map.gismap.layer.ShapeOverlayUtils;
import com.dravator.map.gismap.layer.YGraphicsOverlay;
import com.jummyshapefile.shapefile.Shapefile;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Runnable that fills overlay from file and then gives an OverlayLoadTask to
 * ThreadUtils.runOnUiThread, so the callback hears about the result.
 */
public final class OverlayFileLoadTask implements Runnable {
    // 0 loads a GPX file, anything else loads a zipped shapefile
    public final int type;
    public final LoadOverlayCallback callback;
    public final File file;
    /**
     * Filled in place by the loaders; the same instance is then passed to the callback.
     */
    public final YGraphicsOverlay overlay;

    @Override
    public final void run() {
        if (this.type == 0) {
            try {
                // Read errors post ErrorNotifyTask type 0 and XML parse errors post type 1.
                // Success posts OverlayLoadTask type 1, which calls onOverlayLoaded without
                // checking for null.
                GpxOverlayUtils.loadGpx(file, GeometryStyle.createDefault(), overlay);
            }
            catch (IOException iOException) {
                iOException.printStackTrace();
                ThreadUtils.runOnUiThread(new ErrorNotifyTask(callback, 0));
                return;
            }
            catch (XmlPullParserException xmlPullParserException) {
                xmlPullParserException.printStackTrace();
                ThreadUtils.runOnUiThread(new ErrorNotifyTask(callback, 1));
                return;
            }
            ThreadUtils.runOnUiThread(new OverlayLoadTask(callback, overlay, 1));
            return;
        }
        ZipFile zipFile = null;
        List<String> entryNames = null;
        try {
            // If either call throws, zipFile stays null unless the GBK retry below opens the
            // archive. In that case entryNames is replaced by the GBK list.
            entryNames = ZipUtils.getFilesPath(file);
            zipFile = new ZipFile(file);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            String message = exception.getMessage();
            // Entry names not in UTF-8: reopen the archive with GBK names
            if (!TextUtils.isEmpty(message) && message.toLowerCase().startsWith("malformed") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                ArrayList<String> gbkEntryNames = new ArrayList<String>();
                entryNames = gbkEntryNames;
                try {
                    zipFile = new ZipFile(file, Charset.forName("GBK"));
                }
                catch (IOException iOException) {
                    iOException.printStackTrace();
                }
                if (zipFile != null) {
                    Enumeration<? extends ZipEntry> enumeration = zipFile.entries();
                    while (enumeration.hasMoreElements()) {
                        // Backslashes become slashes, so a name such as dir\roads.shp is stored as
                        // dir/roads.shp.
                        String entryName = enumeration.nextElement().getName().replace("\\", "/");
                        if (entryName.contains("../")) {
                            gbkEntryNames.add(entryName);
                            continue;
                        }
                        gbkEntryNames.add(entryName);
                    }
                }
            }
        }
        // An archive that could not be opened, under either kind of name, is a failed load.
        if (zipFile == null) {
            ThreadUtils.runOnUiThread(new ErrorNotifyTask(callback, 0));
            return;
        }
        if (entryNames != null && zipFile != null) {
            for (int index = 0; index < entryNames.size(); ++index) {
                // Only names ending in .shp, in any letter case, are loaded, and names starting
                // with __macosx in any case are skipped.
                if (!entryNames.get(index).toLowerCase().endsWith(".shp") || entryNames.get(index).toLowerCase().startsWith("__macosx")) continue;
                String entryPath = entryNames.get(index);
                // 46 is the char code of '.', so the extension is dropped: dir/roads.shp gives
                // dir/roads, and the companions are looked up as dir/roads.dbf, .prj and .shx with
                // lowercase extensions.
                int dotIndex = entryPath.lastIndexOf(46);
                String baseName = dotIndex > -1 ? entryPath.substring(0, dotIndex) : entryPath;
                try {
                    InputStream shpStream = zipFile.getInputStream(zipFile.getEntry(entryPath));
                    // A missing .dbf, .prj or .shx shows a toast and breaks out of the whole loop,
                    // so later .shp entries are not read. The run still ends in the final
                    // OverlayLoadTask with whatever was added before.
                    if (zipFile.getEntry(baseName + ".dbf") == null) {
                        ToastUtils.showShort("shape压缩包中必须包含dbf文件");
                        break;
                    }
                    InputStream dbfStream = zipFile.getInputStream(zipFile.getEntry(baseName + ".dbf"));
                    if (zipFile.getEntry(baseName + ".prj") == null) {
                        ToastUtils.showShort("shape压缩包中必须包含prj文件");
                        break;
                    }
                    InputStream prjStream = zipFile.getInputStream(zipFile.getEntry(baseName + ".prj"));
                    if (zipFile.getEntry(baseName + ".shx") == null) {
                        ToastUtils.showShort("shape压缩包中必须包含shx文件");
                        break;
                    }
                    InputStream shxStream = zipFile.getInputStream(zipFile.getEntry(baseName + ".shx"));
                    // The streams are passed in the order shp, shx, dbf, prj, which differs from
                    // the order in which they were opened.
                    Shapefile shapefile = new Shapefile(shpStream, shxStream, dbfStream, prjStream);
                    ShapeOverlayUtils.addShapefileToOverlay(shapefile, overlay);
                }
                catch (IOException iOException) {
                    // The callback gets an error even if earlier shapefiles were already added to
                    // overlay.
                    iOException.printStackTrace();
                    closeQuietly(zipFile);
                    ThreadUtils.runOnUiThread(new ErrorNotifyTask(callback, 0));
                    return;
                }
            }
        }
        closeQuietly(zipFile);
        // Reached on every shapefile path except an unopened archive or an entry IOException,
        // which returned above. The type 3 task reports a null overlay as an error and any other
        // overlay as loaded.
        ThreadUtils.runOnUiThread(new OverlayLoadTask(overlay, callback));
    }

    /**
     * Ignores null and only prints an IOException from close, so a close failure does not stop the
     * report that follows.
     */
    private static void closeQuietly(ZipFile zipFile) {
        if (zipFile == null) {
            return;
        }
        try {
            zipFile.close();
        }
        catch (IOException iOException) {
            iOException.printStackTrace();
        }
    }

    public OverlayFileLoadTask(final File file, final YGraphicsOverlay overlay, final LoadOverlayCallback callback, int type) {
        this.type = type;
        this.file = file;
        this.overlay = overlay;
        this.callback = callback;
    }
}

/*
 * Loads a KML document for a layer and reports completion through the layer's callback, with kind
 * choosing the step. Kind 0 reads the file at layer.url, either directly as KML or as a zip
 * archive. In the zip case, PNG entries go into layer.bitmapCache and KML/KMZ entries are parsed
 * into layer.kml. The parsed feature then goes to processFeature along with the overlay. Kind 0
 * then posts a kind 1 copy of itself through ThreadUtils.runOnUiThread, and that copy just calls
 * onOverlayLoaded with the overlay.
 */
package kml.loading;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.blankj.utilcode.util.ThreadUtils;
import com.dravator.library_kml.simplekml.Serializer;
import com.dravator.library_kml.simplekml.model.Kml;
import com.dravator.map.gismap.layer.YGraphicsOverlay;
import com.dravator.map.gismap.layer.kml.YKmlLayer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Objects;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import app.gismap.task.CallbackTask;

public final class KmlLoadTask implements Runnable {
    public final int kind;
    public final YKmlLayer layer;
    public final YGraphicsOverlay overlay;

    public KmlLoadTask(YKmlLayer layer, YGraphicsOverlay overlay, int kind) {
        this.kind = kind;
        this.layer = layer;
        this.overlay = overlay;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Objects.requireNonNull(layer);
                // A missing file skips all parsing but still falls through to the completion post
                // below.
                final File file = new File(layer.url);
                if (file.exists()) {
                    final Serializer serializer = new Serializer();
                    try {
                        InputStream inputStream = null;
                        // Only these two exact suffixes count as plain KML: "a.kml" and "A.KML"
                        // are parsed directly, while "a.Kml" or "a.kmz" is opened as a zip.
                        if (layer.url.endsWith("kml") || layer.url.endsWith("KML")) {
                            layer.kml = serializer.read(file);
                        }
                        else {
                            try (final ZipFile zipFile = new ZipFile(file);
                                 final ZipInputStream zipInputStream = new ZipInputStream(new FileInputStream(file))) {
                            while (true) {
                                final ZipEntry nextEntry = zipInputStream.getNextEntry();
                                if (nextEntry == null) {
                                    break;
                                }
                                final String name = nextEntry.getName();
                                // Suffixes are matched case-sensitively. Each KML or KMZ entry is
                                // parsed and replaces layer.kml, so the last one in the archive
                                // wins, and entries that are neither these nor PNG are skipped.
                                if (!name.endsWith("kml") && !name.endsWith("kmz")) {
                                    if (!name.endsWith("png")) {
                                        continue;
                                    }
                                    final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                                    final byte[] array = new byte[512];
                                    int read;
                                    // ZipInputStream.read returns -1 at the end of the current
                                    // entry, so this loop copies just that entry; for example, a
                                    // 1300-byte image arrives as 512, 512 and 276 bytes.
                                    while (true) {
                                        read = zipInputStream.read(array);
                                        if (read == -1) {
                                            break;
                                        }
                                        byteArrayOutputStream.write(array, 0, read);
                                    }
                                    byteArrayOutputStream.flush();
                                    byteArrayOutputStream.close();
                                    final InputStream byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
                                    final Bitmap decodeStream = BitmapFactory.decodeStream(byteArrayInputStream);
                                    byteArrayInputStream.close();
                                    // Entries whose bytes BitmapFactory cannot decode come back as
                                    // null and are skipped rather than cached.
                                    if (decodeStream == null) {
                                        continue;
                                    }
                                    // 宽度超过 1080 的图片不缓存
                                    if (decodeStream.getWidth() > 1080) {
                                        // The oversized bitmap is never cached, so its pixel
                                        // memory is released here.
                                        decodeStream.recycle();
                                        continue;
                                    }
                                    // Keyed by the entry's full path inside the archive, as
                                    // returned by getName.
                                    layer.bitmapCache.put(name, decodeStream);
                                }
                                else {
                                    // The entry is read through the ZipFile handle, leaving the
                                    // ZipInputStream free for getNextEntry to move on to the next
                                    // entry.
                                    inputStream = zipFile.getInputStream(nextEntry);
                                    layer.kml = serializer.read(inputStream);
                                }
                            }
                            zipInputStream.close();
                            inputStream.close();
                            }
                        }
                        final Kml kml = layer.kml;
                        if (kml != null) {
                            // Runs only when layer.kml is non-null after parsing.
                            layer.processFeature(kml.getFeature(), overlay);
                        }
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                        if (layer.loadOverlayCallback != null) {
                            // The error callback is posted in addition to the completion post
                            // below, not instead of it, so a failed load still reaches
                            // onOverlayLoaded.
                            ThreadUtils.runOnUiThread(new CallbackTask(layer, ex));
                        }
                    }
                }
                if (layer.loadOverlayCallback != null) {
                    // The completion task is posted before the layer's caches are cleared; it only
                    // uses the overlay, so clearing layer state here does not affect it.
                    ThreadUtils.runOnUiThread(new KmlLoadTask(layer, overlay, 1));
                    layer.bitmapCache.clear();
                    layer.styleSelectorMap.clear();
                    layer.kml = null;
                    return;
                }
                break;
            default:
                // Reached on the UI thread when kind 0 posts this copy; it calls
                // loadOverlayCallback without a null check, relying on kind 0 having seen it
                // non-null before posting.
                layer.loadOverlayCallback.onOverlayLoaded(overlay);
                break;
        }
    }
}

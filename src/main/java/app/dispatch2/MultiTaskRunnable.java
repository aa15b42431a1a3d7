/*
 * Runs one of three background jobs, chosen by the constructor used: mode 7 writes form records
 * and their pictures to a CSV file, mode 8 packs a form and its records with their pictures into a
 * zipped .dsj file, and mode 9 loads a GPX file into a map overlay. The four Object fields hold
 * each job's inputs, and run casts them back according to mode. run does its file work on the
 * calling thread. Results reach the caller's callback mostly by posting to the UI thread through
 * ThreadUtils.runOnUiThread, while some CSV failures call the callback directly.
 */
package app.dispatch2;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.dravator.map.DsjApp;
import com.dravator.map.bean.GeometryStyle;
import com.dravator.map.export.CsvUtils;
import com.dravator.map.export.EasyCsv;
import com.dravator.map.export.ExportFormDsjUtils;
import com.dravator.map.export.ResultCallback;
import com.dravator.map.export.bean.DsjBean;
import com.dravator.map.gismap.callback.LoadOverlayCallback;
import com.dravator.map.gismap.layer.GpxOverlayUtils;
import com.dravator.map.gismap.layer.YGraphicsOverlay;
import com.dravator.map.project.bean.FormBean;
import com.dravator.map.project.bean.RecordBean;
import com.dravator.map.utils.FilePathUtils;
import com.dravator.map.utils.MapJsonObjUtils;
import com.alvelin.library_imageloader.ImageLoader;
import com.alvelin.library_yform.FormConstacts;
import com.alvelin.library_yform.entity.FormEntity;
import com.alvelin.library_yform.entity.PictureEntity;
import com.alvelin.library_yform.entity.StructureEntity;

import app.gismap.task.ErrorNotifyTask;
import app.gismap.task.OverlayLoadTask;
import app.tasks.EventRunnable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.xmlpull.v1.XmlPullParserException;

public final class MultiTaskRunnable implements Runnable {
    /**
     * Chooses the job in run. Only the constructors set it, to 7, 8 or 9, so the switch always
     * reaches one case.
     */
    public final /* synthetic */ int mode;
    /**
     * In modes 7 and 8, the export name used for folder and file names; in mode 9, the GPX File.
     */
    public final /* synthetic */ Object firstArg;
    /**
     * In modes 7 and 8, the list of RecordBean items; in mode 9, the GeometryStyle.
     */
    public final /* synthetic */ Object secondArg;
    /**
     * The template JSON string in mode 7, the FormBean in mode 8, and the target overlay in mode
     * 9.
     */
    public final /* synthetic */ Object thirdArg;
    /**
     * The callback that receives the result or error; its type depends on mode.
     */
    public final /* synthetic */ Object fourthArg;

    /**
     * Builds a GPX load job: the file is parsed into the overlay with the style, and the callback
     * is told about errors and completion.
     */
    public /* synthetic */ MultiTaskRunnable(File firstArg, GeometryStyle secondArg, YGraphicsOverlay thirdArg, LoadOverlayCallback fourthArg) {
        this.mode = 9;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
    }

    /**
     * Builds a .dsj export job; the callback may be null, in which case no result is posted.
     */
    public /* synthetic */ MultiTaskRunnable(String firstArg, List secondArg, FormBean thirdArg, ExportFormDsjUtils.ExportCallback fourthArg) {
        this.mode = 8;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
    }

    /**
     * Builds a CSV export job; thirdArg is the form template as JSON, and its form entries give
     * the columns.
     */
    public /* synthetic */ MultiTaskRunnable(String firstArg, List secondArg, String thirdArg, ResultCallback fourthArg) {
        this.mode = 7;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 7: {
                List records = (List) secondArg;
                String cellData = (String) thirdArg;
                ResultCallback resultCallback = (ResultCallback) fourthArg;
                String sequence;
                StringBuffer sb;
                ArrayList<String> metaSB = new ArrayList<>();
                ArrayList<String> recordSB = new ArrayList<>();
                // The template is parsed once and every record uses the same entry list, so all
                // rows line up with the single header.
                StructureEntity mStructureEntity = GsonUtils.fromJson(cellData, StructureEntity.class);

                // The export folder is <external storage>/dsj/csv/<name>, replaced by what
                // FilePathUtils.getUniqueFile returns; the picture folder and the CSV both live
                // under the returned path.
                String temp_export_path = PathUtils.getExternalStoragePath() + File.separator + "dsj" + File.separator + "csv" + File.separator + (String) firstArg;

                File projectDataFile = new File(temp_export_path);
                projectDataFile = FilePathUtils.getUniqueFile(projectDataFile);


                temp_export_path = projectDataFile.getPath();

                String  temp_export_pic_path = temp_export_path + File.separator + "picture";

                for (int i = 0; i < records.size(); i++) {

                    RecordBean mRecord = (RecordBean) records.get(i);
                    List<FormEntity> entityList = mStructureEntity.getForm();

                    String result = mRecord.getData();
                    // Record data is a JSON object keyed by each entry's submit key; a key missing
                    // from it gives a null value.
                    Map<String, String> map = MapJsonObjUtils.parseToStringMap(result);
                    StringBuilder recordValues = new StringBuilder();
                    StringBuilder recordTags = new StringBuilder();
                    // With no form entries, both the header and each row hold only the trailing
                    // '|'.
                    if(entityList != null){
                        for (int j = 0; j < entityList.size(); j++) {
                            FormEntity formEntity = entityList.get(j);

                            String tag = formEntity.getLabel();
                            String value = map.get(formEntity.getSubmitKey());

                            // Before quoting, a dropdown value is replaced by its option key and a
                            // checkbox value by its selection box name.
                            if (FormConstacts.FormType.dropdown.name().equalsIgnoreCase(formEntity.getType()) && formEntity.getOption() != null) {
                                value = formEntity.getOption().getKeyByValue(value);
                            }else if (FormConstacts.FormType.checkbox.name().equalsIgnoreCase(formEntity.getType())) {
                                value = formEntity.getSelectionBoxNameByValue(value);
                            }

                            // An image value holds a JSON list of pictures. The cell becomes the
                            // comma-joined names of the copies written to the picture folder, or
                            // stays empty if none could be exported.
                            if ("image".equalsIgnoreCase(formEntity.getType()) && !TextUtils.isEmpty(value)) {
                                List<PictureEntity> pictureList = GsonUtils.fromJson(value, GsonUtils.getListType(PictureEntity.class));
                                // cellData now holds the record name, or the id when the name is
                                // empty; the template was already parsed, so reusing the variable
                                // does not change later records.
                                cellData = mRecord.getName();
                                if (TextUtils.isEmpty(cellData)) {
                                    cellData = "" + mRecord.getId();
                                }
                                // Characters matched by FORBIDDEN_FILENAME_CHARS are removed, so
                                // the name can serve as the base name of the picture files.
                                String toCsv = CsvUtils.FORBIDDEN_FILENAME_CHARS.matcher(cellData).replaceAll("");
                                value = "";
                                for (int k = 0; k < pictureList.size(); k++) {

                                    String path = pictureList.get(k).getPath();
                                    String url = pictureList.get(k).getUrl();
                                    File pictureFile = new File(path);
                                    // Three sources are tried in order. First the local file,
                                    // copied with its own extension. Else the URL, loaded as a
                                    // bitmap and saved as PNG at quality 100. Else a file with the
                                    // same name in the app's external files luban_disk_cache, used
                                    // only when the original path lies under the external cache
                                    // luban_disk_cache.
                                    if (pictureFile.exists()) {
                                        String ext = FilePathUtils.getFileExtension(path);
                                        File mFileNme = new File(temp_export_pic_path, toCsv +"."+ext);
                                        // The target is replaced by getUniqueFile's result, and
                                        // the name of the file actually written is the one
                                        // recorded in the cell.
                                        mFileNme = FilePathUtils.getUniqueFile(mFileNme);


                                        FileUtils.copy(pictureFile, mFileNme);
                                        // Example: copies named a.jpg and then b.jpg leave the
                                        // cell as a.jpg,b.jpg.
                                        value = TextUtils.isEmpty(value) ? mFileNme.getName() : value + "," + mFileNme.getName();

                                    }else if (!TextUtils.isEmpty(url)){
                                        try{
                                            Bitmap bim = ImageLoader.strategy.loadBitmap(DsjApp.instance,url);
                                            if(bim != null){
                                                File mFileNme = new File(temp_export_pic_path, toCsv + ".png");
                                                mFileNme = FilePathUtils.getUniqueFile(mFileNme);

                                                ImageUtils.save(bim, mFileNme, Bitmap.CompressFormat.PNG, 100, false);
                                                value = TextUtils.isEmpty(value) ? mFileNme.getName() : value + "," + mFileNme.getName();
                                            }
                                        }catch (ExecutionException e) {
                                            e.printStackTrace();
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }else {
                                        File cameraCachePath = new File(DsjApp.instance.getExternalCacheDir(), "luban_disk_cache");
                                        if(pictureFile.getPath().startsWith(cameraCachePath.getPath())){
                                            File lubanCompressImg = new File(DsjApp.instance.getExternalFilesDir("luban_disk_cache"), pictureFile.getName());
                                            if(lubanCompressImg.exists()) {
                                                String ext = FilePathUtils.getFileExtension(lubanCompressImg.getPath());
                                                File mFileNme = new File(temp_export_pic_path, toCsv + "." + ext);
                                                mFileNme = FilePathUtils.getUniqueFile(mFileNme);

                                                FileUtils.copy(lubanCompressImg, mFileNme);

                                               value = TextUtils.isEmpty(value) ? mFileNme.getName() : value + "," + mFileNme.getName();
                                            }
                                        }
                                    }

                                }

                            }

                            //处理null:
                            if (value == null) {
                                value = "";
                            } else {
                                // A non-null cell is always quoted after its inner quotes are
                                // doubled, so He said "hi" becomes "He said ""hi""". A null cell
                                // stays empty and unquoted.
                                sequence = value.toString();
                                if (sequence.contains("\"")) {
                                    // "如果一个字段包含双引号，那么双引号必须写成两个双引号，因此这里要转义
                                    value = sequence.replaceAll("\"", "\"\"");
                                }
                                sb = new StringBuffer();
                                sb.append("\"").append(value).append("\"");
                                value = sb.toString();
                            }


                            // The comma is left out only while the header text is still empty, so
                            // the first column has no leading separator; labels are joined without
                            // quotes.
                            String spi = ',' + "";
                            if (TextUtils.isEmpty(recordTags)) {
                                spi = "";
                            }
                            recordTags = new StringBuilder(recordTags + spi + tag);
                            recordValues = new StringBuilder(recordValues + spi + value);

                        }
                    }



                    // Each row ends with '|' instead of a newline, matching the lineSeparator set
                    // below.
                    String tagSB = recordTags + "|";
                    String valueSB = recordValues + "|";

                    // Only the first record's labels become the header. With no records, the file
                    // holds only the byte order mark.
                    if (metaSB.size() == 0) {
                        metaSB.add(tagSB);
                    }
                    recordSB.add(valueSB);
                }

                List<String> arrayMeta = metaSB;

                List<String> arrayData = recordSB;


                // The CSV is named <name>.csv inside the export folder, again passed through
                // getUniqueFile.
                File csv = new File(temp_export_path, (String)firstArg + ".csv");
                csv = FilePathUtils.getUniqueFile(csv);

                EasyCsv easyCsv2 = new EasyCsv();
                easyCsv2.fieldSeparator = ",";
                easyCsv2.lineSeparator = "|";

                File dirFile = csv.getParentFile();
                // This also creates the export folder when no picture was copied into it.
                if (!dirFile.exists()) {
                    dirFile.mkdirs();
                }

                if (csv.exists()) {
                    csv.delete();
                }
                easyCsv2.outputStream = null;

                // If creating the file fails, the error is posted to the UI thread and work goes
                // on; the exists check below then decides whether writing happens.
                try {
                    csv.createNewFile();
                } catch (IOException io) {
                    ThreadUtils.runOnUiThread(new EventRunnable(resultCallback, io));
                }


                // The header and the rows are passed through EasyCsv.replaceDelimiters with ','
                // and '|', and the returned lists are what get written.
                arrayMeta = easyCsv2.replaceDelimiters(easyCsv2.fieldSeparator, easyCsv2.lineSeparator, arrayMeta);


                arrayData = easyCsv2.replaceDelimiters(easyCsv2.fieldSeparator, easyCsv2.lineSeparator, arrayData);


                // The header comes first, then the rows in record order.
                ArrayList<String> arrayImportData = new ArrayList<>();
                Iterator<String> it = arrayMeta.iterator();
                while (it.hasNext()) {
                    arrayImportData.add(it.next());
                }
                Iterator<String> it2 = arrayData.iterator();
                while (it2.hasNext()) {
                    arrayImportData.add(it2.next());
                }

                if (csv.exists()) {
                    try {
                        easyCsv2.outputStream = new FileOutputStream(csv);
                    } catch (FileNotFoundException e3) {
                        // Failures to open or write the file call onFail directly on this thread,
                        // while success is posted to the UI thread.
                        resultCallback.onFail(e3.getMessage());
                        return;
                    }
                    OutputStream outputStream = easyCsv2.outputStream;
                    try {
                        // UTF-8 byte order mark
                        outputStream.write(new byte[]{-17, -69, -65});
                        Iterator<String> it3 = arrayImportData.iterator();
                        while (it3.hasNext()) {
                            // getBytes uses the platform default charset, which on Android is
                            // UTF-8, so the text matches the mark written first.
                            outputStream.write(it3.next().getBytes());
                        }
                        outputStream.close();
                    } catch (IOException e4) {
                        e4.printStackTrace();
                        try {
                            outputStream.close();
                        } catch (IOException ignored) {
                        }
                        resultCallback.onFail(e4.getMessage());
                        return;
                    }
                } else {
                    resultCallback.onFail("Couldn't create CSV file");
                    return;
                }

                // On success, the callback gets the CSV File on the UI thread.
                ThreadUtils.runOnUiThread(new EventRunnable(resultCallback, csv));

                return;
            }

            case 8: {
                List records = (List) secondArg;
                FormBean form = (FormBean) thirdArg;
                ExportFormDsjUtils.ExportCallback exportCallback = (ExportFormDsjUtils.ExportCallback) fourthArg;
                String separator = File.separator;
                String result = null;
                // With a null form nothing is written, and the callback receives null.
                if (form != null) {
                    RecordBean ftpRecord;
                    StructureEntity mStructureEntity2 = GsonUtils.fromJson(form.getTemplate(), StructureEntity.class);
                    // Only image fields are rewritten in this job; dropdown and checkbox values
                    // keep their stored form.
                    List<FormEntity> entityList = mStructureEntity2.getForm();

                    // The work folder is <external app cache>/temp/<name>, with pictures in its
                    // Pictures subfolder; the whole folder is zipped and then deleted.
                    String inDir = PathUtils.getExternalAppCachePath() + separator + "temp" + separator + (String) firstArg;
                    String picture_path = inDir + separator + "Pictures";
                    int i3 = 0;
                    // These index loops over records and entries are written as while(true) with
                    // explicit breaks and behave as plain for loops.
                    while (true) {
                        int which = i3;
                        if (which >= records.size()) {
                            break;
                        }
                        int i4 = 0;
                        ftpRecord = (RecordBean) records.get(which);

                        String recordData = ftpRecord.getData();
                        Map<String, String> map2 = MapJsonObjUtils.parseToStringMap(recordData);
                        while (true) {
                            int ii = i4;
                            if (ii >= entityList.size()) {
                                break;
                            }
                            FormEntity formEntity = entityList.get(ii);

                            String key = formEntity.getSubmitKey();
                            String value2 = map2.get(key);
                            // Image values are exported from the same three sources as the CSV
                            // job, and the map entry is replaced by the comma-joined names of the
                            // copied files.
                            if ("image".equalsIgnoreCase(formEntity.getType()) && !TextUtils.isEmpty(value2)) {
                                List<PictureEntity> pictureList2 = GsonUtils.fromJson(value2, GsonUtils.getListType(PictureEntity.class));
                                String fileName = ftpRecord.getName();
                                if (TextUtils.isEmpty(fileName)) {
                                    fileName = "" + ftpRecord.getId();
                                }
                                fileName = CsvUtils.FORBIDDEN_FILENAME_CHARS.matcher(fileName).replaceAll("");
                                value2 = "";
                                for (int k2 = 0; k2 < pictureList2.size(); k2++) {

                                    String path2 = pictureList2.get(k2).getPath();
                                    String url2 = pictureList2.get(k2).getUrl();
                                    File cameraFile = new File(path2);
                                    if (cameraFile.exists()) {
                                        String ext = FilePathUtils.getFileExtension(path2);

                                        File mFileNme = new File(picture_path, fileName +"."+ext);
                                        mFileNme = FilePathUtils.getUniqueFile(mFileNme);

                                        FileUtils.copy(cameraFile, mFileNme);
                                        value2 = TextUtils.isEmpty(value2) ? mFileNme.getName() : value2 + "," + mFileNme.getName();
                                    }else if (!TextUtils.isEmpty(url2)){
                                        try{
                                            Bitmap bim = ImageLoader.strategy.loadBitmap(DsjApp.instance,url2);
                                            if(bim != null){

                                                File mFileNme = new File(picture_path, fileName + ".png");
                                                mFileNme = FilePathUtils.getUniqueFile(mFileNme);

                                                ImageUtils.save(bim, mFileNme, Bitmap.CompressFormat.PNG, 100, false);
                                                value2 = TextUtils.isEmpty(value2) ? mFileNme.getName() : value2 + "," + mFileNme.getName();
                                            }
                                        }catch (ExecutionException e) {
                                            e.printStackTrace();
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }else {
                                        File cameraCachePath = new File(DsjApp.instance.getExternalCacheDir(), "luban_disk_cache");
                                        if(cameraFile.getPath().startsWith(cameraCachePath.getPath())){
                                            File lubanCompressImg = new File(DsjApp.instance.getExternalFilesDir("luban_disk_cache"), cameraFile.getName());
                                            if(lubanCompressImg.exists()) {
                                                String ext = FilePathUtils.getFileExtension(lubanCompressImg.getPath());
                                                File mFileNme = new File(picture_path, fileName + "." + ext);
                                                mFileNme = FilePathUtils.getUniqueFile(mFileNme);

                                                FileUtils.copy(lubanCompressImg, mFileNme);

                                                value2 = TextUtils.isEmpty(value2) ? mFileNme.getName() : value2 + "," + mFileNme.getName();
                                            }
                                        }
                                    }

                                }
                                // After this write-back, the packed record refers to the files in
                                // Pictures by name only.
                                map2.put(key, value2);
                            }
                            i4 = ii + 1;
                        }
                        // The updated map is stored back into the RecordBean, so the caller's
                        // record objects are changed in place.
                        String result2 = MapJsonObjUtils.toJsonString(map2);
                        ftpRecord.setData(result2);
                        i3 = which + 1;
                    }

                    // The form and the updated records are serialised together and written as
                    // project.data at the root of the work folder.
                    String json = GsonUtils.toJson(new DsjBean(form, records));
                    File file = new File(inDir, "project.data");
                    String fileName2 = (String) firstArg + ".dsj";

                    // The archive target is <external storage>/dsj/<name>.dsj, replaced by
                    // getUniqueFile's result.
                    String temp_export_path = PathUtils.getExternalStoragePath() + separator + "dsj";

                    File projectDataFile = new File(temp_export_path, fileName2);
                    projectDataFile = FilePathUtils.getUniqueFile(projectDataFile);


                    try {
                        ExportFormDsjUtils.writeUtf8File(json, file.toString());
                        // result gets the archive path only when zipping succeeds; the work folder
                        // is deleted after success, after a failed zip and after a write error
                        // alike.
                        if (ZipUtils.zipFile(file.getParentFile(), projectDataFile)) {
                            FileUtils.delete(file.getParentFile());
                            result = projectDataFile.toString();
                        } else {
                            FileUtils.delete(file.getParentFile());
                        }
                    } catch (IOException ie) {
                        ie.printStackTrace();
                        FileUtils.delete(file.getParentFile());


                    }
                }
                if (exportCallback != null) {
                    // The callback runs on the UI thread; a null result means either a failed
                    // export or no form.
                    ThreadUtils.runOnUiThread(new EventRunnable(exportCallback, result));
                }
                return;
            }
            case 9: {
                File file_gpx = (File) firstArg;
                GeometryStyle gpxStyle = (GeometryStyle) secondArg;
                YGraphicsOverlay overlay = (YGraphicsOverlay) thirdArg;
                LoadOverlayCallback callback = (LoadOverlayCallback) fourthArg;

                try {
                    // Parses the GPX file and adds its content to the overlay using the given
                    // style.
                    GpxOverlayUtils.loadGpx(file_gpx, gpxStyle, overlay);
                }catch (IOException e){
                    e.printStackTrace();
                    ThreadUtils.runOnUiThread(new ErrorNotifyTask(callback, 2));

                }catch (XmlPullParserException e){
                    e.printStackTrace();
                    ThreadUtils.runOnUiThread(new ErrorNotifyTask(callback, 3));
                }
                // The completion task is posted whether or not an exception was caught, so the
                // callback gets the overlay even after an error.
                ThreadUtils.runOnUiThread(new OverlayLoadTask(callback, overlay, 2));

                return;
            }
        }
    }
}

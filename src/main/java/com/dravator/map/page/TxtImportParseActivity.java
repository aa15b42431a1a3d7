/*
 * Reads a comma-separated text file into a list of column names and one map per data line, and
 * shows those maps in a SmartTable. Popup lists let the user pick the coordinate system, the file
 * charset and the longitude, latitude and label columns; each picked item goes to a listener class
 * wrapped in DispatchListener. A right click on the title bar turns every row into a KML
 * Placemark, zips the KML with the icon images into a KMZ, stores an ImportFileBean for it and
 * loads it onto the map. headers, rows, the three field names, charset and coordSystem are shared
 * by the parsing, the pickers and the conversion. parseCsv reads filePath, which initData takes
 * from the intent, so filePath has to be set before parseCsv runs.
 */
package com.dravator.map.page;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModel;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.table.MapTableData;
import app.popup.DispatchListener;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.dravator.map.R;
import com.dravator.map.bean.GeometryStyle;
import com.dravator.map.bean.ImportFileBean;
import com.dravator.map.dao.ImportDao;
import com.dravator.map.databinding.ActivityTxtImportParseBinding;
import com.dravator.map.export.KmlUtils;
import com.dravator.map.gismap.ArcgisMapManager;
import com.dravator.map.gismap.callback.LoadOverlayCallback;
import com.dravator.map.gismap.layer.YGraphicsOverlay;
import com.dravator.map.utils.FilePathUtils;
import com.dravator.map.utils.StringUtils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.XPopup;
import com.alvelin.core.base.BaseActivity;
import com.alvelin.core.utils.AssetsUtil;
import com.alvelin.core.utils.GPSUtil;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class TxtImportParseActivity extends BaseActivity<ActivityTxtImportParseBinding, ViewModel> {

    /**
     * Source file path from the "path" intent extra; both parseCsv and the right-click export read
     * it.
     */
    public String filePath;

    /**
     * Column names from the first non-empty line, in file order; they are the keys of every row
     * map and the items in the three field pickers.
     */
    public List<String> headers = new ArrayList<>();
    /**
     * One HashMap per later non-empty line, column name to cell text; parseCsv replaces the whole
     * list on each run.
     */
    public List<Object> rows;
    public String nameField;  //名称字段
    /**
     * Longitude and latitude column names; the export refuses to run until both are non-empty.
     */
    public String lngField;
    public String latField;

    /**
     * charset is handed to InputStreamReader as the encoding name. coordSystem is compared
     * case-insensitively with "gcj02" and "bd09" only, so "wgs84" and "cgcs2000" leave the numbers
     * unchanged.
     */
    public String charset = "UTF-8", coordSystem = "wgs84";
    public long parentId = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_txt_import_parse;
    }

    @Override
    public void initView() {
        SmartTable table = binding.table;
        table.setZoom(true, 1.0F, 0.5F);
        table.invalidate();
        // Hides the row and column sequence numbers and gives the title no size, so only the data
        // grid is drawn.
        binding.table.getConfig().setShowXSequence(false);
        binding.table.getConfig().setShowYSequence(false);
        binding.table.getTableTitle().setSize(0);

        binding.coordSystemSelect.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                ArrayList<String> l = new ArrayList<>();
                // These names match the coordSystem values that scv2kmz tests for.
                l.add("wgs84");
                l.add("cgcs2000");
                l.add("bd09");
                l.add("gcj02");
                String[] strings = l.toArray(new String[l.size()]);
                XPopup.Builder builder = new XPopup.Builder(TxtImportParseActivity.this);
                builder.popupInfo.maxHeight = SizeUtils.dp2px(300.0F);
                builder.asCenterList("选择坐标系", strings, new DispatchListener(new CoordSystemSelectListener(TxtImportParseActivity.this))).show();

            }
        });

        binding.charsetSelect.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                ArrayList<String> l = new ArrayList<>();
                l.add("UTF-8");
                // Java charset names are case-insensitive, so "GBk" resolves to GBK.
                l.add("GBk");
                String[] strings = l.toArray(new String[l.size()]);
                XPopup.Builder builder = new XPopup.Builder(TxtImportParseActivity.this);
                builder.popupInfo.maxHeight = SizeUtils.dp2px(300.0F);
                builder.asCenterList("选择文件编码", strings, new DispatchListener(new CharsetSelectListener(TxtImportParseActivity.this))).show();
            }
        });

        binding.lngSelect.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                // Takes headers as they are at click time; before a successful parse the list is
                // empty.
                String[] strings = headers.toArray(new String[headers.size()]);
                XPopup.Builder builder = new XPopup.Builder(TxtImportParseActivity.this);
                builder.popupInfo.maxHeight = SizeUtils.dp2px(300.0F);
                builder.asCenterList("选择经度字段", strings, new DispatchListener(new LngFieldSelectListener(TxtImportParseActivity.this))).show();
            }
        });

        binding.latSelect.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                String[] strings = headers.toArray(new String[headers.size()]);
                XPopup.Builder builder = new XPopup.Builder(TxtImportParseActivity.this);
                builder.popupInfo.maxHeight = SizeUtils.dp2px(300.0F);
                builder.asCenterList("选择纬度字段", strings, new DispatchListener(new LatFieldSelectListener(TxtImportParseActivity.this))).show();
            }
        });

        binding.nameSelect.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                String[] strings = headers.toArray(new String[headers.size()]);
                XPopup.Builder builder = new XPopup.Builder(TxtImportParseActivity.this);
                builder.popupInfo.maxHeight = SizeUtils.dp2px(300.0F);
                builder.asCenterList("选择标注字段", strings, new DispatchListener(new NameFieldSelectListener(TxtImportParseActivity.this))).show();
            }
        });


        // Loads the file with the default charset and fills the table and the count text.
        parseCsv();
    }

    @Override
    public void initData() {
        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }

            @Override
            public void onRightClick(TitleBar titleBar) {
                // The label column may be left unset. The row map is a HashMap with no null key,
                // so get(null) returns null and the Placemark name becomes "".
                if (!TextUtils.isEmpty(lngField) && !TextUtils.isEmpty(latField)) {
                    File file = new File(filePath);
                    String name = file.getName();

                    // 46 is '.', so the last extension is cut: "points.csv" gives "points",
                    // "a.b.txt" gives "a.b", and a name without a dot stays whole.
                    int i = name.lastIndexOf(46);
                    if (i > -1) {
                        name = name.substring(0, i);
                    }
                    try {
                        // scv2kmz returns "" when the KMZ could not be written; the screen then
                        // stays open and nothing is stored.
                        String kmzFilePath = scv2kmz(name);
                        if (TextUtils.isEmpty(kmzFilePath)) {
                            return;
                        }
                        ImportFileBean bean = new ImportFileBean();
                        bean.createTime = System.currentTimeMillis();
                        bean.isDir = false;
                        bean.name = file.getName();
                        bean.select = true;
                        bean.path = kmzFilePath;
                        bean.type = "kmz";
                        // Files the record under the folder passed in as "parentId"; 0 when the
                        // extra is missing.
                        bean.parent.setTargetId(parentId);
                        long rowId = ImportDao.getInstance().insert(bean);
                        // The layer is only added when the insert returns a row id. The screen
                        // closes either way; only a failed KMZ write (the empty path returned
                        // above) keeps it open.
                        if (rowId > 0) {
                            bean.id = rowId;
                            ArcgisMapManager.getInstance().importFile(bean, new LoadOverlayCallback() {
                                @Override
                                public void onOverlayLoaded(YGraphicsOverlay overlay) {
                                    // Zooms once the overlay has loaded; the layer is looked up by
                                    // the KMZ path.
                                    ArcgisMapManager.getInstance().zoomToLayer(bean.path);
                                }
                                @Override
                                public void onOverlayUpdated(YGraphicsOverlay overlay) {
                                }

                                @Override
                                public void onError(String errorMessage) {
                                }
                            });
                        }
                        TxtImportParseActivity.this.finish();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.showShort("请选择经纬度字段");
                }
            }
        });

        filePath = getIntent().getStringExtra("path");
        // The import screen passes the folder's id as a long; without it the file goes to the top level.
        parentId = getIntent().getLongExtra("parentId", 0);
    }

    /**
     * Distinct icon file names used by the Placemarks of the current conversion; writeKmz packs
     * one image per name. It is cleared at the start of each scv2kmz call.
     */
    public HashSet<String> iconNames = new HashSet<>();

    /**
     * Builds a kml/Document/Folder tree with one Placemark per row and writes it through writeKmz.
     * Each Placemark has an HTML description listing every column. It gets a Point and an icon
     * Style only when both coordinate cells are present and numeric.
     */
    public String scv2kmz(String name) throws IOException {
        iconNames.clear();
        Element kmlRoot = DocumentHelper.createElement("kml");
        Document kmlDoc = DocumentHelper.createDocument(kmlRoot);
        kmlRoot.addAttribute("xmlns", "http://www.opengis.net/kml/2.2")
                .addAttribute("xmlns:gx", "http://www.google.com/kml/ext/2.2")
                .addAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance")
                .addAttribute("xsi:schemaLocation", "http://www.opengis.net/kml/2.2 http://schemas.opengis.net/kml/2.2.0/ogckml22.xsd http://www.google.com/kml/ext/2.2 http://code.google.com/apis/kml/schema/kml22gx.xsd");
        // element("Document") later returns this first Document child, so every Folder and
        // Placemark lands under this single node.
        Element kmlDoc_NameElement = kmlRoot.addElement("Document").addElement("name");

        /*设置kml:Document标签下的name*/
        kmlDoc_NameElement.addText("");

        /*添加kml:Document标签下的Snippet*/
        kmlRoot.element("Document").addElement("Snippet").addText("");

        //创建一级节点Folder
        kmlRoot.element("Document").addElement("Folder")
                .addAttribute("id", "FeatureLayer0");//生成Folder的属性
        //第二步：设置第一个节点Folder下name
        kmlRoot.element("Document").element("Folder").addElement("name").addText("");
        //第三步：设置第一个节点Folder下Snippet
        kmlRoot.element("Document").element("Folder").addElement("Snippet").addText("");

        // Double cast because rows is declared List<Object>; parseCsv only fills it with maps.
        for (Map data : (List<Map>) (List) rows) {
            // Surrounding quotes from a quoted CSV cell are removed, so "\"Site A\"" becomes "Site
            // A".
            String title = (String) data.get(nameField);
            if (TextUtils.isEmpty(title)) {
                title = "";
            } else title = title.replaceAll("\"", "");
            // A Placemark is added for every row, even one with no usable coordinates; such a
            // Placemark simply has no Point.
            Element element = kmlRoot.element("Document").element("Folder").addElement("Placemark");

            element.addAttribute("id", "");
            //第二步：设置二级节点Placemark下的name
            element.addElement("name").addText(title);

            //第三步：设置二级节点Placemark下的Snippet
            element.addElement("Snippet").addText("");
            Element description = element.addElement("description");
            //第四步：二级节点Placemark下的description 对应 Table属性值
            List<String> columns = headers;

            //生成内部Table代码
            StringBuffer table = new StringBuffer();
            // The description is an HTML page with a nested table of name and value rows, in
            // header order.
            table.append("<html xmlns:fo=\"http://www.w3.org/1999/XSL/Format\" xmlns:msxsl=\"urn:schemas-microsoft-com:xslt\">");
            table.append("<head>");
            table.append("<META http-equiv=\"Content-Type\" content=\"text/html\">");
            table.append("<meta http-equiv=\"content-type\" content=\"text/html; charset=UTF-8\">");
            table.append("</head>");
            table.append("<body style=\"margin:0px 0px 0px 0px;overflow:auto;background:#FFFFFF;\">")
                    .append("<table style=\"font-family:Arial,Verdana,Times;font-size:12px;text-align:left;width:100%;border-collapse:collapse;padding:3px 3px 3px 3px\">")
                    .append("<tr>")
                    .append("<td>");
            table.append("<table style=\"font-family:Arial,Verdana,Times;font-size:12px;text-align:left;width:100%;border-spacing:0px; padding:3px 3px 3px 3px\">");
            for (int i = 0; i < columns.size(); i++) {
                String k = columns.get(i);
                // parseCsv gives every header a key, with "" for short lines, so the value is
                // present for each column.
                Object o = data.get(k);
                String v = o.toString();
                if (TextUtils.isEmpty(v)) {
                    v = "";
                }
                // Alternating shading: the columns at index 0, 2, 4… get the #F9F9F9 background.
                if (i % 2 == 0)
                    table.append("<tr bgcolor=\"#F9F9F9\">");
                else
                    table.append("<tr>");

                table.append("<td>").append(k).append("</td>").append("<td>");
                table.append(v);
                table.append("</td>");
                table.append("</tr>");
            }
            table.append("</table>").append("</td>").append("</tr>").append("</table>");

            table.append("</body>").append("</html>");

            // CDATA keeps the HTML markup as text inside the description element.
            description.addCDATA(table.toString());

            /*设置二级节点Placemark值下的geometry 并 设置节点下的 Point*/
            //第一步：根据xy值构造element
            String _x = (String) data.get(lngField);
            String _y = (String) data.get(latField);
            if (!TextUtils.isEmpty(_x) && !TextUtils.isEmpty(_y)) {
                _x = _x.replaceAll("\"", "");
                _y = _y.replaceAll("\"", "");
                if(StringUtils.isNumeric(_x) && StringUtils.isNumeric(_y)) {
                    double x = Double.parseDouble(_x);
                    double y = Double.parseDouble(_y);
                    // transformCoordinate is passed latitude first, and the result is read back
                    // with latitude at index 0 and longitude at index 1.
                    if (coordSystem.equalsIgnoreCase("gcj02")) {
                        double[] doubles = GPSUtil.transformCoordinate(y, x);
                        y = doubles[0];
                        x = doubles[1];
                    } else if (coordSystem.equalsIgnoreCase("bd09")) {
                        //百度地图的经纬度转为地球坐标系 公式： lng : bdLng - 0.0065  ;lat : bdLat - 0.006
                        double x_pi = Math.PI * 3000.0 / 180.0;
                        // Removes the 0.0065 / 0.006 offset and the small sine and cosine terms,
                        // giving gcj02-style values. Those then go through the same transform as
                        // the gcj02 branch and are rounded to six decimals. For example, x=116.404
                        // becomes _x1=116.3975.
                        double _x1 = x - 0.0065;
                        double _y1 = y - 0.006;
                        double z = Math.sqrt(_x1 * _x1 + _y1 * _y1) - 0.00002 * Math.sin(_y1 * x_pi);
                        double theta = Math.atan2(_y1, _x1) - 0.000003 * Math.cos(_x1 * x_pi);
                        double _x2 = z * Math.cos(theta);
                        double _y2 = z * Math.sin(theta);
                        double[] p = GPSUtil.transformCoordinate(_y2, _x2);
                        x = GPSUtil.roundSixDecimals(p[1]);
                        y = GPSUtil.roundSixDecimals(p[0]);
                    }

                    // The Point only carries the final values into the coordinate text.
                    Point point = new Point(x, y, SpatialReferences.getWgs84());
                    GeometryStyle m = GeometryStyle.createDefault();
                    Element geometry = element.addElement("Point");
                    geometry.addElement("altitudeMode").addText("clampToGround");
                    // KML order is longitude,latitude,altitude, for example "116.3975,39.909,0".
                    geometry.addElement("coordinates").addText(point.getX() + "," + point.getY() + "" + ",0");
                    //第五步：设置二级节点Placemark值(4)style
                    //添加style节点
                    String colorStr = KmlUtils.toKmlColor(Color.parseColor(m.getColor()), "");
                    Element style = element.addElement("Style");
                    Element iconStyle = style.addElement("IconStyle");
                    Element icon = iconStyle.addElement("Icon");
                    icon.addElement("href").addText(m.getIcon());
                    Element iconStyleColor = iconStyle.addElement("color");
                    iconStyleColor.addText(colorStr);
                    Element scale = iconStyle.addElement("scale");
                    scale.addText("1.0");
                    // The HashSet keeps one entry per icon name, however many rows use it.
                    iconNames.add(m.getIcon());
                }

            }

        }
        try {
            // A write failure is printed and turned into the "" return below.
            return writeKmz(kmlDoc.asXML(), name, iconNames);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 写kmz文件
     *
     */
    public final String writeKmz(String kml, String name, HashSet<String> iconNames) throws IOException {
        // KMZ files go into a "kmz" folder under the app's external files directory.
        String exportFolder = PathUtils.getExternalAppFilesPath() + File.separator + "kmz";
        // The base name comes from the source file, so "points" leads to a file named from
        // "points.kmz".
        File kmzFile = FilePathUtils.getUniqueFile(new File(exportFolder, name + ".kmz"));
        FileOutputStream outputStream = new FileOutputStream(kmzFile);
        BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(outputStream);
        ZipOutputStream zipOutputStream = new ZipOutputStream(bufferedOutputStream);
        boolean written = false;
        try {
        // doc.kml is written first as the main document, encoded as UTF-8 to match the declared
        // charset.
        ZipEntry zipEntry = new ZipEntry("doc" + ".kml");
        zipOutputStream.putNextEntry(zipEntry);

        InputStream inputStream = new ByteArrayInputStream(kml.getBytes(StandardCharsets.UTF_8));
        byte[] b = new byte[8192];
        int r;
        // read returns -1 at the end of the array, which ends the loop.
        while ((r = inputStream.read(b)) > 0) {
            zipOutputStream.write(b, 0, r);    //把流写进ZIP
        }
        inputStream.close();
        zipOutputStream.closeEntry();

        int buffer;
        for (String iconName : iconNames) {
            // Each icon is loaded from assets under "icon/" and re-encoded as PNG. It is stored at
            // the zip root under the same name used in the Placemark href, so the reference
            // resolves inside the KMZ.
            Bitmap icon = AssetsUtil.loadBitmap("icon/" + iconName);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            icon.compress(Bitmap.CompressFormat.PNG, 100, baos);
            inputStream = new ByteArrayInputStream(baos.toByteArray());
            zipOutputStream.putNextEntry(new ZipEntry(iconName));
            while ((buffer = inputStream.read()) != -1) {
                zipOutputStream.write(buffer);
            }
            inputStream.close();
            zipOutputStream.closeEntry();
        }
        zipOutputStream.closeEntry();
        zipOutputStream.close();
        // Set only after the zip has been closed. When anything earlier throws, the finally block
        // closes the streams and deletes the partly written file, and the exception still
        // propagates.
        written = true;
        } finally {
            if (!written) {
                try {
                    zipOutputStream.close();
                } catch (IOException ignored) {
                }
                outputStream.close();
                kmzFile.delete();
            }
        }
        return kmzFile.getPath();
    }

    /**
     * Reads the whole file with the current charset. The first non-empty line becomes headers and
     * each later one becomes a row map; the result is then shown in the table. Calling it again
     * starts from empty headers and a new list.
     */
    public final void parseCsv() {
        String file = filePath;
        String encode = charset;
        headers.clear();
        List list = new ArrayList<>();
        File csv = new File(file);
        BufferedReader br = null;
        InputStream is = null;

        try {
            is = (new FileInputStream(csv));
            InputStreamReader isReader = new InputStreamReader(is, encode);
            br = new BufferedReader(isReader);
            String line = "";
            String[] arrayLine = null;
            int index = 0;
            while ((line = br.readLine()) != null) {
                // Blank lines are skipped and not counted, so the first non-empty line is always
                // the header.
                if (!TextUtils.isEmpty(line)) {
                    String splitStr = ",";

                    // A comma splits only when an even number of quotes follows it to the line
                    // end, so a,"b,c",d gives a, "b,c" and d, with the quotes kept. Limit -1 keeps
                    // trailing empties, so "a,b," gives three cells.
                    arrayLine = line.trim().split(
                            splitStr + "(?=([^\\\"]*\\\"[^\\\"]*\\\")*[^\\\"]*$)", -1); //分割时忽略掉双引号中的逗号

                    if (index == 0) {
                        for (int i = 0; i < arrayLine.length; i++) {
                            headers.add(arrayLine[i]);
                        }
                    } else {
                        Map m = new HashMap<String, String>();
                        list.add(m);
                        // Cells beyond the header count are dropped and missing ones become "".
                        // With duplicate column names the map keeps the later column's value.
                        for (int k = 0; k < headers.size(); k++) {
                            if (k < arrayLine.length) {
                                m.put(headers.get(k), arrayLine[k]);
                            } else {
                                m.put(headers.get(k), "");
                            }
                        }
                    }
                    index++;
                }

            }
            is.close();
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
            String message = e.getMessage();
        } finally {
            // The stream is also closed here when readLine throws before the close above.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
        rows = list;

        // Shows the row count as "共N条" (N rows in total).
        binding.countText.setText("共" + rows.size() + "条");
        List<Object> tableRows = rows;
        MapTableData mapTableData = null;
        if (tableRows != null) {
            // The table is built from the row maps themselves, with an empty title.
            mapTableData = MapTableData.create("", tableRows);
        }
        binding.table.setTableData(mapTableData);
    }

}

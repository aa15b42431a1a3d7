/*
 * Reads every record of a shapefile's shx, shp and dbf parts and turns each record that has a
 * geometry into ArcGIS graphics on a YGraphicsOverlay. For each record number from 1 to the dbf
 * record count, it reads the record's byte offset and length from the shx index. It then decodes
 * the shape at that offset in the shp, and reads the matching attribute row from the dbf. The
 * attributes become the graphic's attribute map, and the geometry type picks the builder and
 * symbol. Each read rewinds and skips the Shapefile's shared streams, so it finds its record by
 * absolute position rather than by where the previous read stopped.
 */
package com.dravator.map.gismap.layer;

import android.graphics.Color;

import com.esri.arcgisruntime.geometry.PointCollection;
import com.esri.arcgisruntime.geometry.PolygonBuilder;
import com.esri.arcgisruntime.geometry.PolylineBuilder;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.symbology.SimpleFillSymbol;
import com.esri.arcgisruntime.symbology.SimpleLineSymbol;
import com.esri.arcgisruntime.symbology.SimpleMarkerSymbol;
import com.dravator.map.gismap.bean.GraphicBean;
import com.jummyshapefile.binaryfile.AbstractBinaryFile;
import com.jummyshapefile.dbf.DBFRecordReader;
import com.jummyshapefile.dbf.model.DBFField;
import com.jummyshapefile.dbf.model.DBFFieldDescriptor;
import com.jummyshapefile.dbf.model.DBFHeader;
import com.jummyshapefile.dbf.model.DBFRecord;
import com.jummyshapefile.shapefile.Shapefile;
import com.jummyshapefile.shapefile.model.Entity;
import com.jummyshapefile.shapefile.model.Geometry;
import com.jummyshapefile.shapefile.model.MultiPoint;
import com.jummyshapefile.shapefile.model.NullShape;
import com.jummyshapefile.shapefile.model.Point;
import com.jummyshapefile.shapefile.model.Polygon;
import com.jummyshapefile.shapefile.model.Polyline;
import com.jummyshapefile.shp.SHPFile;
import com.jummyshapefile.shp.SHPGeometryReader;
import com.jummyshapefile.shp.model.SHPRecord;
import com.jummyshapefile.shp.model.SHPRecordHeader;
import com.jummyshapefile.shx.model.SHXRecord;
import com.jummyshapefile.utils.ByteUtils;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShapeOverlayUtils {

    /**
     * The overlay must be non-null for any record with a drawable geometry. Any IOException,
     * IndexOutOfBoundsException or NumberFormatException aborts the whole loop, and graphics
     * already added for earlier records stay on the overlay.
     */
    public static void addShapefileToOverlay(Shapefile shp,YGraphicsOverlay overlay) throws IOException {

        DBFHeader dbfHeader = (DBFHeader) shp.dbf.getHeader();
        int numberOfRecords = dbfHeader.getRecordCount();
        // Record numbers are 1-based, as in the shx and dbf layouts. The shx and shp are expected
        // to hold at least as many records as the dbf header reports.
        for(int recordNumber=1;recordNumber<=numberOfRecords;recordNumber++) {

            Entity entity = new Entity();

            //通过shx读取shp
            SHXRecord shxRecord = null;
            {
                AbstractBinaryFile shxFile=shp.shx;

                if (recordNumber <= 0) {
                    throw new IndexOutOfBoundsException("Requested: " + recordNumber);
                }
                // The skip below is an absolute position, so the stream is reset first; without
                // the reset the skip would count from the end of the previous record's read.
                shxFile.mfis.reset();
                // 100-byte file header, then 8 bytes per record
                shxFile.mfis.skip(100 + ((recordNumber - 1) * 8));
                // Each shx entry is two big-endian ints, the record's offset and then its content
                // length, as in the shapefile index layout. For example, record 3 starts 100 + 2 *
                // 8 = 116 bytes into the file.
                byte[] recordHeader = new byte[8];
                if (shxFile.mfis.read(recordHeader) != 8) {
                    throw new IOException("Unexpected data length read");
                }
                //shx的SHXRecord
                SHXRecord record = new SHXRecord();
                record.setRecordNum(recordNumber);

                //shx的offset从recordHeader偏移0开始读4。一个shx包含两个Integer。
                //获得offset的
                record.setOffset(ByteUtils.readInt(recordHeader, 4, 0) * 2);
                //获得contentLength
                record.setLength(ByteUtils.readInt(recordHeader, 4, 4) * 2);
                // Both values are stored in 16-bit words, hence the doubling above: a stored
                // offset of 50 means byte 100 of the shp, which is the first record right after
                // the shp's 100-byte header.
                shxRecord = record;

            }

            entity.setRecordNum(recordNumber);
            int offset = shxRecord.getOffset();//shxRecord 获得shp内容的偏移位置。
            int contentLength = shxRecord.getLength();//shxRecord 内容长度。
            //shp做最后一步。先获取shpRecord
            SHPRecord shpRecord = null;
            {
                //得到偏移位置，读取内容。
                SHPFile shpFile=shp.shp;

                // The shx length is the record's content length, excluding the 8-byte record
                // header, and it alone sizes the read of the content below.
                if (offset < 0 || contentLength <= 0) {
                    throw new IndexOutOfBoundsException("Requested: " + contentLength + " bytes @ " + offset);
                }
                shpFile.mfis.reset();
                shpFile.mfis.skip(offset);
                if (offset <= 0) {
                    throw new IndexOutOfBoundsException("Requested: " + offset);
                }
                // The record header holds the record number and a word-count length. Both are kept
                // on the record, but the shx length decides how many bytes are read.
                byte[]  header = new byte[8];
                int read = shpFile.mfis.read(header);
                if (read != 8) {
                    throw new IOException("Unexpected data length read");
                }
                SHPRecordHeader headerRecord = new SHPRecordHeader();
                headerRecord.setRecordNum(ByteUtils.readInt(header, 4, 0));
                headerRecord.setRecordLength(ByteUtils.readInt(header, 4, 4) * 2);
                // Checks that the content fits in what remains of the stream before allocating the
                // buffer, so an oversized shx length fails here rather than with a short read.
                if (contentLength > shpFile.mfis.available()) {
                    throw new IOException("Unexpected data length read");
                }
                byte[] content = new byte[contentLength];
                read = shpFile.mfis.read(content);
                if (read != contentLength) {
                    throw new IOException("Unexpected data length read");
                }
                SHPRecord record = new SHPRecord();
                // Unlike the big-endian headers, the shape type and all geometry fields are
                // little-endian. The geometry begins at byte 4 of the content, right after the
                // type.
                int shapeType = ByteUtils.readIntLeastSignificantFirst(content, 4, 0);
                record.setShapeType(shapeType);
                SHPGeometryReader geometryReader = new SHPGeometryReader();
                // shape type: 0 null, 1 point, 3 polyline, 5 polygon, 8 multipoint
                Geometry shape;
                // Only types 0, 1, 3, 5 and 8 are decoded. Any other type leaves shape null, so
                // setGeometry is skipped and the record is never given a geometry here.
                if (shapeType == 0) {
                    shape = new NullShape();
                } else if (shapeType == 1) {
                    shape = geometryReader.readPoint(content, 4);
                } else if (shapeType == 3) {
                    shape = geometryReader.readPolyline(content, 4);
                } else if (shapeType == 5) {
                    // A polygon record has the same layout as a polyline (bounding box, parts,
                    // points), so it is read with the polyline reader and its box and parts are
                    // copied into a Polygon. That lets the drawing code below tell the two apart
                    // with instanceof.
                    Polygon polygon = new Polygon();
                    Polyline polyline = (Polyline) geometryReader.readPolyline(content, 4);
                    polygon.setMinX(polyline.getMinX());
                    polygon.setMinY(polyline.getMinY());
                    polygon.setMaxX(polyline.getMaxX());
                    polygon.setMaxY(polyline.getMaxY());
                    polygon.setParts(polyline.getParts());
                    shape = polygon;
                } else if (shapeType == 8) {
                    // bounding box, point count, then 16 bytes per point
                    MultiPoint multiPoint = new MultiPoint();
                    // The four box doubles sit at bytes 4, 12, 20 and 28 of the content, and the
                    // point count follows at byte 36.
                    multiPoint.setMinX(ByteUtils.readDoubleLeastSignificantFirst(content, 8, 4));
                    multiPoint.setMinY(ByteUtils.readDoubleLeastSignificantFirst(content, 8, 12));
                    multiPoint.setMaxX(ByteUtils.readDoubleLeastSignificantFirst(content, 8, 20));
                    multiPoint.setMaxY(ByteUtils.readDoubleLeastSignificantFirst(content, 8, 28));
                    int pointCount = ByteUtils.readIntLeastSignificantFirst(content, 4, 36);
                    int pointOffset = 40;
                    // Example: 3 points need 40 + 3 * 16 = 88 bytes, so content shorter than that
                    // is rejected. The long cast keeps a huge count from overflowing int in the
                    // check.
                    if (pointCount < 0 || pointOffset + (long) pointCount * 16 > content.length) {
                        throw new IOException("Unexpected data length read");
                    }
                    ArrayList<Point> points = new ArrayList<>();
                    for (int k = 0; k < pointCount; k++) {
                        // Each point is two little-endian doubles, x then y, so the offset steps
                        // by 16.
                        points.add((Point) geometryReader.readPoint(content, pointOffset));
                        pointOffset += 16;
                    }
                    multiPoint.setPoints(points);
                    shape = multiPoint;
                } else {
                    shape = null;
                }
                if (shape != null) {
                    record.setGeometry(shape);
                }
                record.setRecordHeader(headerRecord);

                shpRecord=    record;
            }

            // Null, point, polyline, polygon and multipoint shapes all pass through; only an
            // unknown type leaves the entity with no geometry set by this code.
            entity.setGeometry(shpRecord.getGeometry());

            DBFRecord dbfRecord = null;
            {
                ArrayList<List<DBFField>> general = new ArrayList<>();

                AbstractBinaryFile dbfFile=shp.dbf;
                // The same 1-based range check as the loop bound, repeated against the dbf header
                // that is used for the seek.
                if (recordNumber <= 0 || recordNumber > ((DBFHeader) dbfFile.getHeader()).getRecordCount()) {
                    throw new IndexOutOfBoundsException("Number of records: " + ((DBFHeader) dbfFile.getHeader()).getRecordCount() + ". Requested: " + recordNumber);
                }
                dbfFile.mfis.reset();
                // The seek is the header size plus whole rows before this one. For example, with a
                // 161-byte header and 30-byte rows, record 2 starts at 161 + 30 = 191.
                dbfFile.mfis.skip(((DBFHeader) dbfFile.getHeader()).getHeaderSize() + ((recordNumber - 1) * ((DBFHeader) dbfFile.getHeader()).getRecordSize()));
                byte[] cells = new byte[((DBFHeader) dbfFile.getHeader()).getRecordSize()];
                if (dbfFile.mfis.read(cells) != ((DBFHeader) dbfFile.getHeader()).getRecordSize()) {
                    throw new IOException("Unexpected data length read");
                }

                DBFRecordReader reader=new DBFRecordReader();
                DBFHeader h=(DBFHeader) dbfFile.getHeader();

                if (h == null) { throw new IllegalArgumentException("The header is null"); }
                if (h.getFields() == null) { throw new IllegalArgumentException("The list of field descriptors is null"); }

                List<DBFField> fields = new ArrayList<DBFField>();


                // startPosition is relative to the first field byte. The +1 in the read below
                // skips cells[0], the deletion flag that begins every dbf row.
                int startPosition = 0;
                int nextStartPosition = startPosition;
                for (DBFFieldDescriptor fieldDescriptor : h.getFields()) {
                    nextStartPosition += fieldDescriptor.getLength();

                    // Example: with field lengths 10 and 5, the first field is read from
                    // cells[1..10] and the second from cells[11..15]. The value is trimmed, so
                    // padded or blank cells become shorter or empty strings.
                    String data= ByteUtils.readString(cells, fieldDescriptor.getLength(), startPosition + 1).trim();

                    DBFField f=null;

                    // Types N and F both become Double. A blank cell leaves the value unset, while
                    // non-blank text that is not a number throws NumberFormatException out of the
                    // whole method.
                    if ("N".equalsIgnoreCase(fieldDescriptor.getType())) {
                       f=new DBFField<Double>();
                       f.setDescriptor(fieldDescriptor);
                       if(data!=null&&!"".equalsIgnoreCase(data)) {
                           f.setValue(Double.parseDouble(data ));
                       }
                    } else if ("F".equalsIgnoreCase(fieldDescriptor.getType())) {

                        f=new DBFField<Double>();
                        f.setDescriptor(fieldDescriptor);
                        if(data!=null&&!"".equalsIgnoreCase(data)) {
                            f.setValue(Double.parseDouble(data ));
                        }

                    } else if ("C".equalsIgnoreCase(fieldDescriptor.getType())) {

                        // Character fields keep the trimmed text as is, including an empty string.
                        f=new DBFField<String>();
                        f.setDescriptor(fieldDescriptor);
                        f.setValue(data);

                    } else if ("D".equalsIgnoreCase(fieldDescriptor.getType())) {
                        // Date fields are parsed with the reader's sdf format. A failed parse
                        // leaves the value unset, but the field is still kept.
                        f=new DBFField<Date>();
                        f.setDescriptor(fieldDescriptor);
                        if(data!=null) {

                            try {
                                f.setValue(reader.sdf.parseObject(data));
                            } catch (ParseException e) {
                                // unparseable dates are left empty
                            }
                        }
                    } else {
                        // other field types are skipped
                    }

                    if(f!=null)
                        f.setDescriptor(fieldDescriptor);


                    // Only N, F, C and D fields are added. The list can therefore be shorter than
                    // the descriptor list, and its indexes need not match descriptor positions.
                    if(f!=null)
                        fields.add(f);


                    // Advances by the descriptor length whether or not the field was kept, so
                    // later fields stay aligned.
                    startPosition = nextStartPosition;
                }




                DBFRecord  rec = new DBFRecord();

                rec.setRecordNum(recordNumber);
                // A row whose first byte is '*' is marked inactive. The flag is only stored; the
                // drawing below does not look at it.
                rec.setActive(cells[0]  != '*');
                rec.setFields(fields);
                dbfRecord=rec;
            }

            entity.setData(dbfRecord.getFields());

            if(entity.getGeometry()!=null){

                //给图元加上dbf的属性

                Map properties = new HashMap();

                // Keys are the dbf field names. If two fields share a name, the later one's value
                // wins, and unset values go in as their stored value.
                for(int i=0;i<dbfRecord.getFields().size();i++){
                    DBFField field =   (DBFField)dbfRecord.getFields().get(i);
                    properties.put(field.getDescriptor().getName() , field.getValue());
                }

                Geometry geometry=  entity.getGeometry();
                if (geometry instanceof Point) {
                    Point pt = (Point) geometry;
                    com.esri.arcgisruntime.geometry.Point esriPoint = toEsriPoint(pt);
                    // Each point becomes one circle marker of size 10 carrying the record's
                    // attributes.
                    Graphic pointGraphic = new Graphic(esriPoint, properties, new SimpleMarkerSymbol(SimpleMarkerSymbol.Style.CIRCLE, Color.RED, 10));
                    overlay.addBean(new GraphicBean(pointGraphic));

                } else if (geometry instanceof Polygon) {
                    Polygon polygon = ((Polygon) geometry);
                    List<List<Point>> rings = polygon.getParts();
                    // Coordinates are taken as WGS84 with no reprojection, so the shapefile data
                    // must already be in that system to land in the right place.
                    SpatialReference geometrySr = SpatialReferences.getWgs84();
                    PolygonBuilder polygonBuilder = new PolygonBuilder(geometrySr);

                    // Each part becomes one polygon ring, kept in file order with its points in
                    // file order.
                    for (int i = 0; i < rings.size(); i++) {
                        List<Point> poss = rings.get(i);
                        PointCollection pointCollection = new PointCollection(SpatialReferences.getWgs84());
                        for (int j = 0; j < poss.size(); j++) {
                            Point p = poss.get(j);
                            com.esri.arcgisruntime.geometry.Point pp1 = toEsriPoint(p);
                            pointCollection.add(pp1);
                        }
                        polygonBuilder.addPart(pointCollection);

                    }
                    // The polygon is drawn with a solid fill and a 2-pixel solid outline, both
                    // built with Color.parseColor from fixed ARGB strings.
                    Graphic resultGraphic = new Graphic(polygonBuilder.toGeometry()
                            , properties
                            , new SimpleFillSymbol(
                            SimpleFillSymbol.Style.SOLID, Color.parseColor("#6600ff00"),
                            new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, Color.parseColor("#88ff0000"), 2)));

                    overlay.addBean(new GraphicBean(resultGraphic));
                } else if(geometry instanceof Polyline){

                    // Same part-by-part build as the polygon branch, but each part becomes a
                    // separate path of one polyline.
                    Polyline polygon = ((Polyline) geometry);
                    List<List<Point>> rings = polygon.getParts();
                    SpatialReference geometrySr = SpatialReferences.getWgs84();
                    PolylineBuilder polygonBuilder = new PolylineBuilder(geometrySr);

                    for (int i = 0; i < rings.size(); i++) {
                        List<Point> poss = rings.get(i);
                        PointCollection pointCollection = new PointCollection(SpatialReferences.getWgs84());
                        for (int j = 0; j < poss.size(); j++) {
                            Point p = poss.get(j);
                            com.esri.arcgisruntime.geometry.Point pp1 = toEsriPoint(p);
                            pointCollection.add(pp1);
                        }
                        polygonBuilder.addPart(pointCollection);

                    }

                    Graphic resultGraphic = new Graphic(polygonBuilder.toGeometry()
                            , properties
                            , new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, Color.parseColor("#88ff0000"), 2));

                    overlay.addBean(new GraphicBean(resultGraphic));

                }else if(geometry instanceof MultiPoint){
                    MultiPoint pt = (MultiPoint) geometry;
                    List<com.jummyshapefile.shapefile.model.Point> points=pt.getPoints();
                    // A multipoint is split into one marker graphic per point. Every marker shares
                    // the same properties map, so they all carry identical attributes.
                    for(int i=0;i<points.size();i++){
                        com.jummyshapefile.shapefile.model.Point pp=points.get(i);

                        com.esri.arcgisruntime.geometry.Point esriPoint = toEsriPoint(pp);
                        Graphic pointGraphic = new Graphic(esriPoint, properties, new SimpleMarkerSymbol(SimpleMarkerSymbol.Style.CIRCLE, Color.RED, 10));
                        overlay.addBean(new GraphicBean(pointGraphic));

                    }



                }
            }


        }
    }


    /**
     * Only x and y are carried over, and the point is always tagged WGS84.
     */
    public static com.esri.arcgisruntime.geometry.Point toEsriPoint(com.jummyshapefile.shapefile.model.Point point) {
        return new com.esri.arcgisruntime.geometry.Point(point.getX(), point.getY(), SpatialReferences.getWgs84());
    }


}

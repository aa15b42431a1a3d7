/*
 * Holds one track from the older data store and converts it into a RouteRecord. getRouteRecord
 * copies the name, type and creation time, parses each non-empty numeric string into the record's
 * fields, and takes addresses from the JSON start and end points. It builds a GPX document with
 * one track and one segment from the chosen path's points. It writes that document to a file under
 * the app's external files directory and stores the file path on the record. If writing fails, the
 * stored path is empty.
 */
package com.dravator.map.oldData.bean;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PathUtils;
import com.dravator.map.DsjApp;
import com.dravator.map.bean.GeometryStyle;
import com.dravator.map.trace.bean.RouteRecord;

import java.io.File;
import java.io.IOException;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import me.himanshusoni.gpxparser.GPXWriter;
import me.himanshusoni.gpxparser.modal.GPX;
import me.himanshusoni.gpxparser.modal.Track;
import me.himanshusoni.gpxparser.modal.TrackSegment;
import me.himanshusoni.gpxparser.modal.Waypoint;

public class TraceEntity implements Serializable {
    /**
     * 轨迹ID
     */
    public int id;
    public String uid;
    /**
     * 轨迹名称
     */
    public String name;
    /**
     * 所属轨迹目录
     */
    public int parent;
    /**
     * 轨迹类型 1：汽车，2：电车，3：单车，4：人
     */
    public String traceType;
    /**
     * 起始位置
     */
    public String startPoint;
    /**
     * 结束位置
     */
    public String endPoint;
    public long createTime;
    /**
     * 距离
     */
    public String distance;
    /**
     * 时长
     */
    public String duration;
    /**
     * 最大速度
     */
    public String maxSpeed;
    /**
     * 最大海拔高度
     */
    public String maxAltitude;
    /**
     * 原始路径线
     */
    public String originalPathLine;
    /**
     * 纠偏路径线
     */
    public String correctPathLine;
    /**
     * 是否纠偏:0:未纠偏,1:纠偏后
     */
    public int isCorrect;
    /**
     * 上传状态:0:未上传,1:已上传
     */
    public int status;
    /**
     * 是否显示,0:显示,1:不显示
     */
    public int isShow;
    /**
     * 轨迹线颜色(十进制字符串)
     */
    public String lineColor;
    /**
     * 轨迹线宽(整形字符串)
     */
    public String lineWidth;
    /**
     * 缩略图
     */
    public String thumbnail;
    /**
     * 备注
     */
    public String remark;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * dirId becomes the record's parent; the record is always a non-selected track entry, never a
     * directory.
     */
    public RouteRecord getRouteRecord(long dirId){
        RouteRecord record = new RouteRecord();
        record.setDir(false);
        record.setParentId(dirId);
        record.setName(name);
        record.setCreateTime(createTime);
        record.setTraceType(traceType);
        record.setSelect(false);
        // The uid comes from the current app instance, not from this track's own uid field.
        record.setUid(DsjApp.instance.getUid());
        GeometryStyle style = new GeometryStyle();
        // Empty color or width leaves the GeometryStyle default; a non-integer lineWidth throws
        // NumberFormatException.
        if (!TextUtils.isEmpty(lineColor)) {
            style.setColor(lineColor);
        }
        if (!TextUtils.isEmpty(lineWidth)) {
            style.setWidth(Integer.parseInt(lineWidth));
        }
        record.setStyle(GsonUtils.toJson(style));
        // Each numeric field is parsed only when non-empty; duration goes through Long.parseLong,
        // so decimal text such as "12.5" throws NumberFormatException.
        if (!TextUtils.isEmpty(distance)) {
            record.setDistance(Double.parseDouble(distance));
        }
        if (!TextUtils.isEmpty(duration)) {
            record.setDuration(Long.parseLong(duration));
        }
        if (!TextUtils.isEmpty(maxSpeed)) {
            record.setMaxSpeed(Double.parseDouble(maxSpeed));
        }
        if (!TextUtils.isEmpty(remark)) {
            record.setDesc(remark);
        }
        if (!TextUtils.isEmpty(maxAltitude)) {
            record.setMaxAltitude(Double.parseDouble(maxAltitude));
        }
        if (!TextUtils.isEmpty(startPoint)) {
            // startPoint holds the JSON of a single location; only its address is kept, and a null
            // parse result leaves the start address unset.
            TraceLocationEntity startPointEntity = GsonUtils.fromJson(startPoint, TraceLocationEntity.class);
            if (startPointEntity != null) {
                record.setStartAddress(startPointEntity.address);
            }
        }
        if (!TextUtils.isEmpty(endPoint)) {
            TraceLocationEntity endPointEntity = GsonUtils.fromJson(endPoint, TraceLocationEntity.class);
            if (endPointEntity != null) {
                record.setEndAddress(endPointEntity.address);
            }
        }
        GPX gpx = new GPX();
        Track track = new Track();
        track.setNumber(1);
        TrackSegment trackSegment = new TrackSegment();
        gpx.addTrack(track);
        track.addTrackSegment(trackSegment);
        List<TraceLocationEntity> locationEntities = null;
        // The corrected line is used only when isCorrect is 1 and it is non-empty; otherwise the
        // original line is used. If both are empty the list stays null, so no waypoints are added
        // and the GPX holds an empty segment.
        if (isCorrect == 1 && !TextUtils.isEmpty(correctPathLine)) {
            locationEntities = GsonUtils.fromJson(correctPathLine,
                    GsonUtils.getListType(TraceLocationEntity.class));
        } else if (!TextUtils.isEmpty(originalPathLine)) {
            locationEntities = GsonUtils.fromJson(originalPathLine,
                    GsonUtils.getListType(TraceLocationEntity.class));
        }
        for (int i = 0; locationEntities != null && i < locationEntities.size(); i++) {
            TraceLocationEntity locationEntity = locationEntities.get(i);
            // Empty latitude or longitude text becomes 0 through the entity getters.
            Waypoint waypoint = new Waypoint(locationEntity.getLatitude(), locationEntity.getLongitude());
            // Missing altitude or speed is written as 0.
            waypoint.setElevation(TextUtils.isEmpty(locationEntity.altitude) ? 0 : Double.parseDouble(locationEntity.altitude));
            // The timestamp is treated as epoch milliseconds, as Date expects.
            waypoint.setTime(new Date(locationEntity.timestamp));
            waypoint.setSpeed(TextUtils.isEmpty(locationEntity.speed) ? 0 : Double.parseDouble(locationEntity.speed));
            trackSegment.addWaypoint(waypoint);
        }
        String path = "";
        try {
            String parentPath = PathUtils.getExternalAppFilesPath();
            // The current time in milliseconds keeps repeated exports of the same name from
            // overwriting each other. Path separators in the name are replaced with '_'.
            File file = new File(parentPath + "/gpx/",
                    String.valueOf(name).replaceAll("[/\\\\]", "_") + "_" + System.currentTimeMillis() + ".gpx");
            // If the directory still cannot be created, opening the stream throws IOException,
            // which the catch below handles.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            // Try-with-resources closes the stream even when writeGPX throws.
            try (FileOutputStream fos = new FileOutputStream(file)) {
                GPXWriter writer = new GPXWriter();
                writer.writeGPX(gpx, fos);
            }
            // The path is set only after the write succeeds; after any caught exception it stays
            // "", and the record gets that empty path.
            path = file.getPath();
        } catch (IOException | ParserConfigurationException | TransformerException e) {
            e.printStackTrace();
        }
        record.setRouteGpxPath(path);
        return record;
    }

    @Override
    public String toString() {
        return "TraceEntity{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", parent=" + parent +
                ", traceType='" + traceType + '\'' +
                ", startPoint='" + startPoint + '\'' +
                ", endPoint='" + endPoint + '\'' +
                ", distance='" + distance + '\'' +
                ", duration='" + duration + '\'' +
                ", maxSpeed='" + maxSpeed + '\'' +
                ", maxAltitude='" + maxAltitude + '\'' +
                ", originalPathLine='" + originalPathLine + '\'' +
                ", correctPathLine='" + correctPathLine + '\'' +
                ", isCorrect=" + isCorrect +
                ", status=" + status +
                ", isShow=" + isShow +
                ", lineColor='" + lineColor + '\'' +
                ", lineWidth='" + lineWidth + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", remark='" + remark + '\'' +
                '}';
    }
}

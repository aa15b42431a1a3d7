/*
 * Manages route records and track points in the ObjectBox store through one lazily created
 * instance. Route records form a folder tree linked by parentId. Every lookup, write and delete
 * here is limited to the uid that DsjApp.instance returns at call time. The constructor needs
 * ObjectBox.store to be opened first.
 */
package com.dravator.map.dao;

import com.dravator.map.DsjApp;
import com.dravator.map.objectbox.ObjectBox;
import com.dravator.map.trace.bean.RouteRecord;
import com.dravator.map.trace.bean.RouteRecord_;
import com.dravator.map.trace.bean.TrackPoint;
import com.dravator.map.trace.bean.TrackPoint_;

import io.objectbox.Box;
import io.objectbox.query.Query;

import java.util.List;

public class TrackDao {
    public static TrackDao instance;
    public Box<TrackPoint> trackPointBox;
    public Box<RouteRecord> routeRecordBox;
    public static TrackDao getInstance(){
        if (instance==null){
            instance =  new TrackDao();
        }
        return instance;
    }

    public TrackDao(){
        trackPointBox = ObjectBox.store.boxFor(TrackPoint.class);
        routeRecordBox = ObjectBox.store.boxFor(RouteRecord.class);
    }

    /**
     * Returns folders only; plain route records of the same uid are left out.
     */
    public List<RouteRecord> listDirs(){
        String uid = DsjApp.instance.getUid();
        Query<RouteRecord> query = routeRecordBox.query(RouteRecord_.uid.equal(uid).and(RouteRecord_.isDir.equal(true))).build();
        return query.find();
    }

    public boolean hasDirNamed(String name){
        String uid = DsjApp.instance.getUid();
        Query<RouteRecord> query = routeRecordBox.query(RouteRecord_.name.equal(name).and(RouteRecord_.isDir.equal(true)).and(RouteRecord_.uid.equal(uid))).build();
        List<RouteRecord> beanList = query.find();
        if (beanList!=null&&beanList.size()>0){
            return true;
        }
        return false;
    }

    /**
     * Returns the direct children of the current uid, both folders and routes.
     */
    public List<RouteRecord> listByParentId(long parentId){
        String uid = DsjApp.instance.getUid();
        Query<RouteRecord> query = routeRecordBox.query(RouteRecord_.parentId.equal(parentId).and(RouteRecord_.uid.equal(uid))).build();
        return query.find();
    }

    /**
     * The uid is set before put so the record shows up in the uid-filtered queries above; an id of
     * 0 makes put insert a new record.
     */
    public long insert(RouteRecord geometryBean){
        geometryBean.setUid(DsjApp.instance.getUid());
        return routeRecordBox.put(geometryBean);
    }

    /**
     * Deletes every track point of the current uid in one query; route records are left in place.
     */
    public void clearTrackPoints(){
        String uid = DsjApp.instance.getUid();
        trackPointBox.query(TrackPoint_.uid.equal(uid)).build().remove();
    }
}

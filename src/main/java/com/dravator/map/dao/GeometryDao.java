package com.dravator.map.dao;

import com.dravator.map.DsjApp;
import com.dravator.map.bean.GeometryBean;
import com.dravator.map.bean.GeometryBean_;
import com.dravator.map.objectbox.ObjectBox;

import io.objectbox.Box;
import io.objectbox.query.Query;

import java.util.List;

/**
 * Every list and name query here is limited to the uid from DsjApp.instance, so entries of other
 * users are not returned.
 */
public class GeometryDao {
    public static GeometryDao instance;
    public Box<GeometryBean> geometryBox;
    public static GeometryDao getInstance(){
        if (instance==null){
            instance =  new GeometryDao();
        }
        return instance;
    }

    public GeometryDao(){
        // ObjectBox.store must already be set before the first getInstance() call.
        geometryBox = ObjectBox.store.boxFor(GeometryBean.class);
    }

    public boolean hasDirNamed(String name){
        String uid = DsjApp.instance.getUid();
        Query<GeometryBean> query = geometryBox.query(GeometryBean_.name.equal(name).and(GeometryBean_.isDir.equal(true)).and(GeometryBean_.uid.equal(uid))).build();
        List<GeometryBean> beanList = query.find();
        // True when at least one folder with this name exists for the current uid. A null list
        // counts as none.
        if (beanList!=null&&beanList.size()>0){
            return true;
        }
        return false;
    }


    /**
     * Unlike the query methods, this lookup has no uid filter.
     */
    public GeometryBean getById(long id){
        return geometryBox.get(id);

    }

    public List<GeometryBean> listByParentId(long parentId){
        String uid = DsjApp.instance.getUid();
        Query<GeometryBean> query = geometryBox.query(GeometryBean_.parentId.equal(parentId).and(GeometryBean_.uid.equal(uid))).build();
        return query.find();
    }

    public List<GeometryBean> listDirs(){
        String uid = DsjApp.instance.getUid();
        Query<GeometryBean> query = geometryBox.query(GeometryBean_.uid.equal(uid).and(GeometryBean_.isDir.equal(true))).build();
        return query.find();
    }

    public long insert(GeometryBean geometryBean){
        // Any uid already set on the bean is replaced by the current one.
        geometryBean.uid = DsjApp.instance.getUid();
        return geometryBox.put(geometryBean);
    }

    public boolean remove(GeometryBean bean){
        // For a folder, its direct children are passed to geometryBox.remove before the folder itself.
        // Deeper levels are not walked.
        if (bean.isDir){
            for (int i = 0; i < bean.children.size(); i++) {
                geometryBox.remove(bean.children.get(i));
            }
        }
        return geometryBox.remove(bean);
    }

}

/*
 * Lazily created single instance wrapping the ObjectBox box for AnnotationBean. getInstance is
 * unsynchronized, and ObjectBox.store must already be open before first use.
 */
package com.dravator.map.project.dao;

import com.dravator.map.objectbox.ObjectBox;
import com.dravator.map.project.bean.AnnotationBean;

import io.objectbox.Box;

public class AnnotationDao {
    public Box<AnnotationBean> box;
    public static AnnotationDao instance;

    public AnnotationDao() {
        box = ObjectBox.store.boxFor(AnnotationBean.class);
    }
    public static AnnotationDao getInstance() {
        if (instance == null) {
            instance = new AnnotationDao();
        }
        return instance;
    }
}

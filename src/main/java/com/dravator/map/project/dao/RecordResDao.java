/*
 * Exposes the RecordResBean box without a singleton, so each new instance fetches its own box from
 * ObjectBox.store.
 */
package com.dravator.map.project.dao;

import com.dravator.map.objectbox.ObjectBox;
import com.dravator.map.project.bean.RecordResBean;

import io.objectbox.Box;

public class RecordResDao {
    public Box<RecordResBean> box;

    public RecordResDao() {
        box = ObjectBox.store.boxFor(RecordResBean.class);
    }
}

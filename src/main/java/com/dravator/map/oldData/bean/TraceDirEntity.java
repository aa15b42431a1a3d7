/*
 * Serializable trace directory with id, uid, name and integer creation time; toString prints all
 * of these except uid.
 */
package com.dravator.map.oldData.bean;

import java.io.Serializable;

public class TraceDirEntity implements Serializable {
    public int id;

    public String uid;

    public String name;

    public int createTime;

    @Override
    public String toString() {
        return "RecordDirBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", createTime=" + createTime +
                '}';
    }
}

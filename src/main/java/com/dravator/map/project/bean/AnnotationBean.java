/*
 * ObjectBox entity that stores one annotation attached to a data item, along with the author's
 * user name and avatar.
 */
package com.dravator.map.project.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class AnnotationBean {
    /**
     * Local ObjectBox key, kept separate from annotationId and dataId.
     */
    @Id
    public long id;

    public long annotationId;
    public long dataId;
    public String uid;
    public String annotation;//批注
    public String userName;
    public String avatarSquare;//头像
    public long createTime;
    public long updateTime;
}

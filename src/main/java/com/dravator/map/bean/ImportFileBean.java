/*
 * Persists one node of a tree of imported files as an ObjectBox entity: a file or directory with
 * name, path, type, selection state, opacity and note visibility. Nodes link through the parent
 * to-one, whose target id ImportFileBeanCursor stores, and the children backlink lists the nodes
 * pointing here.
 */
package com.dravator.map.bean;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Backlink;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToMany;
import io.objectbox.relation.ToOne;

/**
 * <p>
 * Description: 文件树
 */
@Entity
public class ImportFileBean {
    @Id
    public long id;
    public String uid;
    public String name;
    public String path;
    public String type;
    public boolean isDir;
    public boolean select;
    public long createTime;

    @Backlink
    public ToMany<ImportFileBean> children =new ToMany<>(this, ImportFileBean_.children);
    public ToOne<ImportFileBean> parent =new ToOne<>(this, ImportFileBean_.parent);
    public transient BoxStore __boxStore ;

    public int opacity=100;
    /**
     * Defaults to false, unlike GeometryBean where it starts true.
     */
    public boolean isShowNote;

    @Override
    public String toString() {
        return "ImportFileTree{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", path='" + path + '\'' +
                ", isDir=" + isDir +
                ", select=" + select +
                ", parent=" + parent +
                ", children=" + children.size() +
                '}';
    }
}

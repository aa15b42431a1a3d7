/*
 * Holds one form as a stored entity and as a node in a BaseNode tree. Its store-assigned id links
 * it to its records, parentId links it to a project, and uniqueId alone decides equality. Related
 * objects are not kept in fields but looked up on each call: getChildren asks RecordDao for
 * records under this form's id, and getParent asks ProjectDao for the project under parentId. Both
 * therefore reflect the store at the moment of the call.
 */
package com.dravator.map.project.bean;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.dravator.map.project.dao.ProjectDao;
import com.dravator.map.project.dao.RecordDao;
import com.dravator.map.utils.SnowFlake;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

//表单类
@Entity
public class FormBean extends BaseNode implements Serializable {
    /**
     * Store key, set by FormBeanCursor.put from the id the store returns on each save.
     */
    @Id
    private long id;
    //唯一ID
    public long uniqueId;
    /**
     * Store id of the owning project, resolved by getParent.
     */
    private long parentId;
    private long remoteId;//服务器ID
    private String pid;//父级id
    private String uid;//用户id
    private String name;//显示名称
    private String template;
    private String noteFieldKey;
    private int isNoteForName;
    private String shape;//形状
    private int count;
    private boolean isSelect;
    private boolean isShowNote;//是否显示标注
    private boolean isDefault;
    private long createTime;
    private long updateTime;
    private int delete;//删除

    private String defaultData;
    public boolean isJoint;
    private int status;
    public long refreshDataTime;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FormBean formBean = (FormBean) o;
        return uniqueId == formBean.uniqueId;
    }

    @Override
    public int hashCode() {
        // Hashes only uniqueId to match equals, so changing uniqueId while the bean sits in a hash
        // set or map leaves it under the wrong bucket.
        return Objects.hash(uniqueId);
    }

    public FormBean() {
        // Every new form starts with the point shape until setShape or clone replaces it.
        shape = "POINT";
    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        // Reports no children to the BaseNode tree; records are reached through getChildren
        // instead.
        return null;
    }

    public List<RecordBean> getChildren() {
        // Runs a query on every call, keyed by the store id rather than uniqueId, so a caller that
        // loops over the result should keep it.
        return RecordDao.getInstance().findByParentId(id);
    }

    public int getCount() {
        return count;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDefaultData() {
        return defaultData;
    }

    public int getDelete() {
        return delete;
    }

    public long getId() {
        return id;
    }

    public int getIsNoteForName() {
        return isNoteForName;
    }

    public String getLayerCacheKey() {
        // Built from the store id; for example id 42 gives "record_42".
        return "record_" + getId();
    }

    public String getName() {
        return name;
    }

    public String getNoteFieldKey() {
        return noteFieldKey;
    }

    public ProjectBean getParent() {
        // Queries by parentId on every call; what comes back when no project matches is up to
        // ProjectDao.findById.
        return ProjectDao.getInstance().findById(parentId);
    }

    public long getParentId() {
        return parentId;
    }

    public String getPid() {
        return pid;
    }

    public long getRefreshDataTime() {
        return refreshDataTime;
    }

    public long getRemoteId() {
        return remoteId;
    }

    public String getShape() {
        return shape;
    }

    public int getStatus() {
        return status;
    }

    public String getTemplate() {
        return template;
    }

    public String getUid() {
        return uid;
    }

    public long getUniqueId() {
        return uniqueId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isJoint() {
        return isJoint;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public boolean isShowNote() {
        return isShowNote;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setDefaultData(String defaultData) {
        this.defaultData = defaultData;
    }

    public void setDelete(int delete) {
        this.delete = delete;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsNoteForName(int isNoteForName) {
        this.isNoteForName = isNoteForName;
    }

    public void setJoint(boolean joint) {
        isJoint = joint;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNoteFieldKey(String noteFieldKey) {
        this.noteFieldKey = noteFieldKey;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setRefreshDataTime(long refreshDataTime) {
        this.refreshDataTime = refreshDataTime;
    }

    public void setRemoteId(long remoteId) {
        this.remoteId = remoteId;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public void setShowNote(boolean showNote) {
        isShowNote = showNote;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUniqueId(long uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Makes a new, unsaved form rather than a field-by-field copy: it takes uid, name, template
     * and shape, while id, parentId, pid, count, defaultData, the note settings and the flags
     * other than isSelect keep their defaults. The caller must set parentId and anything else it
     * needs before saving.
     */
    @Override
    public FormBean clone() {
        FormBean formBean = new FormBean();
        formBean.setRemoteId(0);
        formBean.setUid(uid);
        // A fresh SnowFlake id makes the copy unequal to its source under equals, so both can sit
        // in one set.
        formBean.setUniqueId(SnowFlake.getInstance().nextId());
        formBean.setName(name);
        formBean.setTemplate(template);
        formBean.setShape(shape);
        formBean.setSelect(true);
        formBean.setStatus(0);
        // One reading for both fields, so a new copy has createTime equal to updateTime.
        long time = System.currentTimeMillis();
        formBean.setCreateTime(time);
        formBean.setUpdateTime(time);
        return formBean;
    }
}

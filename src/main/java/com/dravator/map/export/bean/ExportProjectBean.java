/*
 * Pairs one project entity with its list of record point entities and a version string fixed at
 * 1.0. It implements Serializable and, unlike DsjBean, has setters, so either part can be replaced
 * after construction.
 */
package com.dravator.map.export.bean;

import com.dravator.map.oldData.bean.RecordPointEntity;

import java.io.Serializable;
import java.util.List;

public class ExportProjectBean implements Serializable {
    private String version="1.0";
    private ProjectEntity projectEntity;
    private List<RecordPointEntity> recordPointEntities;

    public ExportProjectBean(ProjectEntity projectEntity, List<RecordPointEntity> recordPointEntities) {
        this.projectEntity = projectEntity;
        this.recordPointEntities = recordPointEntities;
    }

    public ProjectEntity getProjectEntity() {
        return projectEntity;
    }

    public List<RecordPointEntity> getRecordPointEntities() {
        return recordPointEntities;
    }

    public void setProjectEntity(ProjectEntity projectEntity) {
        this.projectEntity = projectEntity;
    }

    public void setRecordPointEntities(List<RecordPointEntity> recordPointEntities) {
        this.recordPointEntities = recordPointEntities;
    }
}

/*
 * Plain holder that groups the project, form and record currently being operated on.
 */
package com.dravator.map.project.bean;

public class CurrentOperateProject {
    public ProjectBean projectBean;
    public FormBean formBean;
    public RecordBean recordBean;
}

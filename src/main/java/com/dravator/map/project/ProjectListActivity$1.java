package com.dravator.map.project;

/**
 * Target of the title bar's "新建工程 / 加入协作" menu: DispatchListener (kind 27) reads the list screen
 * from this$0.
 */
public class ProjectListActivity$1 {
    public final ProjectListActivity this$0;

    public ProjectListActivity$1(ProjectListActivity activity) {
        this.this$0 = activity;
    }
}

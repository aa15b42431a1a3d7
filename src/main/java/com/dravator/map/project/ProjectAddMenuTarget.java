package com.dravator.map.project;

/**
 * Target of the title bar's "新建工程 / 加入协作" menu: DispatchListener (kind 27) reads the list screen
 * from this$0.
 */
public class ProjectAddMenuTarget {
    public final ProjectListActivity this$0;

    public ProjectAddMenuTarget(ProjectListActivity activity) {
        this.this$0 = activity;
    }
}

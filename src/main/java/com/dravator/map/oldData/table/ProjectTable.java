/*
 * Column names and the create statement for projects. Each row carries a text project id separate
 * from its integer row key, the owning uid, the template name, and the full template content
 * copied inline. It also holds integer flags for remote, location sharing, visibility, anchor,
 * import and deletion. isShowNote defaults to 0 and opacity to 100, the same defaults the
 * imported-file table uses. Record points refer to a project through the same TEXT pid type.
 */
package com.dravator.map.oldData.table;

public class ProjectTable {

    /**
     * 表名
     */
    public static final String TABLE_NAME = "project";


    /**
     * Local autoincrement key. The project is also identified by the separate TEXT pid column,
     * which has no uniqueness constraint.
     */
    public static final String ID = "id";

    /**
     * 项目id
     */
    public static final String PID = "pid";


    /**
     * 项目名称
     */
    public static final String NAME = "name";
    /**
     * Owning account id, stored as TEXT with no default.
     */
    public static final String UID = "uid";


    /**
     * 模板名称
     */
    public static final String TEMPLATE_NAME = "templateName";

    /**
     * 模板内容
     */
    public static final String TEMPLATE = "template";


    /**
     * 数量
     */
    public static final String COUNT = "count";


    /**
     * 是否为远端项目
     */
    public static final String IS_REMOTE = "isRemote";

    /**
     * 是否共享位置
     */
    public static final String IS_SHARE_LOCATION = "isShareLocation";

    /**
     * 是否显示
     */
    public static final String IS_SHOW = "isShow";

    /**
     * 项目状态
     */
    public static final String STATUS = "status";

    /**
     * 锚点
     */
    public static final String ANCHOR = "anchor";


    /**
     * 是否为外部导入
     */
    public static final String IS_IMPORT = "isImport";

    /**
     * 导入时的地址
     */
    public static final String IMPORT_PATH = "importPath";

    /**
     * 是否显示备注 默认0
     */
    public static final String IS_SHOW_NOTE = "isShowNote";

    /**
     * 透明度 默认100
     */
    public static final String OPACITY = "opacity";


    /**
     * 删除标记
     */
    public static final String DELETE = "del";

    /**
     * 最近更新时间
     */
    public static final String UPDATE_TIME = "updateTime";

    /**
     * 创建时间
     */
    public static final String CREATE_TIME = "createTime";


    /**
     * 创建表的SQL语句
     */
    public static final String CREATE_TABLE = "create table if not exists "
            + TABLE_NAME
            + "("
            + ID + " INTEGER primary key autoincrement, "
            + PID + " TEXT, "
            + NAME + " TEXT, "
            + UID + " TEXT, "
            + TEMPLATE_NAME + " TEXT, "

            + TEMPLATE + " TEXT, "
            + COUNT + " INTEGER, "
            + DELETE + " INTEGER, "

            + IS_REMOTE + " INTEGER, "
            + IS_SHARE_LOCATION + " INTEGER, "
            + IS_SHOW + " INTEGER, "

            + STATUS + " INTEGER, "
            + ANCHOR + " INTEGER, "
            + IS_IMPORT + " INTEGER, "

            + IMPORT_PATH + " TEXT, "
            + IS_SHOW_NOTE + " INTEGER default 0, "
            + OPACITY + " INTEGER default 100, "
            + UPDATE_TIME + " INTEGER, "
            + CREATE_TIME + " INTEGER) ";

}

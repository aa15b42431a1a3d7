/*
 * Column names and the create statement for form templates. Each row holds a template's name,
 * description, industry, cover and full template content as text, plus a del flag and INTEGER
 * update and creation times.
 */
package com.dravator.map.oldData.table;

/**
 * 表单模板 数据库
 */
public class FormTemplateTable {
    /**
     * 表名
     */
    public static final String TABLE_NAME = "form_template";


    /**
     * Autoincrement integer key for each template row.
     */
    public static final String ID = "id";

    /**
     * Owning account id, stored as TEXT with no default.
     */
    public static final String UID = "uid";


    /**
     * 模板名称
     */
    public static final String NAME = "name";

    /**
     * 模板内容
     */
    public static final String TEMPLATE = "template";

    /**
     * 模板描述
     */
    public static final String DESC = "desc";

    /**
     * 所属行业
     */
    public static final String INDUSTRY = "industry";

    /**
     * 模板封面
     */
    public static final String COVER = "cover";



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
            + UID + " TEXT, "

            + NAME + " TEXT, "
            + TEMPLATE + " TEXT, "
            + DESC + " TEXT, "
            + INDUSTRY + " TEXT, "
            + COVER + " TEXT, "


            + DELETE + " INTEGER, "
            + UPDATE_TIME + " INTEGER, "
            + CREATE_TIME + " INTEGER) ";
}

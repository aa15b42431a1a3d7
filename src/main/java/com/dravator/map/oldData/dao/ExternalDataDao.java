/*
 * Reads the imported-file rows that belong to the signed-in account from the map database and
 * turns them into ExternalFileEntity objects. queryAllFiles gets the user id from the shared view
 * model, selects every row with that uid, and copies each column onto an entity.
 * getFilesByFolderId calls it and then filters the whole list in memory by folder id. Callers
 * normally go through getInstance, whose constructor takes the database handle once and keeps it
 * for all later queries.
 */
package com.dravator.map.oldData.dao;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dravator.map.DsjApp;
import com.dravator.map.oldData.MapDatabaseHelper;
import com.dravator.map.oldData.bean.ExternalFileEntity;
import com.dravator.map.oldData.table.ExternalFileTable;
import com.dravator.map.user.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 外部导入数据
 */
public class ExternalDataDao {

    /**
     * Set in the constructor; every query in this class runs on this handle.
     */
    public SQLiteDatabase database = null;

    /**
     * volatile, so the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    public volatile static ExternalDataDao instance;

    public ExternalDataDao() {
        database = MapDatabaseHelper.getDatabase();
    }

    public static ExternalDataDao getInstance() {
        // The second null check inside the lock stops two threads that both passed the first check
        // from each building an instance.
        if (instance == null) {
            synchronized (ExternalDataDao.class) {
                if (instance == null) {
                    instance = new ExternalDataDao();
                }
            }
        }

        return instance;
    }

    public List<ExternalFileEntity> getFilesByFolderId(int folderId) {
        // The folder condition never reaches SQL: all of the account's rows load and are filtered
        // here. The call goes through getInstance, not this, so it uses the shared instance's
        // database. With no signed-in user the result is an empty list.
        List<ExternalFileEntity> list = getInstance().queryAllFiles();
        List<ExternalFileEntity> resultList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Rows inserted without a folderId get the column default 0, so getFilesByFolderId(0)
            // returns them, for example a row with folderId unset next to one with folderId 7.
            if (list.get(i).getFolderId() == folderId) {
                resultList.add(list.get(i));
            }
        }
        return resultList;
    }

    /**
     * 查询当前账号所有外部导入文件
     *
     * @return List<ExternalFileEntity>
     */
    @SuppressLint("Range")
    public List<ExternalFileEntity> queryAllFiles() {
        UserBean value = DsjApp.instance.getSharedViewModel().user.getValue();
        // No signed-in user: returns an empty list without touching the database.
        if (value == null)
            return new ArrayList<>();
        String uid = value.getUid();
        // The null projection selects all columns, and the uid is a bound argument. No ORDER BY is
        // given, so rows come back in whatever order SQLite returns them.
        Cursor cursor = database.query(ExternalFileTable.TABLENAME, null, ExternalFileTable.UID + "=?", new String[]{uid}, null, null, null);
        List<ExternalFileEntity> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            ExternalFileEntity entity = new ExternalFileEntity();
            // getColumnIndex resolves each name at run time; the Range suppression above covers
            // the -1 it can return for a missing column.
            entity.setId(cursor.getInt(cursor.getColumnIndex(ExternalFileTable.ID)));
            entity.setCreateTime(cursor.getLong(cursor.getColumnIndex(ExternalFileTable.CREATE_TIME)));
            entity.setIsShow(cursor.getInt(cursor.getColumnIndex(ExternalFileTable.IS_SHOW)));
            entity.setName(cursor.getString(cursor.getColumnIndex(ExternalFileTable.NAME)));
            entity.setPath(cursor.getString(cursor.getColumnIndex(ExternalFileTable.PATH)));
            entity.setMd5(cursor.getString(cursor.getColumnIndex(ExternalFileTable.MD5)));
            entity.setType(cursor.getString(cursor.getColumnIndex(ExternalFileTable.TYPE)));
            entity.setFolderId(cursor.getInt(cursor.getColumnIndex(ExternalFileTable.FOLDER_ID)));
            entity.setIsFolder(cursor.getInt(cursor.getColumnIndex(ExternalFileTable.IS_FOLDER)));
            entity.setIsShowNote(cursor.getInt(cursor.getColumnIndex(ExternalFileTable.IS_SHOW_NOTE)));
            entity.setOpacity(cursor.getInt(cursor.getColumnIndex(ExternalFileTable.OPACITY)));
            list.add(entity);
        }

        // Closed only after every row has been copied into the list.
        cursor.close();
        return list;
    }

}

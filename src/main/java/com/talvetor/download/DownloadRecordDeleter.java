/*
 * Removes one saved download. Under the DownloadProvider class lock, it deletes the table row
 * whose _key equals info.key and closes the database. It then deletes the file at info.path if a
 * file exists there.
 */
package com.talvetor.download;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.Objects;

/**
 * Deletes the row for info.key under the provider lock, then deletes the file at info.path.
 */
public class DownloadRecordDeleter implements Runnable {

	public final DownloadEngine engine;
	public final DownloadInfo info;

	public DownloadRecordDeleter(DownloadEngine engine, DownloadInfo info) {
		this.engine = engine;
		this.info = info;
	}

	@Override
	public void run() {
		DownloadProvider provider = this.engine.provider;
		DownloadInfo info = this.info;
		Objects.requireNonNull(provider);
		if (info != null) {
			// DownloadRecordLoader holds the same lock while it reads the table, so a load cannot
			// see this row half-removed.
			synchronized (DownloadProvider.class) {
				SQLiteDatabase db = provider.dbHelper.getWritableDatabase();
				db.delete("download", "_key=?", new String[]{info.key});
				db.close();
			}
		}
		File file = new File(this.info.path);
		if (file.exists() && !file.delete()) {
			String p = file.getPath();
		}
	}
}

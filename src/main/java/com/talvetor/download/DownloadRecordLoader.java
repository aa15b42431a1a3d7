/*
 * Loads every stored download into the engine when run. It reads the whole download table, newest
 * createTime first, into DownloadInfo objects while holding a lock on DownloadProvider.class, then
 * closes the cursor and the database. After the lock is released, it registers each record in
 * engine.infos by key and gives each one that is not completed a DownloadJob in engine.jobs.
 * engine.provider must be set before run, or requireNonNull throws.
 */
package com.talvetor.download;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DownloadRecordLoader implements Runnable {

	public final DownloadEngine engine;

	public DownloadRecordLoader(DownloadEngine engine) {
		this.engine = engine;
	}

	@Override
	public void run() {
		DownloadProvider provider = this.engine.provider;
		Objects.requireNonNull(provider);
		List<DownloadInfo> array;
		// The lock covers only the read; creating jobs happens after it is released.
		synchronized (DownloadProvider.class) {
			array = new ArrayList<>();
			SQLiteDatabase db = provider.dbHelper.getReadableDatabase();
			Cursor cursor = db.rawQuery("select * from download order by createTime desc", null);
			if (cursor == null) {
				db.close();
			} else {
				int keyIndex = cursor.getColumnIndex("_key");
				int urlIndex = cursor.getColumnIndex("url");
				int nameIndex = cursor.getColumnIndex("name");
				int pathIndex = cursor.getColumnIndex("path");
				int sourceIndex = cursor.getColumnIndex("source");
				int extrasIndex = cursor.getColumnIndex("extras");
				int downloadIdIndex = cursor.getColumnIndex("downloadId");
				int createTimeIndex = cursor.getColumnIndex("createTime");
				int finishTimeIndex = cursor.getColumnIndex("finishTime");
				int contentLengthIndex = cursor.getColumnIndex("contentLength");
				int finishedLengthIndex = cursor.getColumnIndex("finishedLength");
				int stateIndex = cursor.getColumnIndex("state");
				while (cursor.moveToNext()) {
					DownloadInfo info = new DownloadInfo();
					info.key = cursor.getString(keyIndex);
					info.url = cursor.getString(urlIndex);
					info.name = cursor.getString(nameIndex);
					info.path = cursor.getString(pathIndex);
					info.source = cursor.getString(sourceIndex);
					info.extras = cursor.getString(extrasIndex);
					info.downloadId = cursor.getLong(downloadIdIndex);
					info.createTime = cursor.getLong(createTimeIndex);
					info.finishTime = cursor.getLong(finishTimeIndex);
					info.contentLength = cursor.getLong(contentLengthIndex);
					info.finishedLength = cursor.getLong(finishedLengthIndex);
					info.state = cursor.getInt(stateIndex);
					array.add(info);
				}
				cursor.close();
				db.close();
			}
		}

		for (DownloadInfo info : array) {
			// A download that was running when the app stopped counts as paused.
			if (1 == info.state) {
				info.state = 4;
			}

			// Both maps are keyed by key, so with duplicate keys the later row wins, which is the
			// older one because of the query's order.
			this.engine.infos.put(info.key, info);
			// A completed download (state 2) stays listed but gets no job.
			if (2 == info.state) {
				continue;
			}

			this.engine.jobs.put(info.key, new DownloadJob(this.engine, info));
		}
	}
}

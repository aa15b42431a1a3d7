/*
 * Describes one requested download: it derives the target path and key, then looks the key up in
 * the engine during construction. The listener is either told the current state or attached to a
 * live job. Tasks are equal when their keys are equal, and they sort by createTime.
 */
package com.talvetor.download;

import android.os.Environment;

import java.io.File;
import java.util.Objects;

public class DownloadTask implements Comparable{

	public DownloadEngine engine;
	public String url;
	public String fileName;
	public String source;
	public String key;
	public String targetPath;
	public long downloadId;
	public String unusedPath;
	public long createTime;
	public String extra;

	public DownloadListener listener;

	public static final String downloadDir;

	public DownloadTask(DownloadEngine engine, long downloadId, String url, String fileName, String targetPath, String source , DownloadListener listener) {
		this.engine = engine;
		this.downloadId = downloadId;
		this.url = url;
		this.fileName = fileName;
		// Colons in the name become underscores, e.g. a:b.mp4 is stored as downloadDir/a_b.mp4.
		String safeName = this.fileName.replaceAll(":", "_");
		this.targetPath = downloadDir + File.separator + safeName;
		this.unusedPath = null;
		// The key is downloadId plus the last extension of fileName: id 42 with clip.v2.mp4 gives
		// 42.mp4, and a name without a dot gives just 42.
		StringBuilder builder = new StringBuilder();
		builder.append(this.downloadId);
		int pos = this.fileName.lastIndexOf(".");
		if (pos >= 0) {
			builder.append(this.fileName.substring(pos));
		}
		this.key = builder.toString();
		this.source = source;
		this.listener = listener;
		DownloadEngine engine1 = this.engine;
		// A null engine fails here, before any lookup.
		Objects.requireNonNull(engine1);
		String key = this.key;
		// With no saved record the listener gets state 0, and with a record but no live job it
		// gets the saved state. With a live job it is attached through addListener, which sends
		// the current state itself.
		if (!engine1.infos.containsKey(key)) {
			if (this.listener != null) {
				this.listener.onStateChanged(key, 0);
			}
		} else {
			DownloadInfo info = engine1.infos.get(key);
			// createTime is copied only when a record exists; otherwise it stays 0, which affects
			// compareTo ordering.
			this.createTime = info.createTime;
			if (!engine1.jobs.containsKey(key)) {
				if (this.listener != null) {
					this.listener.onStateChanged(key, info.state);
				}
			} else {
				engine1.jobs.get(key).addListener(this.listener);
			}
		}
	}

	public static class Builder {

		public DownloadEngine engine;
		public String url;
		public String name;
		public String path;
		public long downloadId;
		public String source;

		public Builder(DownloadEngine engine) {
			this.engine = engine;
		}
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		} else if (o != null && this.getClass() == o.getClass()) {
			DownloadTask task = (DownloadTask)o;
			return this.key != null ? this.key.equals(task.key) : task.key == null;
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(this.key);
	}

	@Override
	public int compareTo(Object another) {
		DownloadTask task = (DownloadTask)another;
		// Takes the sign of the long difference instead of casting it to int, which could overflow
		// and flip the order.
		long ct = this.createTime - task.createTime;
		return ct == 0L ? 0 : (ct > 0L ? 1 : -1);
	}

	static {
		// Resolved once at class load to the Download folder of external storage.
		downloadDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "Download";
	}
}

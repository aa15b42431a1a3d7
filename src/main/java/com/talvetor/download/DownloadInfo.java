package com.talvetor.download;

/**
 * One download as the engine tracks it and as DownloadProvider stores it in the "download" table,
 * one field per column. State codes: 0 not started, 1 downloading, 2 completed, 3 failed,
 * 4 paused, 5 waiting.
 */
public class DownloadInfo implements Comparable<DownloadInfo> {

	public String key;
	public String url;
	public String name;
	public String path;
	public String source;
	public String extras;
	public long downloadId;
	public long createTime;
	public long finishTime;
	public long contentLength;
	public long finishedLength;
	public int state;

	public DownloadInfo() {
	}

	public DownloadInfo(long downloadId, String key, String url, String name, String path, String extras,
			String source) {
		this.downloadId = downloadId;
		this.key = key;
		this.url = url;
		this.name = name;
		this.path = path;
		this.extras = extras;
		this.source = source;
		this.createTime = System.currentTimeMillis();
	}

	/**
	 * Newest createTime first, the order the table is loaded in.
	 */
	@Override
	public int compareTo(DownloadInfo another) {
		return Long.compare(another.createTime, this.createTime);
	}
}

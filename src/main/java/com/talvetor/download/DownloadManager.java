package com.talvetor.download;

public class DownloadManager {

	public DownloadEngine engine;

	public DownloadManager() {
	}

	public interface Interceptor {

		void intercept(DownloadInfo info);
	}

	/**
	 * Holder class: the instance is created the first time the holder is used.
	 */
	public static class DownloadManagerHolder {

		public static DownloadManager instance = new DownloadManager();
	}
}

package com.talvetor.download;

import android.content.Context;

public class DownloadManager {

	public DownloadEngine engine;

	public DownloadManager() {
	}

	/**
	 * Creates the shared engine with its table and loads the saved downloads into it. Called once
	 * when the app starts.
	 */
	public void init(Context context) {
		engine = new DownloadEngine(DownloadEngine.MAX_POOL_SIZE);
		engine.provider = new DownloadProvider(context.getApplicationContext());
		engine.executor.submit(new DownloadRecordLoader(engine));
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

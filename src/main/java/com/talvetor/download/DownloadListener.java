/*
 * Per-key callbacks for a download's state codes and its byte progress.
 */
package com.talvetor.download;

public interface DownloadListener {

	void onStateChanged(String key, int state);

	void onProgress(String key, long finishedLength, long contentLength);
}

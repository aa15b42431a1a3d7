/*
 * Lifecycle callbacks for a download job: added, started, and removed with a finished flag.
 */
package com.talvetor.download;

public interface DownloadJobListener {

	void onAdded(DownloadInfo info);

	void onStarted(DownloadInfo info);

	void onRemoved(boolean finished, DownloadInfo info);
}

/*
 * Downloads one file over HTTP on the engine's executor, writing into info.path and resuming from
 * info.finishedLength with a Range request when a total length is known. The state codes used here
 * are 5 queued, 1 downloading, 2 finished, 3 failed and 4 cancelled. Each change goes through
 * setState, which may persist the record through the engine's provider and posts stateNotifier to
 * the main thread. Progress takes the same path through updateProgress and progressNotifier.
 * Listener lists are guarded by the DownloadJob class lock, which all jobs share.
 */
package com.talvetor.download;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class DownloadJob  implements Runnable {

	public DownloadEngine engine;
	public DownloadInfo info;
	public List<DownloadListener> listeners;
	/**
	 * Checked once before connecting and again before each buffer read; setting it stops the loop
	 * with state 4.
	 */
	public boolean cancelled;

	/**
	 * Any pending copy is removed before each post, so several quick state changes collapse into
	 * one callback that reads info.state when it runs, and intermediate states can be skipped. On
	 * finish the engine is told with pollFinish true and the job is then reset; failed and
	 * cancelled jobs stay registered.
	 */
	public Runnable stateNotifier = new Runnable() {
		@Override
		public void run() {
			synchronized (DownloadJob.class) {
				for (DownloadListener l : DownloadJob.this.listeners) {
					l.onStateChanged(DownloadJob.this.info.key, DownloadJob.this.info.state);
				}
			}

			switch(DownloadJob.this.info.state) {
				case 1:
					for (DownloadJobListener i : DownloadJob.this.engine.listeners) {
						i.onStarted(DownloadJob.this.info);
					}
					break;
				case 2:
					DownloadJob.this.engine.onJobFinished(true, DownloadJob.this.info);
					DownloadJob.this.reset();
					break;
				case 3:
				case 4:
					DownloadJob.this.engine.onJobFinished(false, DownloadJob.this.info);
			}
		}
	};
	/**
	 * Reads the lengths when it runs, not when it is posted, so a burst of updates reaches
	 * listeners as the single latest value.
	 */
	public Runnable progressNotifier = new Runnable() {
		@Override
		public void run() {
			synchronized (DownloadJob.class) {
				for (DownloadListener l : DownloadJob.this.listeners) {
					l.onProgress(DownloadJob.this.info.key, DownloadJob.this.info.finishedLength, DownloadJob.this.info.contentLength);
				}
			}
		}
	};

	public DownloadJob(DownloadEngine engine, DownloadInfo info) {
		this.engine = engine;
		this.info = info;
		listeners = new ArrayList<>();
	}

	/**
	 * A new listener gets the current state at once so it starts in sync; null and
	 * already-registered listeners are ignored.
	 */
	public void addListener(DownloadListener listener) {
		synchronized (DownloadJob.class) {
			if (listener != null && !this.listeners.contains(listener)) {
				listener.onStateChanged(this.info.key, this.info.state);
				this.listeners.add(listener);
			}
		}
	}

	/**
	 * Runs from stateNotifier after state 2 and leaves the job with no listeners, engine or info.
	 */
	public final void reset() {
		this.listeners.clear();
		this.engine = null;
		this.info = null;
	}

	public boolean isDownloading() {
		return 1 == this.info.state;
	}

	public final void updateProgress(long finishedLength, long contentLength) {
		this.info.finishedLength = finishedLength;
		this.info.contentLength = contentLength;
		this.engine.mainHandler.removeCallbacks(this.progressNotifier);
		this.engine.mainHandler.post(this.progressNotifier);
	}

	public final void setState(int state, boolean needSave) {
		this.info.state = state;
		if (needSave) {
			this.engine.provider.update(this.info);
		}

		this.engine.mainHandler.removeCallbacks(this.stateNotifier);
		this.engine.mainHandler.post(this.stateNotifier);
	}

	/**
	 * Does nothing while downloading. A job already in state 5 is not submitted again, so a queued
	 * run is never doubled; clearing cancelled lets that pending run proceed.
	 */
	public void start() {
		if (!this.isDownloading()) {
			boolean queued = 5 == this.info.state;
			this.setState(5, false);
			this.cancelled = false;
			if (!queued) {
				this.engine.executor.submit(this);
			}
		}
	}

	@Override
	public void run() {
		// Set only on the non-cancelled branch, so a job cancelled while queued records state 4
		// and never connects.
		boolean go = false;
		if (this.cancelled) {
			this.setState(4, false);
			if (!this.engine.provider.exists(this.info)) {
				this.engine.provider.insert(this.info);
			} else {
				this.engine.provider.update(this.info);
			}
		} else {
			go = true;
			this.setState(1, false);
			this.updateProgress(this.info.finishedLength, this.info.contentLength);
			// Interceptors run before the record is first inserted and before the URL is read, so
			// any changes they make to info are saved and used.
			if (this.engine.interceptors != null) {
				for (DownloadManager.Interceptor i : this.engine.interceptors) {
					i.intercept(this.info);
				}
			}

			if (!this.engine.provider.exists(this.info)) {
				this.engine.provider.insert(this.info);
			}
		}

		if (go) {
			long finishedLength = this.info.finishedLength;
			long contentLength = this.info.contentLength;
			InputStream is = null;
			RandomAccessFile file = null;
			HttpURLConnection con = null;

			try {
				URL url = new URL(this.info.url);
				con = (HttpURLConnection)url.openConnection();
				con.setAllowUserInteraction(true);
				con.setConnectTimeout(5000);
				con.setReadTimeout(5000);
				con.setRequestMethod("GET");
				// Resume example: finishedLength 1000 and contentLength 5000 send bytes=1000- and
				// keep 5000 as the total; in every other case the total is read from the response.
				if (finishedLength != 0L && contentLength > 0L) {
					con.setRequestProperty("Range", "bytes=" + finishedLength + "-");
				} else {
					contentLength = con.getContentLength();
					if (contentLength == -1L) {
						// If the header is absent, parseLong receives null and throws
						// NumberFormatException, which the catch turns into state 3.
						contentLength = Long.parseLong(con.getHeaderField("Content-Length"));
					}
				}

				int statusCode = con.getResponseCode();
				// An unknown or zero length, or any status other than 200 or 206, fails the job
				// and saves state 3.
				if (contentLength <= 0L || statusCode != 200 && statusCode != 206) {
					this.setState(3, true);
					return;
				}

				// A 200 reply carries the whole body, so writing starts again from the beginning.
				if (statusCode == 200) {
					finishedLength = 0L;
				}

				is = con.getInputStream();
				// Mode rw creates the file if needed; seeking to finishedLength makes a resumed
				// download continue after the bytes already written.
				file = new RandomAccessFile(new File(this.info.path), "rw");
				file.seek(finishedLength);
				byte[] buf = new byte[8192];
				int cnt = 0;

				while(true) {
					int res;
					// Cancellation is checked before every read, so it takes effect within one
					// buffer of 8192 bytes.
					if (this.cancelled || (res = is.read(buf)) == -1) {
						con.disconnect();
						if (this.cancelled) {
							this.setState(4, true);
						} else {
							// finishTime is set before setState so that the saved record includes
							// it.
							this.info.finishTime = System.currentTimeMillis();
							this.setState(2, true);
						}

						return;
					}

					file.write(buf, 0, res);
					finishedLength += (long)res;
					// Posts on every buffer, and the notifier's coalescing keeps the main thread
					// from being flooded; updateProgress also stores the count in info, which the
					// periodic save below persists.
					this.updateProgress(finishedLength, contentLength);
					cnt += res;
					if (cnt >= 8192 * 16) {
						// Flush to disk and persist progress every 128 KiB.
						file.getFD().sync();
						this.engine.provider.update(this.info);
						cnt = 0;
					}
				}
			} catch (Exception e) {
				// Any failure, including a timeout or a malformed URL, ends in state 3 saved
				// through the provider.
				e.printStackTrace();
				this.setState(3, true);
			} finally {
				// Also runs after the returns above, closing the file and stream before
				// disconnecting.
				try {
					if (file != null) {
						file.close();
					}

					if (is != null) {
						is.close();
					}
				} catch (IOException ex) {
					ex.printStackTrace();
				}

				if (con != null) {
					con.disconnect();
				}

			}
		}
	}
}

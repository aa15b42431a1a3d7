/*
 * Runnable that calls onComplete on its stored SyncDataCallback when run; kind is kept, but every
 * constructor path and switch branch does the same thing.
 */
package app.dispatch;

import com.dravator.map.project.utils.SyncDataCallback;

public final class CompleteCallbackTask
	implements Runnable {

	public final SyncDataCallback cb;
	public final int kind;

	public CompleteCallbackTask(SyncDataCallback cb, int kind) {
		this.kind = kind;
		if (kind != 1) {
			this.cb = cb;
		} else {
			this.cb = cb;
		}
	}

	public void run() {
		switch (kind) {
			case 0:
				cb.onComplete();
				break;
			case 1:
				cb.onComplete();
				break;
			default:
				cb.onComplete();
				break;
		}
	}
}

/*
 * Runnable that passes a SynchronizedCaptureSessionBaseImpl together with a
 * SynchronizedCaptureSession to one of two static methods of the base class, chosen by mode when
 * it runs.
 */
package app.dispatch2;

import androidx.camera.camera2.internal.SynchronizedCaptureSession;
import androidx.camera.camera2.internal.SynchronizedCaptureSessionBaseImpl;

public final class CaptureSessionTask
	implements Runnable {

	public final SynchronizedCaptureSessionBaseImpl session;
	public final SynchronizedCaptureSession captureSession;
	public final int mode;

	public CaptureSessionTask(SynchronizedCaptureSessionBaseImpl session, SynchronizedCaptureSession captureSession, int mode) {
		this.mode = mode;
		this.session = session;
		this.captureSession = captureSession;
	}

	public void run() {
		// mode 0 calls c; every other value calls a, with the same two arguments in the same
		// order.
		switch (mode) {
			case 0:
				SynchronizedCaptureSessionBaseImpl.c(session, captureSession);
				break;
			default:
				SynchronizedCaptureSessionBaseImpl.a(session, captureSession);
				break;
		}
	}
}

/*
 * AsyncFunction for chaining futures: each constructor fixes a mode and two objects, and apply
 * later forwards them, with the value from the previous stage, to a static method of
 * SynchronizedCaptureSessionBaseImpl, CameraX or ImageCapture.
 */
package app.dispatch2;

import android.content.Context;

import androidx.camera.camera2.internal.SynchronizedCaptureSessionBaseImpl;
import androidx.camera.core.CameraX;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.impl.utils.futures.AsyncFunction;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public final class ChainedAsyncFunction
	implements AsyncFunction {

	/**
	 * first and second are typed Object; their real types are set by the same constructor that
	 * sets mode, so the casts in apply match them.
	 */
	public final Object first;
	public final Object second;
	public final int mode;

	public ChainedAsyncFunction(SynchronizedCaptureSessionBaseImpl first, List second) {
		this.mode = 0;
		this.first = first;
		this.second = second;
	}

	public ChainedAsyncFunction(CameraX first, Context second) {
		this.mode = 1;
		this.first = first;
		this.second = second;
	}

	public ChainedAsyncFunction(ImageCapture first, ImageCapture.ImageCaptureRequest second) {
		this.mode = 2;
		this.first = first;
		this.second = second;
	}

	public ListenableFuture apply(Object obj) {
		// Each case casts obj to the input its chain delivers, a List for mode 0 and Void
		// otherwise; any other input type throws ClassCastException.
		switch (mode) {
			case 0:
				return SynchronizedCaptureSessionBaseImpl.d((SynchronizedCaptureSessionBaseImpl) first, (List) second, (List) obj);
			case 1:
				return CameraX.g((CameraX) first, (Context) second, (Void) obj);
			default:
				return ImageCapture.e((ImageCapture) first, (ImageCapture.ImageCaptureRequest) second, (Void) obj);
		}
	}
}

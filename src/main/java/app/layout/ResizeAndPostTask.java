/*
 * Runnable that caps or fixes the width and height of a layout and its first child from the
 * measured size and the given limits, applies the new params, then posts the caller's callback
 * wrapped in a DispatchTask. A limit of zero or less means no limit.
 */
package app.layout;

import android.view.View;
import android.view.ViewGroup;

import app.util.DispatchTask;

public final class ResizeAndPostTask
	implements Runnable {

	public final Runnable userCallback;
	public final ViewGroup alertLayout;
	public final int maxWidth;
	public final int fixedWidth;
	public final int maxHeight;
	public final int fixedHeight;

	public ResizeAndPostTask(ViewGroup alertLayout, int maxWidth, int fixedWidth, int maxHeight, int fixedHeight, Runnable userCallback) {
		this.alertLayout = alertLayout;
		this.maxWidth = maxWidth;
		this.fixedWidth = fixedWidth;
		this.maxHeight = maxHeight;
		this.fixedHeight = fixedHeight;
		this.userCallback = userCallback;
	}

	public void run() {
		ViewGroup layout = alertLayout;
		int mW = maxWidth;
		int fW = fixedWidth;
		int mH = maxHeight;
		int fH = fixedHeight;
		Runnable cb = userCallback;
		ViewGroup.LayoutParams containerParams = layout.getLayoutParams();
		// The layout needs at least one child, because getChildAt(0) is null otherwise and the
		// next line dereferences it.
		View child = layout.getChildAt(0);
		ViewGroup.LayoutParams childParams = child.getLayoutParams();
		int width = layout.getMeasuredWidth();

		// Example: measured width 900, maxWidth 600, fixedWidth 0 gives the container 600, and the
		// child 600 only if it was MATCH_PARENT; fixedWidth 800 sets both to 600.
		if (mW > 0) {
			containerParams.width = Math.min(width, mW);
			if (childParams.width == -1) {
				childParams.width = Math.min(width, mW);
			}
			if (fW > 0) {
				containerParams.width = Math.min(fW, mW);
				childParams.width = Math.min(fW, mW);
			}
		} else if (fW > 0) {
			containerParams.width = fW;
			childParams.width = fW;
		}

		// Unlike width, the child's height changes only when fixedHeight is positive.
		if (mH > 0) {
			containerParams.height = Math.min(layout.getMeasuredHeight(), mH);
			if (fH > 0) {
				containerParams.height = Math.min(fH, mH);
				childParams.height = Math.min(fH, mH);
			}
		} else if (fH > 0) {
			containerParams.height = fH;
			childParams.height = fH;
		}

		child.setLayoutParams(childParams);
		layout.setLayoutParams(containerParams);
		// The callback runs on a later pass of the layout's message queue, after the new params
		// were set.
		layout.post(new DispatchTask(cb));
	}
}

/*
 * Runs one UI step on a MainActivity, chosen by the action code given at construction and reached
 * through the activity's binding cast to ActivityMainBinding. Code 0 reveals the location text and
 * icon, 1 and 2 show a snackbar with fixed text, 3 swaps the snackbar for the guide curtains and 4
 * toggles the tool panel. Every other code sets the bottom margin of mapControllerLayout to a
 * panel's height.
 */
package app.main.callback;

import android.view.View;

import com.dravator.map.MainActivity;
import com.dravator.map.databinding.ActivityMainBinding;
import com.dravator.map.panel.MapToolPanel;
import com.dravator.map.utils.MarginUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.alvelin.core.utils.SnackBarUtil;

/**
 * Deferred UI work posted by {@link MainActivity}; {@link #action} selects the task.
 */
public final class MainActivityTask implements Runnable {
	public final int                        action;
	public final com.dravator.map.MainActivity activity;

	@Override
	public void run() {
		switch (action) {
			case 0 -> {
				MainActivity activity = this.activity;
				// Skipped once the activity is finishing, so a late run does not touch the views
				// of a closing screen.
				if (!activity.isFinishing()) {
					((ActivityMainBinding)activity.binding).locationText.setVisibility(View.VISIBLE);
					((ActivityMainBinding)activity.binding).locationTextIcon.setVisibility(View.VISIBLE);
				}
			}
			case 1 -> {
				// Unlike action 2, this does not dismiss an existing snackbar first.
				SnackBarUtil.show(activity, ((ActivityMainBinding)activity.binding).coordinatorLayout,
								  "\u4f4d\u7f6e\u6743\u9650\u8bf4\u660e\uff1a", "\u663e\u793a\u60a8\u5f53\u524d\u4f4d\u7f6e\u5e76\u63d0\u4f9b\u4f4d\u7f6e\u5b9a\u4f4d\u3001\u6253\u70b9\u8bb0\u5f55\u7b49\u670d\u52a1\uff0c\u7b2c\u56db\u8bb0-\u6237\u5916\u8bb0\u5f55\u9700\u8981\u8bbf\u95ee\u60a8\u7684\u5730\u7406\u4f4d\u7f6e");
			}
			case 2 -> {
				// Dismissing first clears any snackbar already shown before the new one goes up.
				SnackBarUtil.dismissSnackBar();
				SnackBarUtil.show(activity, ((ActivityMainBinding)activity.binding).coordinatorLayout,
								  "\u7167\u7247\u97f3\u89c6\u9891\u8bbf\u95ee\u6743\u9650\u8bf4\u660e\uff1a", "\u7b2c\u56db\u8bb0-\u6237\u5916\u8bb0\u5f55\u201c\u8bbf\u95ee\u60a8\u8bbe\u5907\u4e0a\u7684\u7167\u7247\u3001\u5a92\u4f53\u548c\u6587\u4ef6\uff0c\u5f53\u5728\u4fee\u6539\u5934\u50cf\u6216\u60a8\u5728\u6307\u5b9a\u4f4d\u7f6e\u751f\u6210\u76f8\u5173\u8bb0\u5f55\u6216\u5bfc\u51fa\u8bb0\u5f55\u5185\u5bb9\u65f6\u9700\u8981\u7528\u5230\u6570\u636e\u8bbf\u95ee\u548c\u5b58\u50a8\u6743\u9650");
			}
			case 3 -> {
				SnackBarUtil.dismissSnackBar();
				activity.showGuideCurtains();
			}
			case 4 -> {
				MapToolPanel mapToolPanel = ((ActivityMainBinding)activity.binding).mapToolView;

				// Toggle the tool panel between expanded and hidden
				if (mapToolPanel.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
					mapToolPanel.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
				} else {
					// Every state other than STATE_EXPANDED, such as STATE_HIDDEN or
					// STATE_COLLAPSED, leads here, so from those states the panel ends expanded.
					mapToolPanel.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
				}
			}
			case 5 -> {
				// getHeight is 0 until the view is laid out; once it is, a 240 px panel gives
				// margins (0, 0, 0, 240), which lifts mapControllerLayout above it.
				int height = ((ActivityMainBinding)activity.binding).downloadTileView.getHeight();
				MarginUtils.setMargins(((ActivityMainBinding)activity.binding).mapControllerLayout, 0, 0, 0, height);
			}
			case 6 -> {
				// Codes 6, 8 and 9 and the default all measure sketchEditView, so they give the
				// same margin.
				int height = ((ActivityMainBinding)activity.binding).sketchEditView.getHeight();
				MarginUtils.setMargins(((ActivityMainBinding)activity.binding).mapControllerLayout, 0, 0, 0, height);
			}
			case 7 -> {
				// Code 7 alone measures gcCpjView.
				int height = ((ActivityMainBinding)activity.binding).gcCpjView.getHeight();
				MarginUtils.setMargins(((ActivityMainBinding)activity.binding).mapControllerLayout, 0, 0, 0, height);
			}
			case 8 -> {
				int height = ((ActivityMainBinding)activity.binding).sketchEditView.getHeight();
				MarginUtils.setMargins(((ActivityMainBinding)activity.binding).mapControllerLayout, 0, 0, 0, height);
			}
			case 9 -> {
				int height = ((ActivityMainBinding)activity.binding).sketchEditView.getHeight();
				MarginUtils.setMargins(((ActivityMainBinding)activity.binding).mapControllerLayout, 0, 0, 0, height);
			}
			// Covers codes above 9 and negative codes.
			default -> {
				int height = ((ActivityMainBinding)activity.binding).sketchEditView.getHeight();
				MarginUtils.setMargins(((ActivityMainBinding)activity.binding).mapControllerLayout, 0, 0, 0, height);
			}
		}
	}

	public MainActivityTask(MainActivity activity, int action) {
		this.action = action;
		this.activity = activity;
	}
}

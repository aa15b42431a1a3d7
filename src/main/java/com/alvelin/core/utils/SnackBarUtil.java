/*
 * Shows an indefinite Snackbar pinned to the top of the screen, with its default look removed and
 * a title and message inflated from snack_bar_layout. The last bar shown is kept in a static field
 * so dismissSnackBar can close it. A dismiss callback clears that field, but only when the
 * dismissed bar is still the current one. Because it touches views, calls belong on the UI thread.
 */
package com.alvelin.core.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.gyf.immersionbar.ImmersionBar;
import com.alvelin.core.R;

public class SnackBarUtil {
    /**
     * Holds the most recently shown bar. It is cleared when dismissSnackBar() finds it showing or
     * when that bar is dismissed.
     */
    public static Snackbar snackBar;

    /**
     * Only a bar that is currently shown is dismissed; a bar that is created but not yet visible
     * keeps its reference.
     */
    public static void dismissSnackBar() {
        if (snackBar != null && snackBar.isShown()) {
            snackBar.dismiss();
            snackBar = null;
        }
    }

    public static void show(Activity activity, View parent, String title, String msg) {
        try {
            // LENGTH_INDEFINITE keeps the bar up until it is dismissed; the built-in text is left
            // empty because the inflated layout holds the content, and the field is replaced
            // without dismissing any earlier bar.
            snackBar = Snackbar.make(parent, "", Snackbar.LENGTH_INDEFINITE);
            // Removing elevation, background and padding leaves only the inflated layout visible.
            snackBar.getView().setElevation(0.0F);
            snackBar.getView().setBackgroundColor(Color.TRANSPARENT);
            snackBar.getView().setPadding(0, 0, 0, 0);
            Snackbar.SnackbarLayout snackBarView = (Snackbar.SnackbarLayout) snackBar.getView();
            // Full width with TOP gravity moves the bar from the bottom to the top, and a top
            // margin of the status-bar height keeps it below the status bar.
            FrameLayout.LayoutParams snackBarParentLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            snackBarParentLp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            snackBarParentLp.topMargin = ImmersionBar.getStatusBarHeight(activity);
            snackBarView.setLayoutParams(snackBarParentLp);
            // Inflating with a null root ignores the layout root's own layout params; addView then
            // gives it default ones.
            View contentView = LayoutInflater.from(activity).inflate(R.layout.snack_bar_layout, null);
            TextView tvTitle = contentView.findViewById(R.id.snacl_bar_title);
            TextView tvMessage = contentView.findViewById(R.id.snacl_bar_tip);
            tvTitle.setText(title);
            tvMessage.setText(msg);
            snackBarView.addView(contentView);
            snackBar.addCallback(new Snackbar.Callback() {
                @Override
                public void onDismissed(Snackbar transientBottomBar, int event) {
                    // The identity check keeps a late dismiss of an older bar from clearing the
                    // reference to a newer one.
                    if (snackBar == transientBottomBar) {
                        snackBar = null;
                    }
                }
            });
            snackBar.show();
        } catch (Exception e) {
            // Any failure while building the bar is printed and swallowed, and snackBar may be
            // left pointing at a bar that is only partly set up.
            e.printStackTrace();
        }
    }
}

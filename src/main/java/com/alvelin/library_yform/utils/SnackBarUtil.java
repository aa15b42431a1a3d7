/*
 * Shows an indefinite Snackbar at the top of the screen whose content is a custom layout holding a
 * title and a tip. show builds the Snackbar on the given view and strips its default background,
 * elevation and padding. It then lays the Snackbar out at the top with a 100-pixel margin,
 * inflates the custom layout from the activity and adds it into the Snackbar's own layout. Any
 * exception during setup is printed, and the Snackbar is then not shown.
 */
package com.alvelin.library_yform.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.alvelin.library_yform.R;

public class SnackBarUtil {
    /**
     * Holds only the most recent snackbar while it is showing; each show call replaces the reference.
     */
    public static Snackbar snackbar = null;
    public static void show(Activity activity,View view,String title,String tip){

        try {
            // LENGTH_INDEFINITE keeps the bar up until code or the user dismisses it, and the text
            // is empty because the inflated layout supplies the content.
            snackbar = Snackbar.make(view, "", Snackbar.LENGTH_INDEFINITE);
            //去除Snackbar的背景，包括白色背景，间距等
            snackbar.getView().setElevation(0);
            snackbar.getView().setBackgroundColor(0);
            snackbar.getView().setPadding(0, 0, 0, 0);

            // The cast assumes the Snackbar's root view is a SnackbarLayout; if it is not, the
            // ClassCastException is caught below and nothing is shown.
            Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();

            //自定义Snackbar的显示位置
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT );
            param.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            // The margin is 100 raw pixels, not density-independent units, so its visual size
            // varies across screens.
            param.topMargin = 100;//上间距
            snackbarLayout.setLayoutParams(param);

            // Inflating with a null root drops the layout params declared on the XML root, so the
            // view takes defaults when added.
            View view1 = LayoutInflater.from(activity).inflate(R.layout.snack_bar_layout,null);
            TextView textView = view1.findViewById(R.id.snacl_bar_title);
            textView.setText(title);
            TextView  textView1 = view1.findViewById(R.id.snacl_bar_tip);
            textView1.setText(tip);
            snackbarLayout.addView(view1);

            snackbar.addCallback(new Snackbar.Callback() {
                @Override
                public void onDismissed(Snackbar transientBottomBar, int event) {
                    // The identity check keeps an older dismissed Snackbar from clearing the
                    // reference to a newer one shown after it.
                    if (snackbar == transientBottomBar) {
                        snackbar = null;
                    }
                }
            });
            snackbar.show();
        } catch (Exception e ){
            e.printStackTrace();
        }

    }
}

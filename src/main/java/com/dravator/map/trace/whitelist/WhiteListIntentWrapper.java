/*
 * Pairs an Intent with an integer type and launches that Intent from a Fragment or an Activity.
 */
package com.dravator.map.trace.whitelist;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;

/**
 * @desc 封装了一下跳转用的Intent
 */
public final class WhiteListIntentWrapper {
    public Intent mIntent;
    public int mType;

    public WhiteListIntentWrapper(Intent intent, int type) {
        this.mIntent = intent;
        this.mType = type;
    }

    /**
     * A non-null fragment wins and the activity is ignored; with a null fragment, activity must be
     * non-null. Any launch exception, such as no matching activity, is printed and swallowed, so
     * callers get no failure signal.
     */
    public void start(Activity activity, Fragment fragment) {
        if (fragment != null) {
            try {
                fragment.startActivity(mIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                activity.startActivity(mIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("WhiteListIntentWrapper{");
        sb.append("mIntent=").append(mIntent);
        sb.append(", mType=").append(mType);
        sb.append('}');
        return sb.toString();
    }
}

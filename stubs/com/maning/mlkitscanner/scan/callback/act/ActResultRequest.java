// Stand-in for MNMLKitScanner (com.maning.mlkitscanner, JitPack only): starts the scanner from an
// activity through a headless fragment added to it once.
package com.maning.mlkitscanner.scan.callback.act;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;

public class ActResultRequest {

    private static final String TAG = "on_act_result_event_dispatcher";

    private final OnActResultEventDispatcherFragment fragment;

    public ActResultRequest(Activity activity) {
        FragmentManager manager = activity.getFragmentManager();
        OnActResultEventDispatcherFragment existing = (OnActResultEventDispatcherFragment) manager.findFragmentByTag(TAG);
        if (existing == null) {
            existing = new OnActResultEventDispatcherFragment();
            manager.beginTransaction().add(existing, TAG).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
        fragment = existing;
    }

    public void startForResult(Intent intent, MNScanCallback callback) {
        fragment.startForResult(intent, callback);
    }
}

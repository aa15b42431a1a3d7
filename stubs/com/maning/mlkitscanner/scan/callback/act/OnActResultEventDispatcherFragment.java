// Stand-in for MNMLKitScanner (com.maning.mlkitscanner, JitPack only): a headless fragment that starts
// the scanner and hands its result to the callback that asked for it.
package com.maning.mlkitscanner.scan.callback.act;

import android.app.Fragment;
import android.content.Intent;
import android.util.SparseArray;

public class OnActResultEventDispatcherFragment extends Fragment {

    private final SparseArray<MNScanCallback> callbacks = new SparseArray<>();

    public void startForResult(Intent intent, MNScanCallback callback) {
        callbacks.put(callback.hashCode(), callback);
        startActivityForResult(intent, callback.hashCode());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MNScanCallback callback = callbacks.get(requestCode);
        callbacks.remove(requestCode);
        if (callback != null) {
            callback.onActivityResult(resultCode, data);
        }
    }
}

// Stand-in for MNMLKitScanner (com.maning.mlkitscanner, JitPack only): the scan result
// (resultCode 0 success, 1 error, 2 cancelled).
package com.maning.mlkitscanner.scan.callback.act;

import android.content.Intent;

public interface MNScanCallback {

    void onActivityResult(int resultCode, Intent data);
}

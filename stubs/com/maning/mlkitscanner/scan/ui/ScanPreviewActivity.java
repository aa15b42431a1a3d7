// Stand-in for MNMLKitScanner (com.maning.mlkitscanner, JitPack only; a camera and ML Kit scanner):
// there is no scanner here, so the screen closes at once reporting an error (result code 1).
package com.maning.mlkitscanner.scan.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ScanPreviewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra("INTENT_KEY_RESULT_ERROR", "scanner not available");
        setResult(1, result);
        finish();
    }
}

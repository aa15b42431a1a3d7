// Stand-in for MNMLKitScanner (com.maning.mlkitscanner, JitPack only): the scanner's settings.
package com.maning.mlkitscanner.scan.model;

import java.io.Serializable;

public class MNScanConfig implements Serializable {

    private int activityOpenAnime = android.R.anim.fade_in;

    public int getActivityOpenAnime() {
        return activityOpenAnime;
    }

    public static class Builder {

        public MNScanConfig build() {
            return new MNScanConfig();
        }
    }
}

// Stand-in for cn.bingoogolapple.bgabanner.R (BGABanner library, served only for the old support library): the
// library's item layout, which lives in stubs/res and so gets its id in the app's R.
package cn.bingoogolapple.bgabanner;

public final class R {

    public static final class layout {
        public static final int bga_banner_item_image = com.dravator.map.R.layout.bga_banner_item_image;
    }
}

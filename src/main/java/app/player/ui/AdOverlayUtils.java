/*
 * Returns an empty immutable list of ad overlays whatever provider is passed, so no overlay is
 * ever reported.
 */
package app.player.ui;

import com.google.android.exoplayer2.ui.AdViewProvider;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class AdOverlayUtils {
    public static List emptyAdOverlays(AdViewProvider adViewProvider) {
        return ImmutableList.of();
    }
}

/*
 * Holds one shared, immutable callback object for many unrelated library callbacks, chosen by an
 * integer selector. The thirty public constants give one instance per selector from 0 to 29, so
 * callers pass the same object instead of allocating new ones. The selector branches only in
 * accept, fromBundle and the one-argument invoke. onRefresh and the two-argument invoke ignore it.
 * Each switch sends every unlisted selector to its default branch, so any instance answers every
 * interface method.
 */
package app.handlers;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.HeartRating;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PercentageRating;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Rating;
import com.google.android.exoplayer2.StarRating;
import com.google.android.exoplayer2.ThumbRating;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.TracksInfo;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class CallbackDispatcher implements OnRefreshListener, Bundleable.Creator, ListenerSet.Event, ListenerSet.IterationFinishedEvent, Consumer {

    /**
     * Every constant wraps its own index, so SELECTOR_13.selector is 13. The same object can be
     * registered as several listener types at once.
     */
    public static final CallbackDispatcher SELECTOR_0 = new CallbackDispatcher(0);
    public static final CallbackDispatcher SELECTOR_1 = new CallbackDispatcher(1);
    public static final CallbackDispatcher SELECTOR_2 = new CallbackDispatcher(2);
    public static final CallbackDispatcher SELECTOR_3 = new CallbackDispatcher(3);
    public static final CallbackDispatcher SELECTOR_4 = new CallbackDispatcher(4);
    public static final CallbackDispatcher SELECTOR_5 = new CallbackDispatcher(5);
    public static final CallbackDispatcher SELECTOR_6 = new CallbackDispatcher(6);
    public static final CallbackDispatcher SELECTOR_7 = new CallbackDispatcher(7);
    public static final CallbackDispatcher SELECTOR_8 = new CallbackDispatcher(8);
    public static final CallbackDispatcher SELECTOR_9 = new CallbackDispatcher(9);
    public static final CallbackDispatcher SELECTOR_10 = new CallbackDispatcher(10);
    public static final CallbackDispatcher SELECTOR_11 = new CallbackDispatcher(11);
    public static final CallbackDispatcher SELECTOR_12 = new CallbackDispatcher(12);
    public static final CallbackDispatcher SELECTOR_13 = new CallbackDispatcher(13);
    public static final CallbackDispatcher SELECTOR_14 = new CallbackDispatcher(14);
    public static final CallbackDispatcher SELECTOR_15 = new CallbackDispatcher(15);
    public static final CallbackDispatcher SELECTOR_16 = new CallbackDispatcher(16);
    public static final CallbackDispatcher SELECTOR_17 = new CallbackDispatcher(17);
    public static final CallbackDispatcher SELECTOR_18 = new CallbackDispatcher(18);
    public static final CallbackDispatcher SELECTOR_19 = new CallbackDispatcher(19);
    public static final CallbackDispatcher SELECTOR_20 = new CallbackDispatcher(20);
    public static final CallbackDispatcher SELECTOR_21 = new CallbackDispatcher(21);
    public static final CallbackDispatcher SELECTOR_22 = new CallbackDispatcher(22);
    public static final CallbackDispatcher SELECTOR_23 = new CallbackDispatcher(23);
    public static final CallbackDispatcher SELECTOR_24 = new CallbackDispatcher(24);
    public static final CallbackDispatcher SELECTOR_25 = new CallbackDispatcher(25);
    public static final CallbackDispatcher SELECTOR_26 = new CallbackDispatcher(26);
    public static final CallbackDispatcher SELECTOR_27 = new CallbackDispatcher(27);
    public static final CallbackDispatcher SELECTOR_28 = new CallbackDispatcher(28);
    public static final CallbackDispatcher SELECTOR_29 = new CallbackDispatcher(29);

    /**
     * The same number is read by three different switches. For example, 27 means keys removed in
     * accept, but in fromBundle it falls to the default branch.
     */
    public final int selector;
    
    public CallbackDispatcher(final int selector) {
        super();
        this.selector = selector;
    }
    
    /**
     * Casts the layout to SmartRefreshLayout, so any other RefreshLayout implementation throws
     * ClassCastException. The fixed 1000 argument is passed on for every selector.
     */
    public void onRefresh(RefreshLayout refreshLayout) {
        ((SmartRefreshLayout) refreshLayout).k(1000);
    }

    /**
     * The argument is cast to a DRM event dispatcher whatever the selector, so it must be that
     * type. Only the DRM key event that gets fired changes.
     */
    public void accept(final Object framework) {
        switch (selector) {
            case 27:
                ((DrmSessionEventListener.EventDispatcher) framework).drmKeysRemoved();
                break;
            case 28:
                ((DrmSessionEventListener.EventDispatcher) framework).drmKeysLoaded();
                break;
            // Every selector other than 27 and 28 lands here, including 0 and the values used by
            // fromBundle.
            default:
                ((DrmSessionEventListener.EventDispatcher) framework).drmKeysRestored();
                break;
        }
    }
    
    /**
     * The selector picks which type's static method receives the bundle, and the result is
     * returned as a Bundleable. For example, SELECTOR_20 hands the bundle to Timeline.
     */
    public Bundleable fromBundle(final Bundle bundle) {
        switch (selector) {
            case 1:
                return DeviceInfo.a(bundle);
            case 2:
                return ExoPlaybackException.a(bundle);
            case 6:
                return Format.a(bundle);
            case 7:
                return HeartRating.b(bundle);
            case 8:
                return MediaItem.a(bundle);
            case 9:
                return MediaItem.ClippingConfiguration.a(bundle);
            case 10:
                return MediaItem.LiveConfiguration.a(bundle);
            case 11:
                return MediaMetadata.a(bundle);
            case 12:
                return PercentageRating.b(bundle);
            // The only branch that builds its result with a constructor rather than a static
            // method.
            case 13:
                return new PlaybackException(bundle);
            case 14:
                return PlaybackParameters.a(bundle);
            case 15:
                return Player.Commands.a(bundle);
            case 16:
                return Player.PositionInfo.a(bundle);
            case 17:
                return Rating.a(bundle);
            case 18:
                return StarRating.b(bundle);
            case 19:
                return ThumbRating.b(bundle);
            case 20:
                return Timeline.a(bundle);
            case 21:
                return Timeline.Period.a(bundle);
            case 22:
                return Timeline.Window.a(bundle);
            case 23:
                return TracksInfo.a(bundle);
            case 24:
                return TracksInfo.TrackGroupInfo.a(bundle);
            // Covers every selector not listed above, such as 0, 3, 4, 5 and 25 through 29.
            default:
                return AudioAttributes.a(bundle);
        }
    }

    /**
     * Used when a listener set finishes an iteration. The listener must be an AnalyticsListener,
     * and the accumulated flags are forwarded unchanged whatever the selector.
     */
    public void invoke(final Object listener, final FlagSet flags) {
        DefaultAnalyticsCollector.g0((AnalyticsListener) listener, flags);
    }
    
    /**
     * Per-listener event: the listener must be a Player.Listener. Selector 3 fires the
     * seek-processed callback, 4 hands the listener to ExoPlayerImpl, and all others fire
     * rendered-first-frame.
     */
    public void invoke(final Object listener) {
        switch (selector) {
            case 3:
                ((Player.Listener) listener).onSeekProcessed();
                break;
            case 4:
                ExoPlayerImpl.y((Player.Listener) listener);
                break;
            default:
                ((Player.Listener) listener).onRenderedFirstFrame();
                break;
        }
    }

}

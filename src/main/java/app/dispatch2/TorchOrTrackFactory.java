/*
 * Serves two unrelated callbacks from one class: as a CallbackToFutureAdapter resolver it forwards
 * enabled and the completer to TorchControl's static b, and as a DefaultTrackSelector track-info
 * factory it forwards enabled and the track arguments to DefaultTrackSelector's static a.
 */
package app.dispatch2;

import androidx.camera.camera2.internal.TorchControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import java.util.List;

public final class TorchOrTrackFactory
	implements CallbackToFutureAdapter.Resolver, DefaultTrackSelector.TrackInfo.Factory {

	/**
	 * Holds whichever object the constructor received; only the method matching that type may be
	 * called, since the other casts source and throws ClassCastException.
	 */
	public final Object source;
	public final boolean enabled;

	public TorchOrTrackFactory(TorchControl source, boolean enabled) {
		this.source = source;
		this.enabled = enabled;
	}

	public TorchOrTrackFactory(DefaultTrackSelector.Parameters source, boolean enabled) {
		this.source = source;
		this.enabled = enabled;
	}

	public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
		return TorchControl.b((TorchControl) source, enabled, completer);
	}

	public List create(int trackIndex, TrackGroup track, int[] formatSupport) {
		return DefaultTrackSelector.a((DefaultTrackSelector.Parameters) source, enabled, trackIndex, track, formatSupport);
	}
}

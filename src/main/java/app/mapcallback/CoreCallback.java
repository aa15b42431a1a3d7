/*
 * Implements the o1_2 callback for three target types. Each constructor stores its target together
 * with a fixed kind: 0 for Popup, 1 for OfflineMapSyncJob and 2 for OfflineMapSyncTask. a(j,
 * coreElement) passes both arguments on to a static method of the target's class.
 */
package app.mapcallback;

import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.jni.o1_2;
import com.esri.arcgisruntime.mapping.popup.Popup;
import com.esri.arcgisruntime.tasks.offlinemap.OfflineMapSyncJob;
import com.esri.arcgisruntime.tasks.offlinemap.OfflineMapSyncTask;

public final class CoreCallback implements o1_2 {

	public final int kind;
	public final Object target;

	public CoreCallback(Popup popup) {
		this.kind = 0;
		this.target = popup;
	}

	public CoreCallback(OfflineMapSyncJob offlineMapSyncJob) {
		this.kind = 1;
		this.target = offlineMapSyncJob;
	}

	public CoreCallback(OfflineMapSyncTask offlineMapSyncTask) {
		this.kind = 2;
		this.target = offlineMapSyncTask;
	}

	@Override
	public final void a(long j, CoreElement coreElement) {
		// Only the constructors set kind, so each cast matches the stored target. Kind 2 reaches
		// the OfflineMapSyncTask cast through default.
		switch (kind) {
			case 0 -> Popup.b((Popup) target, j, coreElement);
			case 1 -> OfflineMapSyncJob.f((OfflineMapSyncJob) target, j, coreElement);
			default -> OfflineMapSyncTask.b((OfflineMapSyncTask) target, j, coreElement);
		}
	}
}

/*
 * Wraps either an export job or an export task behind a single callback interface. Its one method,
 * a, forwards to a static method on the wrapped object's class. The constructor that was used sets
 * kind, and a casts target to match.
 */
package app.export.tiles;

import com.esri.arcgisruntime.internal.jni.u1_2;
import com.esri.arcgisruntime.tasks.vectortilecache.ExportVectorTilesJob;
import com.esri.arcgisruntime.tasks.vectortilecache.ExportVectorTilesTask;

public final class ExportJobCallback implements u1_2 {

    public final int kind;
    public final Object target;

    public ExportJobCallback(ExportVectorTilesJob job) {
        this.kind = 0;
        this.target = job;
    }

    public ExportJobCallback(ExportVectorTilesTask task) {
        this.kind = 1;
        this.target = task;
    }

    @Override
    public final void a() {
        switch (kind) {
            case 0:
                ExportVectorTilesJob.f((ExportVectorTilesJob) target);
                return;
            default:
                ExportVectorTilesTask.a((ExportVectorTilesTask) target);
        }
    }
}

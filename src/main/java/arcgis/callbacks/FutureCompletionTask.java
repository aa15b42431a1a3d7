/*
 * Holds one target object and a kind code, and when a() is invoked hands the target to one of
 * three static methods chosen by that code: kinds 0 and 1 take a ListenableFuture, and any other
 * kind takes a c_2.
 */
package arcgis.callbacks;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.internal.concurrent.c_2;
import com.esri.arcgisruntime.internal.jni.b0;
import com.esri.arcgisruntime.internal.requestable.b_2;
import com.esri.arcgisruntime.internal.symbology.e_2;

public final class FutureCompletionTask implements b0 {
    public final int kind;
    public final Object target;

    /**
     * This constructor always fixes kind at 2, so a() reaches the default branch.
     */
    public FutureCompletionTask(c_2 concurrentTask) {
        this.kind = 2;
        this.target = concurrentTask;
    }

    /**
     * Kind must be 0 or 1 here, because any other value sends the future into the c_2 cast, which
     * throws ClassCastException.
     */
    public FutureCompletionTask(final ListenableFuture listenableFuture, final int kind) {
        this.kind = kind;
        this.target = listenableFuture;
    }

    @Override
    public final void a() {
        switch (kind) {
            case 0:
                com.esri.arcgisruntime.internal.requestable.a_2.b_2.d((ListenableFuture) target);
                return;
            case 1:
                b_2.c((ListenableFuture) target);
                return;
            default:
                e_2.b((c_2) target);
        }
    }
}

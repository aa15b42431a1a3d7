/*
 * Holds the arguments of one of four deferred calls in generic slots and replays that call when
 * run. Each constructor fixes kind and fills first, second, third, extra and code in its own
 * layout. run() casts the slots back to the same types. The four calls are a location-listener
 * status callback, two BrvahAsyncDiffer callbacks, and a permission result delivered through
 * PermissionFragment.a.
 */
package location.tasks;

import android.app.Activity;
import android.os.Bundle;

import androidx.core.location.LocationListenerCompat;
import androidx.core.location.LocationManagerCompat;
import androidx.recyclerview.widget.DiffUtil;

import com.chad.library.adapter.base.diff.BrvahAsyncDiffer;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.PermissionFragment;
import com.hjq.permissions.PermissionFragment$2;
import com.hjq.permissions.PermissionFragment$2$1;
import com.hjq.permissions.PermissionFragment$2$2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class PendingCallback implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object extra;
    /**
     * Holds the int of whichever call is stored: the status value for kind 0, the scheduled
     * generation for kinds 1 and 2, and the request code for kind 3.
     */
    public final int code;

    /**
     * Although the int parameter is named kind, it is stored in code, while the kind field is
     * always set to 0.
     */
    public PendingCallback(LocationManagerCompat.LocationListenerTransport transport, LocationListenerCompat listener, String provider, int kind, Bundle bundle) {
        this.kind = 0;
        this.first = transport;
        this.second = listener;
        this.third = provider;
        this.code = kind;
        this.extra = bundle;
    }

    public PendingCallback(BrvahAsyncDiffer differ, int mCurrentMaxScheduledGeneration, List newList, DiffUtil.DiffResult next, Runnable runnable) {
        this.kind = 1;
        this.first = differ;
        this.code = mCurrentMaxScheduledGeneration;
        this.second = newList;
        this.third = next;
        this.extra = runnable;
    }

    /**
     * The parameter order differs from the previous constructor, with the generation coming after
     * the two lists, and overload resolution on that order picks kind 1 or kind 2.
     */
    public PendingCallback(BrvahAsyncDiffer differ, List newList, List previousList, int mCurrentMaxScheduledGeneration, Runnable runnable) {
        this.kind = 2;
        this.first = differ;
        this.second = newList;
        this.third = previousList;
        this.code = mCurrentMaxScheduledGeneration;
        this.extra = runnable;
    }

    public PendingCallback(PermissionFragment$2 fragment2, Activity activity, ArrayList allDenied, ArrayList allGranted, int requestCode) {
        this.kind = 3;
        this.first = fragment2;
        this.second = activity;
        this.third = allDenied;
        this.extra = allGranted;
        this.code = requestCode;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                LocationManagerCompat.LocationListenerTransport.c((LocationManagerCompat.LocationListenerTransport) first, (LocationListenerCompat) second, (String) third, code, (Bundle) extra);
                return;
            case 1:
                BrvahAsyncDiffer.a((BrvahAsyncDiffer) first, code, (List) second, (DiffUtil.DiffResult) third, (Runnable) extra);
                return;
            case 2:
                BrvahAsyncDiffer.b((BrvahAsyncDiffer) first, (List) second, (List) third, code, (Runnable) extra);
                return;
            default:
                // Kind 3 lands here. The PermissionFragment$2 is used as an OnPermissionCallback,
                // and if it is null, requireNonNull throws NullPointerException before any wrapper
                // is built.
                OnPermissionCallback onPermissionCallback = (PermissionFragment$2) first;
                Activity activity = (Activity) this.second;
                ArrayList allDenied = (ArrayList) third;
                ArrayList allGranted = (ArrayList) extra;
                int requestCode = code;
                Objects.requireNonNull(onPermissionCallback);
                // allDenied is passed both to PermissionFragment.a and into the
                // PermissionFragment$2$2 wrapper, together with allGranted and the request code.
                PermissionFragment.a(activity, allDenied, new PermissionFragment$2$1(onPermissionCallback), new PermissionFragment$2$2(onPermissionCallback, allGranted, requestCode, allDenied));
        }
    }
}

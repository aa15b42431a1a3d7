/*
 * Wraps one of several unrelated jobs in a single Runnable: each constructor records a payload and
 * a type code, and run() switches on that code, casts the payload back and performs the matching
 * job. The jobs include calls into HMS location classes, popup field styling, running a plain
 * Runnable, finishing an activity after two SPUtils calls, ObjectBox store and relation calls, a
 * disposal call and an OkHttp connection pool cleanup loop. Both fields are final, so a task
 * always runs the branch its constructor chose.
 */
package app.util;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.huawei.hms.location.LocationResult;
import com.huawei.hms.locationSdk.j0_2;
import com.huawei.hms.locationSdk.j1;
import com.huawei.hms.locationSdk.k0_2;
import com.huawei.location.nlp.api.yn;
import com.huawei.location.nlp.api.yn$yn;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.InputConfirmPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.alvelin.core.base.Html5Activity;
import com.alvelin.core.location.LocationController;

import io.objectbox.BoxStore;
import io.objectbox.relation.ToMany;
import io.reactivex.rxjava3.android.MainThreadDisposable;

import java.util.Objects;
import java.util.concurrent.Executor;

import okhttp3.internal.Util;
import okhttp3.internal.connection.RealConnection;
import okhttp3.internal.connection.RealConnectionPool;

public final class DispatchTask implements Runnable {

    /**
     * Branch selector for run(); the constructors set 0 to 7, 9, 10 or 11, and 11 matches no case,
     * so it reaches the default pool-cleanup branch.
     */
    public final int taskType;
    /**
     * Cast in run() to the type its constructor accepted; the constructors do not check for null,
     * the Runnable branch skips a null payload, and the activity branch rejects one with
     * NullPointerException.
     */
    public final Object payload;

    @Override
    public final void run() {
        switch (taskType) {
            case 0: {
                j0_2.f((k0_2)payload);
                break;
            }
            case 1: {
                j1.e((LocationResult)payload);
                break;
            }
            case 2: {
                yn.g(((yn$yn)payload).this$0, false);
                break;
            }
            case 3: {
                final InputConfirmPopupView popupView = (InputConfirmPopupView) this.payload;
                final int popupFlag = InputConfirmPopupView.L;
                // With a measured width of zero or less the background is left unchanged;
                // otherwise both drawables are built at that width.
                if (popupView.H.getMeasuredWidth() > 0) {
                    final BitmapDrawable normal = XPopupUtils.f(popupView.getContext(), popupView.H.getMeasuredWidth(),
                            Color.parseColor("#888888"));
                    final BitmapDrawable focused = XPopupUtils.f(popupView.getContext(), popupView.H.getMeasuredWidth(), XPopup.a);
                    final EditText editText = popupView.H;
                    final StateListDrawable background = new StateListDrawable();
                    // The focused state is added before the empty state set because
                    // StateListDrawable uses the first entry that matches, and an empty set
                    // matches every state.
                    background.addState(new int[]{android.R.attr.state_focused}, focused);
                    background.addState(new int[0], normal);
                    editText.setBackgroundDrawable(background);
                }
                break;
            }
            case 4: {
                final Runnable r = (Runnable) this.payload;
                if (r != null) {
                    r.run();
                }
                break;
            }
            case 5: {
                final Html5Activity activity = (Html5Activity) this.payload;
                int bundleString=Html5Activity.DEFAULT_FLAG;
                // Fails fast with NullPointerException before either SPUtils call or finish()
                // runs.
                Objects.requireNonNull(activity);
                SPUtils.b().j("message_url", false);
                SPUtils.b().j("showType", false);
                activity.finish();
                break;
            }
            case 6: {
                LocationController.runTask((LocationController) this.payload);
                break;
            }
            case 7: {
                BoxStore.K((String) this.payload, true);
                BoxStore.s = null;
                break;
            }
            case 9: {
                final ToMany toMany = (ToMany) this.payload;
                toMany.internalApplyToDb(toMany.b.c(), toMany.c.c());
                break;
            }
            case 10: {
                ((MainThreadDisposable) this.payload).a();
                break;
            }
            default: {
                final RealConnectionPool value = (RealConnectionPool) this.payload;
                final Executor executor = RealConnectionPool.g;
                Objects.requireNonNull(value);
                // Each pass picks at most one connection to evict, then loops at once, waits or
                // returns; recomputing after every wait also covers an interrupted or early
                // wake-up.
                while (true) {
                    final long now = System.nanoTime();
                    long delay;
                    RealConnection realConnection = null;
                    boolean evict = false;
                    // Counting and removal happen under the pool's monitor, the same one wait()
                    // uses below.
                    synchronized (value) {
                        long longestIdle = Long.MIN_VALUE;
                        int idleCount = 0;
                        int inUseCount = 0;
                        for (final RealConnection connection : value.d) {
                            // A positive result from value.b counts the connection as in use;
                            // otherwise it is idle for now minus its q field, and the longest idle
                            // one becomes the eviction candidate.
                            if (value.b(connection, now) > 0) {
                                ++inUseCount;
                            }
                            else {
                                ++idleCount;
                                final long idleDuration = now - connection.q;
                                if (idleDuration > longestIdle) {
                                    longestIdle = idleDuration;
                                    realConnection = connection;
                                }
                            }
                        }
                        final long keepAlive = value.b;
                        // Example with a keepAlive of 300 s: a connection idle 310 s is removed
                        // and the loop reruns at once, idle 120 s gives a wait of 180 s, and only
                        // busy connections give a full 300 s wait.
                        if (longestIdle >= keepAlive || idleCount > value.a_5) {
                            value.d.remove(realConnection);
                            evict = true;
                            delay = 0L;
                        }
                        else if (idleCount > 0) {
                            delay = keepAlive - longestIdle;
                        }
                        else if (inUseCount > 0) {
                            delay = keepAlive;
                        }
                        else {
                            // With no connections both counts stay zero, so when the eviction test
                            // fails the pool's f flag is cleared and the loop ends.
                            value.f = false;
                            delay = -1L;
                        }
                    }
                    // The evicted connection is closed outside the lock
                    if (evict) {
                        Util.f(realConnection.e);
                    }
                    if (delay == -1L) {
                        return;
                    }
                    if (delay > 0L) {
                        // Object.wait takes whole milliseconds plus 0 to 999999 extra nanoseconds,
                        // so 2500000 ns becomes 2 ms and 500000 ns.
                        final long millis = delay / 1000000L;
                        final long nanos = delay - 1000000L * millis;
                        synchronized (value) {
                            try {
                                value.wait(millis, (int)nanos);

                            }
                            catch (InterruptedException ex) {

                            }

                        }
                    }
                }
            }
        }
    }

    public DispatchTask(final LocationResult payload) {
        taskType = 1;
        this.payload = payload;
    }

    public DispatchTask(final k0_2 payload) {
        taskType = 0;
        this.payload = payload;
    }
    public DispatchTask(final yn$yn payload) {
        taskType = 2;
        this.payload = payload;
    }
    public DispatchTask(final InputConfirmPopupView payload) {
        taskType = 3;
        this.payload = payload;
    }
    public DispatchTask(final Html5Activity payload) {
        taskType = 5;
        this.payload = payload;
    }
    public DispatchTask(final LocationController payload) {
        taskType = 6;
        this.payload = payload;
    }
    public DispatchTask(final ToMany payload) {
        taskType = 9;
        this.payload = payload;
    }
    public DispatchTask(final MainThreadDisposable payload) {
        taskType = 10;
        this.payload = payload;
    }
    /**
     * Because the constructors overload many reference types, a bare null argument does not
     * compile without a cast that picks the overload.
     */
    public DispatchTask(final Runnable payload) {
        taskType = 4;
        this.payload = payload;
    }
    public DispatchTask(final String payload) {
        taskType = 7;
        this.payload = payload;
    }
    public DispatchTask(final RealConnectionPool payload) {
        taskType = 11;
        this.payload = payload;
    }

}

/*
 * Packs a target, one extra argument and an int into a single Runnable, so six different deferred
 * calls can share one class. Each constructor fixes kind from 0 to 5 and stores target and
 * argument with types that match it. run switches on kind, casts both fields back and passes them,
 * with the int, to the matching static helper. The int is stored and forwarded unchanged.
 */
package app.dispatch2;

import androidx.camera.camera2.internal.ExposureControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.location.LocationListenerCompat;
import androidx.core.location.LocationManagerCompat;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;

public final class DispatchRunnable implements Runnable {
    /**
     * Typed as Object so every kind can share the field; the constructor that sets kind fixes its
     * real type.
     */
    public final Object target;
    /**
     * Second value for the helper: a completer, an executor, a listener or an event, depending on
     * kind.
     */
    public final Object argument;
    public final int position;
    // selects which target type this runnable serves
    public final int kind;

    public DispatchRunnable(ExposureControl target, CallbackToFutureAdapter.Completer completer, int position) {
        kind = 0;
        this.target = target;
        this.argument = completer;
        this.position = position;
    }

    public DispatchRunnable(LocationManagerCompat.GpsStatusTransport target, Executor executor, int position) {
        kind = 1;
        this.target = target;
        this.argument = executor;
        this.position = position;
    }

    public DispatchRunnable(LocationManagerCompat.LocationListenerTransport target, LocationListenerCompat listener, int position) {
        kind = 2;
        this.target = target;
        this.argument = listener;
        this.position = position;
    }

    public DispatchRunnable(LocationManagerCompat.PreRGnssStatusTransport target, Executor executor, int position) {
        kind = 3;
        this.target = target;
        this.argument = executor;
        this.position = position;
    }

    public DispatchRunnable(DrmSessionEventListener.EventDispatcher target, DrmSessionEventListener eventListener, int position) {
        kind = 4;
        this.target = target;
        this.argument = eventListener;
        this.position = position;
    }

    /**
     * The parameter order differs here: the set comes first, then the int, then the event. The
     * fields are still filled in the same roles as in the other constructors.
     */
    public DispatchRunnable(CopyOnWriteArraySet arraySet, int position, ListenerSet.Event event) {
        kind = 5;
        this.target = arraySet;
        this.argument = event;
        this.position = position;
    }

    /**
     * Does no work of its own; each branch restores the types and forwards the three values. Which
     * thread this runs on depends on where the runnable is posted.
     */
    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ExposureControl exposureControl = (ExposureControl)target;
                CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer)argument;
                int index = this.position;
                ExposureControl.b(exposureControl, completer, index);
                break;
            }
            case 1: {
                LocationManagerCompat.GpsStatusTransport transport = (LocationManagerCompat.GpsStatusTransport)target;
                Executor executor = (Executor)argument;
                int index = this.position;
                LocationManagerCompat.GpsStatusTransport.a(transport, executor, index);
                break;
            }
            case 2: {
                LocationManagerCompat.LocationListenerTransport listenerTransport = (LocationManagerCompat.LocationListenerTransport)target;
                LocationListenerCompat listenerCompat = (LocationListenerCompat)argument;
                int index = this.position;
                LocationManagerCompat.LocationListenerTransport.h(listenerTransport, listenerCompat, index);
                break;
            }
            case 3: {
                LocationManagerCompat.PreRGnssStatusTransport gnssStatusTransport = (LocationManagerCompat.PreRGnssStatusTransport)target;
                Executor executor = (Executor)argument;
                int index = this.position;
                LocationManagerCompat.PreRGnssStatusTransport.c(gnssStatusTransport, executor, index);
                break;
            }
            case 4: {
                DrmSessionEventListener.EventDispatcher eventDispatcher = (DrmSessionEventListener.EventDispatcher)target;
                DrmSessionEventListener eventListener = (DrmSessionEventListener)argument;
                int index = this.position;
                DrmSessionEventListener.EventDispatcher.f(eventDispatcher, eventListener, index);
                break;
            }
            default: {
                // Kind 5 reaches this default branch; the set, the int and the event go to
                // ListenerSet.a in the order the constructor received them.
                CopyOnWriteArraySet set = (CopyOnWriteArraySet)target;
                int index = position;
                ListenerSet.Event event = (ListenerSet.Event)argument;
                ListenerSet.a(set, index, event);
                break;
            }
        }
    }
}

/*
 * Ties a native indoor positioning engine to Android sensor providers. The core decides which
 * sensors to run and calls back through the enable and disable handlers registered in the private
 * constructor; each handler starts or stops the matching provider and reports the outcome to the
 * core. Readings flow the other way: the motion-sensor callbacks and the public static forward
 * methods convert timestamps and records into core types and push them in. Core warnings reach
 * this class through forwardWarning and are fanned out to registered WarningChangedListener
 * objects.
 */
package com.esri.arcgisruntime.location;

import android.content.Context;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.data.ArcGISFeatureTable;
import com.esri.arcgisruntime.data.FeatureTable;
import com.esri.arcgisruntime.internal.jni.CoreArray;
import com.esri.arcgisruntime.internal.jni.CoreDateTime;
import com.esri.arcgisruntime.internal.jni.CoreError;
import com.esri.arcgisruntime.internal.jni.CoreGUID;
import com.esri.arcgisruntime.internal.jni.CoreIndoorsLocationDataSource;
import com.esri.arcgisruntime.internal.jni.k9;
import com.esri.arcgisruntime.internal.jni.s1_2;
import com.esri.arcgisruntime.internal.jni.x0_2;
import com.esri.arcgisruntime.internal.location.indoors.a_2;
import com.esri.arcgisruntime.internal.location.indoors.b_2;
import com.esri.arcgisruntime.internal.location.indoors.c_2;
import com.esri.arcgisruntime.internal.location.indoors.d_2;
import com.esri.arcgisruntime.internal.location.indoors.e_2;
import com.esri.arcgisruntime.internal.mapping.view.k_2;
import com.esri.arcgisruntime.internal.util.f_2;
import com.esri.arcgisruntime.internal.util.j;

import java.util.Calendar;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class IndoorsLocationDataSource extends LocationDataSource {

    private final c_2 mRadioProvider;
    private final d_2 mWifiProvider;
    private final a_2 mLocationProvider;
    private final b_2 mMotionSensorProvider;

    /**
     * CopyOnWriteArrayList lets handleWarning iterate over a snapshot, so listeners added or
     * removed during dispatch do not disturb the loop or throw ConcurrentModificationException.
     */
    private final List<k_2<WarningChangedListener, WarningChangedEvent>> mWarningChangedListenerRunners =
            new CopyOnWriteArrayList<>();

    private final CoreIndoorsLocationDataSource mCoreIndoorsLocationDataSource;

    /**
     * Both public constructors store the table they were given here, so getPositioningTable asks
     * the core only when this field is still null.
     */
    private FeatureTable mPositioningTable;

    public IndoorsLocationDataSource(Context context, FeatureTable positioningTable, ArcGISFeatureTable lengthUnitsOverrideTable) {
        this(newCoreSource(positioningTable, lengthUnitsOverrideTable), context);
        mPositioningTable = positioningTable;
    }

    /**
     * Static accessor used by the anonymous motion-sensor callbacks to reach the core of the
     * enclosing instance.
     */
    public static CoreIndoorsLocationDataSource getCore(IndoorsLocationDataSource indoorsLocationDataSource) {
        return indoorsLocationDataSource.mCoreIndoorsLocationDataSource;
    }

    /**
     * Each provider failure is caught and reported to the core through b(type, e) instead of being
     * thrown. A null e means the sensor started. The accelerometer, magnetometer and gyroscope
     * cases all go to mMotionSensorProvider, each through a different method.
     */
    private void enableSensor(k9 type) {
        Exception e = null;

        switch (type) {
            case ACCELEROMETER:
                try {
                    mMotionSensorProvider.a();
                } catch (Exception ex) {
                    e = ex;
                }
                break;
            case MAGNETOMETER:
                try {
                    mMotionSensorProvider.c();
                } catch (Exception ex) {
                    e = ex;
                }
                break;
            case GPS:
                // Unlike the other provider calls, this one has no try/catch around it.
                mLocationProvider.a();
                break;
            case WIFI:
                try {
                    mWifiProvider.d();
                } catch (Exception ex) {
                    e = ex;
                }
                break;
            case IBEACON:
                try {
                    mRadioProvider.b();
                } catch (Exception ex) {
                    e = ex;
                }
                break;
            // APPLEIPS has no provider on this platform, so it starts nothing and reports success
            // with a null exception.
            case APPLEIPS:
                break;
            case GYROSCOPE:
                try {
                    mMotionSensorProvider.b();
                } catch (Exception ex) {
                    e = ex;
                }
                break;

            default:
                // An unknown sensor kind is reported to the core as an
                // UnsupportedOperationException instead of being thrown to the caller.
                e = new UnsupportedOperationException("Trying to enable unknown/unsupported sensor type");
        }

        mCoreIndoorsLocationDataSource.b(type, e);
    }

    private void handleWarning(CoreError error) {
        // The exception and event are built only when at least one listener exists, and one event
        // object is shared by every runner.
        if (!mWarningChangedListenerRunners.isEmpty()) {
            ArcGISRuntimeException exception = ArcGISRuntimeException.createFromInternal(error);
            WarningChangedEvent event = new WarningChangedEvent(this, exception);
            for (k_2<WarningChangedListener, WarningChangedEvent> runner : mWarningChangedListenerRunners) {
                runner.b(event);
            }
        }
    }

    /**
     * Add a warning changed listener.
     *
     * @param listener listener to add.
     */
    public void addWarningChangedListener(final WarningChangedListener listener) {
        f_2.b(listener, "listener");
        // The listener is wrapped in a k_2 runner whose a method calls warningChanged. Removal
        // passes the original listener, not the runner, to k_2.a.
        mWarningChangedListenerRunners.add(new k_2<WarningChangedListener, WarningChangedEvent>(listener) {
            @Override
            public void a(WarningChangedEvent argument) {
                listener.warningChanged(argument);
            }
        });
    }

    /**
     * Returns the positioning ID.
     *
     * @return the positioning ID.
     */
    public UUID getPositioningId() {
        return j.a(mCoreIndoorsLocationDataSource.v());
    }

    /**
     * Returns the positioning table for this location data source.
     */
    public FeatureTable getPositioningTable() {
        if (mPositioningTable == null) {
            mPositioningTable = j.a(mCoreIndoorsLocationDataSource.w());
        }
        return mPositioningTable;
    }

    /**
     * Returns the current warning.
     *
     * @return the current warning.
     */
    public ArcGISRuntimeException getWarning() {
        // A new exception wrapper is built from the core's current warning on each call; nothing
        // is cached.
        return ArcGISRuntimeException.createFromInternal(mCoreIndoorsLocationDataSource.x());
    }

    @Override
    public void onStart() {
        // Completion is reported at once with no error. Sensors are started later, when the core
        // calls the enable handler, not here.
        onStartCompleted(null);
    }

    @Override
    public void onStop() {
        // EMPTY
    }

    /**
     * Remove a warning changed listener.
     *
     * @param listener listener to remove.
     * @return whether the listener was removed.
     */
    public boolean removeWarningChangedListener(WarningChangedListener listener) {
        return k_2.a(mWarningChangedListenerRunners, listener);
    }

    /**
     * A null lengthUnitsOverrideTable is allowed and reaches the core as null; positioningTable
     * goes through f_2.b first.
     */
    private static CoreIndoorsLocationDataSource newCoreSource(FeatureTable positioningTable,
            ArcGISFeatureTable lengthUnitsOverrideTable) {
        f_2.b(positioningTable, "positioningTable");
        return new CoreIndoorsLocationDataSource(positioningTable.getInternal(),
                lengthUnitsOverrideTable == null ? null : lengthUnitsOverrideTable.getInternal());
    }

    public IndoorsLocationDataSource(Context context, FeatureTable positioningTable,
            ArcGISFeatureTable overrideLengthUnitsTable, UUID positioningId) {
        this(newCoreSourceWithId(positioningTable, overrideLengthUnitsTable, positioningId), context);
        mPositioningTable = positioningTable;
    }

    /**
     * Every provider gets the application context instead of the caller's context. All four
     * providers are assigned before the core callbacks are registered at the end, because
     * enableSensor and disableSensor dereference them and would otherwise meet null fields.
     */
    private IndoorsLocationDataSource(CoreIndoorsLocationDataSource coreIndoorsLocationDataSource,
            Context context) {
        super(coreIndoorsLocationDataSource);
        f_2.b(context, "context");

        Context appContext = context.getApplicationContext();

        mCoreIndoorsLocationDataSource = coreIndoorsLocationDataSource;
        mRadioProvider = new c_2(appContext, new e1.c_2(this, 0));
        mLocationProvider = new a_2(appContext, new e1.c_2(this, 1));
        mMotionSensorProvider = new b_2(appContext, new b_2.a_2() {

            @Override
            public void a(Calendar timestampUTC, float x, float y, float z) {
                final CoreDateTime cts = CoreDateTime.b(timestampUTC.getTimeInMillis());
                IndoorsLocationDataSource.getCore(IndoorsLocationDataSource.this)
                        .a(cts, x, y, z);
                if (cts != null) {
                    cts.a();
                }
            }

            @Override
            public void b(Calendar timestampUTC, float x, float y, float z) {
                final CoreDateTime cts = CoreDateTime.b(timestampUTC.getTimeInMillis());
                IndoorsLocationDataSource.getCore(IndoorsLocationDataSource.this)
                        .c(cts, x, y, z);
                if (cts != null) {
                    cts.a();
                }
            }

            @Override
            public void c(Calendar timestampUTC, float x, float y, float z) {
                final CoreDateTime cts = CoreDateTime.b(timestampUTC.getTimeInMillis());
                IndoorsLocationDataSource.getCore(IndoorsLocationDataSource.this)
                        .b(cts, x, y, z);
                if (cts != null) {
                    cts.a();
                }
            }
        });
        mWifiProvider = new d_2(appContext, new e1.c_2(this, 2));
        mCoreIndoorsLocationDataSource.a((s1_2) sensorKind -> enableSensor(sensorKind));

        mCoreIndoorsLocationDataSource.a((x0_2) sensorKind -> disableSensor(sensorKind));

        mCoreIndoorsLocationDataSource.a(new u0.a_2(this));
    }

    private static CoreIndoorsLocationDataSource newCoreSourceWithId(FeatureTable positioningTable,
            ArcGISFeatureTable overrideLengthUnitsTable, UUID positioningId) {
        f_2.b(positioningTable, "positioningTable");
        // With a null positioningId this builds the same core as newCoreSource. Otherwise the UUID
        // is passed as its string form inside a CoreGUID.
        return positioningId != null ?
                new CoreIndoorsLocationDataSource(positioningTable.getInternal(), overrideLengthUnitsTable != null ? overrideLengthUnitsTable.getInternal() : null, new CoreGUID(positioningId.toString())) :
                new CoreIndoorsLocationDataSource(positioningTable.getInternal(), overrideLengthUnitsTable != null ? overrideLengthUnitsTable.getInternal() : null);
    }

    private void pushTimedString(Calendar timestampUTC, String data, int dataTypeId) {
        CoreDateTime timeStampUTC = CoreDateTime.b(timestampUTC.getTimeInMillis());
        mCoreIndoorsLocationDataSource.a(timeStampUTC, data, dataTypeId);
        if (timeStampUTC != null) {
            timeStampUTC.a();
        }
    }

    private void onLocationChanged(LocationChangedEvent event) {
        // Only the location of the event is passed on, as its core form; the rest of the event is
        // not used.
        mCoreIndoorsLocationDataSource.b(event.getLocation().getInternal());
    }

    private void pushTimedRecords(Calendar timestampUTC, List records) {
        // The records list becomes a CoreArray typed as e_2 elements. Both native objects are
        // finished with a() after the push, each only if it is non-null.
        CoreArray has = com.esri.arcgisruntime.internal.util.a_2.a(records, e_2.class);
        CoreDateTime signalTimeStampUTC = CoreDateTime.b(timestampUTC.getTimeInMillis());
        mCoreIndoorsLocationDataSource.a(signalTimeStampUTC, has);
        if (signalTimeStampUTC != null) {
            signalTimeStampUTC.a();
        }
        if (has != null) {
            has.a();
        }
    }

    /**
     * Unlike enableSensor, provider calls here are not wrapped in try/catch. e is set only for an
     * unknown kind, so a provider exception leaves the method before the core is told.
     */
    private void disableSensor(k9 type) {
        Exception e = null;

        switch (type) {
            case ACCELEROMETER:
                mMotionSensorProvider.d();
                break;
            case MAGNETOMETER:
                mMotionSensorProvider.f();
                break;
            case GPS:
                mLocationProvider.b();
                break;
            case WIFI:
                mWifiProvider.e();
                break;
            case IBEACON:
                mRadioProvider.c();
                break;
            case APPLEIPS:
                break;
            case GYROSCOPE:
                mMotionSensorProvider.e();
                break;

            default:
                e = new UnsupportedOperationException("Trying to disable unknown/unsupported sensor type");
        }

        mCoreIndoorsLocationDataSource.a(type, e);
    }

    /**
     * These public static entry points give code outside the class access to the private handlers,
     * with the target instance passed as subject.
     */
    public static void forwardWarning(IndoorsLocationDataSource subject, CoreError warning) {
        subject.handleWarning(warning);
    }

    public static void forwardTimedString(IndoorsLocationDataSource subject, Calendar timestampUTC,
            String data, int dataTypeId) {
        subject.pushTimedString(timestampUTC, data, dataTypeId);
    }

    public static void forwardTimedRecords(IndoorsLocationDataSource subject, Calendar timestampUTC, List records) {
        subject.pushTimedRecords(timestampUTC, records);
    }

    public static void forwardLocationChanged(IndoorsLocationDataSource subject, LocationChangedEvent event) {
        subject.onLocationChanged(event);
    }
}

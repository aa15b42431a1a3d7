/*
 * Wraps a core notification record and exposes its fields as Java types. The feed entity id and
 * message are read from the core object on every call. Actions, feed location, monitor and message
 * properties are converted on first request and cached in fields, so later calls return the same
 * instance.
 */
package com.esri.arcgisruntime.geotriggers;

import com.esri.arcgisruntime.internal.jni.CoreGeotriggerNotificationInfo;
import com.esri.arcgisruntime.internal.util.DictionaryMap;
import com.esri.arcgisruntime.internal.util.ListConverter;
import com.esri.arcgisruntime.internal.util.LocationConverter;
import com.esri.arcgisruntime.location.LocationDataSource;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Information about a notification raised by a {@link GeotriggerMonitor}. Values are read lazily from the
 * wrapped core object.
 */
public class GeotriggerNotificationInfo {
	/**
	 * Set once in the constructor. Every getter reads through it, and getInternal hands it back
	 * out.
	 */
	private final CoreGeotriggerNotificationInfo mCoreGeotriggerNotificationInfo;

	/**
	 * This and the three fields below start null and act as lazy caches. Null means not yet
	 * converted, so a conversion that itself yields null is repeated on each call.
	 */
	private List<String> mActions;

	private GeotriggerMonitor mGeotriggerMonitor;

	private LocationDataSource.Location mFeedLocation;

	private Map<String, Object> mMessageProperties;

	public GeotriggerNotificationInfo(CoreGeotriggerNotificationInfo coreGeotriggerNotificationInfo) {
		mCoreGeotriggerNotificationInfo = coreGeotriggerNotificationInfo;
	}

	/**
	 * Maps a null core object to null rather than a wrapper around null, whose getters would throw
	 * NullPointerException on first use.
	 */
	public static GeotriggerNotificationInfo createFromInternal(CoreGeotriggerNotificationInfo coreGeotriggerInfo) {
		if (coreGeotriggerInfo == null) {
			return null;
		}
		
		return new GeotriggerNotificationInfo(coreGeotriggerInfo);
	}

	public List<String> getActions() {
		if (mActions == null) {
			mActions = ListConverter.toStringList(mCoreGeotriggerNotificationInfo.getActions());
		}
		return mActions;
	}

	public String getFeedEntityId() {
		return mCoreGeotriggerNotificationInfo.getFeedEntityId();
	}

	public LocationDataSource.Location getFeedLocation() {
		if (mFeedLocation == null) {
			mFeedLocation = LocationConverter.toLocation(mCoreGeotriggerNotificationInfo.getFeedLocation());
		}
		return mFeedLocation;
	}

	public GeotriggerMonitor getGeotriggerMonitor() {
		if (mGeotriggerMonitor == null) {
			mGeotriggerMonitor = GeotriggerMonitor.createFromInternal(mCoreGeotriggerNotificationInfo.getGeotriggerMonitor());
		}
		return mGeotriggerMonitor;
	}

	public CoreGeotriggerNotificationInfo getInternal() {
		return mCoreGeotriggerNotificationInfo;
	}

	public String getMessage() {
		return mCoreGeotriggerNotificationInfo.getMessage();
	}

	public Map<String, Object> getMessageProperties() {
		if (mMessageProperties == null) {
			// The map is wrapped unmodifiable, so a caller that tries to put or remove entries
			// gets UnsupportedOperationException instead of altering the cached copy.
			mMessageProperties = Collections.unmodifiableMap(new DictionaryMap<>(mCoreGeotriggerNotificationInfo.getMessageProperties()));
		}
		return mMessageProperties;
	}
}

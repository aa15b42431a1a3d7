package com.alvelin.core.location;

/**
 * 定位模式
 */
public enum LocationMode {
    /**
     * Map display: GPS and network fixes, one every few seconds.
     */
    NORMAL,
    /**
     * Track recording: GPS fixes only, one a second.
     */
    RECORD_TRACK
}

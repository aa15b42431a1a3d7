// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.LicenseStatus (not served on Maven Central).
package com.esri.arcgisruntime;

public enum LicenseStatus {
    INVALID,
    EXPIRED,
    LOGIN_REQUIRED,
    VALID
}

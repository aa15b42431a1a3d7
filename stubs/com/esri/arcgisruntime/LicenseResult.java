// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.LicenseResult (not served on Maven Central).
package com.esri.arcgisruntime;

/**
 * The outcome of ArcGISRuntimeEnvironment.setLicense.
 */
public final class LicenseResult {
    private final LicenseStatus licenseStatus;

    LicenseResult(LicenseStatus licenseStatus) {
        this.licenseStatus = licenseStatus;
    }

    public LicenseStatus getLicenseStatus() {
        return licenseStatus;
    }
}

// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.ArcGISRuntimeEnvironment (not served on Maven
// Central).
package com.esri.arcgisruntime;

/**
 * The SDK's global settings. The stand-in has no licence server and knows no key: every licence key is refused,
 * so the runtime stays unlicensed whatever is set.
 */
public final class ArcGISRuntimeEnvironment {
    private ArcGISRuntimeEnvironment() {
    }

    public static LicenseResult setLicense(String licenseKey) {
        return new LicenseResult(LicenseStatus.INVALID);
    }
}

// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.ArcGISRuntimeException (not served on Maven Central).
package com.esri.arcgisruntime;

/**
 * The error the SDK reports for a failed operation, such as a load.
 */
public class ArcGISRuntimeException extends RuntimeException {
    public ArcGISRuntimeException(String message) {
        super(message);
    }

    public ArcGISRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}

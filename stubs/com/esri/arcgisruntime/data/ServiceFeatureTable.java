// Stand-in for the ArcGIS Runtime SDK's com.esri.arcgisruntime.data.ServiceFeatureTable (not served on Maven
// Central).
package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.ArcGISRuntimeException;

/**
 * A table backed by a remote feature service, named by its URL. The stand-in has no feature-service client: the
 * table holds the URL, and loading it fails.
 */
public final class ServiceFeatureTable extends FeatureTable {
    private final String uri;

    public ServiceFeatureTable(String uri) {
        super(() -> {
            throw new ArcGISRuntimeException("Feature services are not available: " + uri);
        });
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }
}

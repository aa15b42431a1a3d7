/*
 * Packages one of five static calls with its two arguments so it can run later as a Callable and
 * return whatever that call returns. Each constructor fixes kind from its parameter types, and
 * call() casts target and argument back to those types before forwarding them.
 */
package location.tasks;

import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;

import androidx.core.location.LocationManagerCompat;

import com.esri.arcgisruntime.data.TileKey;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.layers.ImageTiledLayer;
import com.esri.arcgisruntime.mapping.view.ImageFrame;
import com.esri.arcgisruntime.portal.PortalGroup;
import com.esri.arcgisruntime.portal.PortalGroupContentSearchParameters;

import java.util.concurrent.Callable;

public final class DeferredCall implements Callable {
    /**
     * Set only by the constructors, so it ranges from 0 to 4 and the casts in call() always match
     * the stored objects.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public DeferredCall(LocationManager target, LocationManagerCompat.GpsStatusTransport argument) {
        this.kind = 0;
        this.target = target;
        this.argument = argument;
    }

    public DeferredCall(ImageTiledLayer target, TileKey argument) {
        this.kind = 1;
        this.target = target;
        this.argument = argument;
    }

    public DeferredCall(BitmapDrawable target, Envelope argument) {
        this.kind = 2;
        this.target = target;
        this.argument = argument;
    }

    /**
     * This constructor has the same receiver type as the Envelope constructor, so the compile-time
     * type of the second argument decides between kind 2 and kind 3.
     */
    public DeferredCall(BitmapDrawable target, Polygon polygon) {
        this.kind = 3;
        this.target = target;
        this.argument = polygon;
    }

    public DeferredCall(PortalGroup group, PortalGroupContentSearchParameters searchParameters) {
        this.kind = 4;
        this.target = group;
        this.argument = searchParameters;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                return LocationManagerCompat.b((LocationManager) target, (LocationManagerCompat.GpsStatusTransport) argument);
            case 1:
                return ImageTiledLayer.c((ImageTiledLayer) target, (TileKey) argument);
            case 2:
                return ImageFrame.c((BitmapDrawable) target, (Envelope) argument);
            case 3:
                return ImageFrame.b((BitmapDrawable) target, (Polygon) argument);
            // Kind 4 lands here, as no other value can be constructed.
            default:
                return PortalGroup.e((PortalGroup) target, (PortalGroupContentSearchParameters) argument);
        }
    }
}

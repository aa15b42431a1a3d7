/*
 * Wraps one of three static calls as a Callable, chosen by kind. Kinds 0 and 1 pass a PortalItem,
 * a PortalItemRelationship or an Iterable, and a direction to PortalItem.b or PortalItem.d. Kind 2
 * passes three strings to LocationNlpGrsHelper.e. call() returns whatever the chosen method
 * returns and lets its exceptions propagate.
 */
package app.portal;

import com.esri.arcgisruntime.portal.PortalItem;
import com.esri.arcgisruntime.portal.PortalItemRelationship;
import com.esri.arcgisruntime.portal.PortalItemRelationshipDirection;
import com.huawei.location.lite.common.grs.LocationNlpGrsHelper;

import java.util.concurrent.Callable;

public final class PortalItemCallable implements Callable {
    /**
     * The three Object fields are shared by every kind; their real types depend on kind, and
     * call() casts them back.
     */
    public final Object item;
    public final Object direction;
    public final Object relationship;
    public final int kind;

    public PortalItemCallable(PortalItem portalItem, PortalItemRelationship portalItemRelationship, PortalItemRelationshipDirection portalItemRelationshipDirection) {
        this.kind = 0;
        this.item = portalItem;
        this.relationship = portalItemRelationship;
        this.direction = portalItemRelationshipDirection;
    }

    public PortalItemCallable(PortalItem portalItem, Iterable iterable, PortalItemRelationshipDirection portalItemRelationshipDirection) {
        this.kind = 1;
        this.item = portalItem;
        this.relationship = iterable;
        this.direction = portalItemRelationshipDirection;
    }

    /**
     * call() passes the three strings to e in the same order as this constructor's parameters,
     * through item, relationship and direction.
     */
    public PortalItemCallable(String dataSpec, String multipartBody, String error) {
        this.kind = 2;
        this.item = dataSpec;
        this.relationship = multipartBody;
        this.direction = error;
    }

    @Override
    public final Object call() throws Exception {
        switch (this.kind) {
            case 0:
                return PortalItem.b((PortalItem) this.item, (PortalItemRelationship) this.relationship, (PortalItemRelationshipDirection) this.direction);
            case 1:
                return PortalItem.d((PortalItem) this.item, (Iterable) this.relationship, (PortalItemRelationshipDirection) this.direction);
            default:
                return LocationNlpGrsHelper.e((String) this.item, (String) this.relationship, (String) this.direction);
        }
    }
}

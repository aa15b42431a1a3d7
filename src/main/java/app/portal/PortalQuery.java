/*
 * Defers one of seven static Portal calls behind Callable, chosen by queryType. Each call takes
 * the stored portal, and its result is what call() returns.
 */
package app.portal;

import com.esri.arcgisruntime.portal.Portal;

import java.util.concurrent.Callable;

public final class PortalQuery implements Callable {
    public final int queryType;
    public final Portal portal;

    public PortalQuery(Portal portal, int i) {
        this.queryType = i;
        // The switch has only a default branch, so the portal is stored whatever i is.
        switch (i) {
            default:
                this.portal = portal;
                return;
        }
    }

    @Override
    public final Object call() {
        switch (this.queryType) {
            case 0:
                return Portal.l(this.portal);
            case 1:
                return Portal.i(this.portal);
            case 2:
                return Portal.h(this.portal);
            case 3:
                return Portal.k(this.portal);
            case 4:
                return Portal.f(this.portal);
            case 5:
                return Portal.n(this.portal);
            // Any queryType outside 0 to 5, negatives included, calls Portal.m.
            default:
                return Portal.m(this.portal);
        }
    }
}

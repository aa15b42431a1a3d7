/*
 * Wraps one of three lookups as a Callable chosen by type. Type 0 fetches the first match and
 * resolves each listed eager relation on it. Type 1 fetches all matches, drops items for which
 * query.e.a returns false, passes the list to query.v, and sorts it with query.f when that
 * comparator is set. The PortalGroup constructor sets type 2, which returns PortalGroup.c of the
 * group.
 */
package app.query.task;

import com.esri.arcgisruntime.portal.PortalGroup;

import io.objectbox.query.EagerRelation;
import io.objectbox.query.Query;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public final class QueryTask implements Callable {
    // Selects which action call() performs
    public final int type;
    public final Object obj;

    @Override
    public final Object call() throws Exception {
        switch (type) {
            case 0: {
                Query query = (Query) obj;
                Object nativeFindFirst = query.nativeFindFirst(query.h, query.d());
                List<EagerRelation> list = query.d;
                // Relations are resolved only when the relation list is set and a result was
                // found; a null result is returned untouched.
                if (list != null && nativeFindFirst != null) {
                    Iterator<EagerRelation> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        EagerRelation relation = iterator.next();
                        if (query.d != null) {
                            query.resolveEagerRelation(nativeFindFirst, relation);
                        }
                    }
                }
                return nativeFindFirst;
            }
            case 1: {
                Query query = (Query) obj;
                List nativeFind = query.nativeFind(query.h, query.d(), 0L, 0L);
                if (query.e != null) {
                    Iterator iterator = nativeFind.iterator();
                    while (iterator.hasNext()) {
                        Object obj = iterator.next();
                        if (!query.e.a(obj)) {
                            iterator.remove();
                        }
                    }
                }
                // query.v sees the filtered list before sorting, so the order it receives is the
                // fetched order.
                query.v(nativeFind);
                Comparator comparator = query.f;
                if (comparator != null) {
                    Collections.sort(nativeFind, comparator);
                }
                return nativeFind;
            }
            // Every type other than 0 and 1 lands here, so a Query built with such a type fails
            // the PortalGroup cast with ClassCastException.
            default:
                return PortalGroup.c((PortalGroup) obj);
        }
    }

    public QueryTask(PortalGroup object) {
        this.type = 2;
        this.obj = object;
    }

    public QueryTask(Query object, int type) {
        this.type = type;
        this.obj = object;
    }
}

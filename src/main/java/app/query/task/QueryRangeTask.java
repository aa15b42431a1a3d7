/*
 * Runs one paged query as a Callable. call() passes offset and limit through to query.nativeFind,
 * hands the resulting list to query.v, and returns that same list.
 */
package app.query.task;

import io.objectbox.query.Query;

import java.util.List;
import java.util.concurrent.Callable;

public final class QueryRangeTask implements Callable {
    public final Query query;

    public final long offset;
    public final long limit;

    @Override
    public final Object call() throws Exception {
        List list = this.query.nativeFind(query.h, query.d(), offset, limit);
        this.query.v(list);
        return list;
    }

    public QueryRangeTask(final Query query, long offset, long limit) {
        this.query = query;
        this.offset = offset;
        this.limit = limit;
    }
}

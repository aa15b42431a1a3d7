// Stand-in for ObjectBox's io.objectbox.query.QueryConditionImpl (objectbox-java 3.4.0): the common base
// of the conditions. Here a condition is evaluated in Java against an object's stored values.
package io.objectbox.query;

import java.util.Map;

public abstract class QueryConditionImpl<T> implements QueryCondition<T> {

    @Override
    public QueryCondition<T> and(QueryCondition<T> queryCondition) {
        return new LogicQueryCondition<>(this, (QueryConditionImpl<T>) queryCondition, true);
    }

    @Override
    public QueryCondition<T> or(QueryCondition<T> queryCondition) {
        return new LogicQueryCondition<>(this, (QueryConditionImpl<T>) queryCondition, false);
    }

    /** @param values an object's stored values by property id (its id included) */
    abstract boolean matches(Map<Integer, Object> values);

    static final class LogicQueryCondition<T> extends QueryConditionImpl<T> {
        private final QueryConditionImpl<T> left;
        private final QueryConditionImpl<T> right;
        private final boolean and;

        LogicQueryCondition(QueryConditionImpl<T> left, QueryConditionImpl<T> right, boolean and) {
            this.left = left;
            this.right = right;
            this.and = and;
        }

        @Override
        boolean matches(Map<Integer, Object> values) {
            return and ? left.matches(values) && right.matches(values) : left.matches(values) || right.matches(values);
        }
    }
}

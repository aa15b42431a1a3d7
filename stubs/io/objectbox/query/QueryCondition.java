// Stand-in for ObjectBox's io.objectbox.query.QueryCondition (objectbox-java 3.4.0): a condition that
// Box.query(condition) takes; conditions combine with and/or.
package io.objectbox.query;

public interface QueryCondition<T> {

    QueryCondition<T> and(QueryCondition<T> queryCondition);

    QueryCondition<T> or(QueryCondition<T> queryCondition);
}

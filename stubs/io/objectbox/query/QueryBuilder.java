// Stand-in for ObjectBox's io.objectbox.query.QueryBuilder (objectbox-java 3.4.0): collects the
// condition and order of a query; build() makes the Query.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.ArrayList;
import java.util.List;

public class QueryBuilder<T> {

    private final Box<T> box;
    private final QueryConditionImpl<T> condition;
    private final List<Property<T>> order = new ArrayList<>();

    /** @param condition null matches every object */
    public QueryBuilder(Box<T> box, QueryCondition<T> condition) {
        this.box = box;
        this.condition = (QueryConditionImpl<T>) condition;
    }

    /**
     * Orders the results by the property, ascending (strings ignore case, null values first); each
     * further call orders objects that are equal so far. Objects equal in every order stay in id order.
     */
    public QueryBuilder<T> order(Property<T> property) {
        order.add(property);
        return this;
    }

    public Query<T> build() {
        return new Query<>(box, condition, new ArrayList<>(order));
    }
}

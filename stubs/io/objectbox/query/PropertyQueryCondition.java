// Stand-in for ObjectBox's io.objectbox.query.PropertyQueryCondition (objectbox-java 3.4.0): a condition
// on one property, as Property.equal(..) and the like return it.
package io.objectbox.query;

public interface PropertyQueryCondition<T> extends QueryCondition<T> {
}

// Stand-in for ObjectBox's io.objectbox.TxCallback (objectbox-java 3.4.0): told when a transaction run by
// BoxStore.runInTxAsync has ended.
package io.objectbox;

public interface TxCallback<T> {
    /**
     * @param result the transaction's result (null for a Runnable)
     * @param error  null on success, else what the transaction threw (its changes were rolled back)
     */
    void txFinished(T result, Throwable error);
}

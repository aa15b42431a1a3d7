/*
 * A single-method callback that hands one untyped result object to its implementer.
 */
package com.alvelin.library_yform.interfaces;

public interface ResultWatcher {

    void onResult(Object data);

}

/*
 * An interface with no members, so an implementer must provide nothing.
 */
package com.alvelin.library_yform.interfaces;

public interface FormResultWatcher {
}

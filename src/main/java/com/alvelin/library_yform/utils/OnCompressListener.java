/*
 * An interface with no members, so an implementer must provide nothing.
 */
package com.alvelin.library_yform.utils;

public interface OnCompressListener {
}

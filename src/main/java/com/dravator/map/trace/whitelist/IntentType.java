/*
 * Empty interface that declares no constants or methods in the shown code.
 */
package com.dravator.map.trace.whitelist;

public interface IntentType {
}

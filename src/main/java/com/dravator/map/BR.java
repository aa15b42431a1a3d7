/*
 * Declares an empty public class; no members are defined here.
 */
package com.dravator.map;

public class BR {
}

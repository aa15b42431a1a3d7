/*
 * Declares an empty class annotated with NotProguard.
 */
package com.dravator.map.utils;

import com.alvelin.library_base.annotaion.NotProguard;

@NotProguard
public class ViewAnimWrapper {
}

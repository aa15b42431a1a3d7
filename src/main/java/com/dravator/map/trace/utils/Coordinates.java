/*
 * Declares a class whose only member is an empty public constructor.
 */
package com.dravator.map.trace.utils;

public class Coordinates {

  public Coordinates() {
    // empty
  }

}

/*
 * Integer ids for binding properties; _all stands for every property at once.
 */
package com.velvinia.treasure.college;

public class BR {
  public static final int _all = 0;

  public static final int item = 1;
}

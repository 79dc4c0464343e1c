/*
 * Integer ids for bindable properties, matched by setVariable and change callbacks.
 */
package com.velvinia.treasure.login;

public class BR {
  public static final int _all = 0;

  public static final int item = 1;

  public static final int viewModel = 2;
}

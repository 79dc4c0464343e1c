/*
 * Three constant integer ids, 0 to 2, each keyed by name.
 */
package com.github.gcacace.signaturepad;

public class BR {
  public static final int _all = 0;

  public static final int item = 1;

  public static final int viewModel = 2;
}

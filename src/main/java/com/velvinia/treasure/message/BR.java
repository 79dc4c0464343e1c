package com.velvinia.treasure.message;

public class BR {
  /**
   * Variable ids passed to setVariable. The message layouts declare no variables, so only _all.
   */
  public static final int _all = 0;
}

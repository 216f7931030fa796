package com.brirevan.watch.system;

/**
 * The type R.
 */
public final class R {
  /**
   * The type String.
   */
  public static final class string {

    /**
     * The App name.
     */
    public static final int app_name = 0x310c0033;
  }
}

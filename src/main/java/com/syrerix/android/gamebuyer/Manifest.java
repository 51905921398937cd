/*
 * Holds the push message permission name as a string constant.
 */
package com.syrerix.android.gamebuyer;

public final class Manifest {

  public static final class permission {
    public static final java.lang.String JPUSH_MESSAGE="com.syrerix.android.gamebuyer.permission.JPUSH_MESSAGE";
  }
}

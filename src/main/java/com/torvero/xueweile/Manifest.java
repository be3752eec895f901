package com.torvero.xueweile;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  /**
   * The permission name is the application id plus ".permission.JPUSH_MESSAGE".
   */
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.torvero.xueweile.permission.JPUSH_MESSAGE";
  }
}

package com.torvero.xueweile;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.torvero.xueweile";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "xueweile";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "1.0";
  public static final boolean LOG_DEBUG = false;
  public static final boolean HOST_DEBUG = false;
}

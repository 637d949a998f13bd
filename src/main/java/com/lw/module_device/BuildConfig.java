package com.lw.module_device;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String LIBRARY_PACKAGE_NAME = "com.lw.module_device";
  public static final String BUILD_TYPE = "release";
  // Module specific fields...
  public static final boolean USE_CANARY = Boolean.parseBoolean(null);
  //I tag log 打印
  public static final boolean LOG_DEBUG = !BuildConfig.BUILD_TYPE.equals("release");
  //判断是否是module ，true是module，false会被merge到app里
  public static final boolean IS_BUILD_MODULE = Boolean.parseBoolean("false");
}

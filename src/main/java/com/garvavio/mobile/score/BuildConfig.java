package com.garvavio.mobile.score;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.garvavio.mobile.score";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "wandou";
  public static final int VERSION_CODE = 92;
  public static final String VERSION_NAME = "5.0.1";
}

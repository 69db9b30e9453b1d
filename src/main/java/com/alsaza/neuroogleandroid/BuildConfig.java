package com.alsaza.neuroogleandroid;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.renmeno.neuroogle.android";
  public static final String BUILD_TYPE = "release";
  public static final boolean TEST_MODE = false;
  public static final int VERSION_CODE = 121;
  public static final String VERSION_NAME = "2.2.1";
}

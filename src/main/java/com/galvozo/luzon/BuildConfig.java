package com.galvozo.luzon;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.galvozo.luzon_free";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "FREE_GOOGLE";
  public static final int VERSION_CODE = 1610;
  public static final String VERSION_NAME = "1.6.1.0";
  public static final boolean FULL_RELEASE = false;
  public static final boolean GOOGLE_RELEASE = true;
}

package com.uh.rdsp;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.uh.jiankangtaiyuan";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "jkty";
  public static final int VERSION_CODE = 41;
  public static final String VERSION_NAME = "3.9.1";
  public static final boolean RELEASED = true;
  public static final String BUGLYAPPID = "YOUR_BUGLY_APP_ID";
  public static final boolean ISJKTY = true;
}

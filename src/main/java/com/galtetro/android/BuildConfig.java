package com.galtetro.android;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.mcjy.majia";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "OPPO";
  public static final int VERSION_CODE = 111;
  public static final String VERSION_NAME = "1.1.1";
  // Fields from product flavor: OPPO
    public static final String UTM_SOURCE="dl3";
  public static final String MEDIUM_CODE="OPPO";
  public static final String APP_ID_WX="YOUR_WX_APP_ID";
  public static final String APP_SECRET_WX="YOUR_WX_APP_SECRET";
  public static final int COMPANY_ID=71;
  public static final String ENV="release";
  public static final boolean LOG_DEBUG=true;
}

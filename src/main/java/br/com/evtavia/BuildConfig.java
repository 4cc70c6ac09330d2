package br.com.evtavia;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  // This field is deprecated.
  @Deprecated
  public static final String APPLICATION_ID = "br.com.evtavia";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.7.3";
  public static final String X_SDK_VERSION = "3DS-Android@1.7.3";
  public static final String LIBRARY_PACKAGE_NAME = "br.com.evtavia";
}

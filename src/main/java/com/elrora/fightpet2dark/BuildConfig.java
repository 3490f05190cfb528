package com.elrora.fightpet2dark;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.elrora.mypetplus";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 16;
  public static final String VERSION_NAME = "2.1";
}

package com.pellavia.project.activity;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.pellavia.project.activity";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 809;
  public static final String VERSION_NAME = "1.2.809.1";
  public static final String API_URL = "http://www.app.example:9001/api";
  public static final String DOWNLOAD_PATH = "AppDownload";
  public static final String WEB_URL = "http://www.app.example:9008";
}

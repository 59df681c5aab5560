package com.pro.vento.vento;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.vna.ventonet";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 6;
  public static final String VERSION_NAME = "1.1.0";
  public static final String BASE_URL_DEV = "http://stage-api.dev-host.example/v1/";
  public static final String BASE_URL_PROD = "https://api.prod-host.example/v1/";
  public static final String BASE_URL_QA = "http://203.0.113.10:81/qa_api/v1/";
  public static final String BASE_URL_STAGGING = "https://stage-api.staging-host.example/v1/";
  public static final String BASE_URL_TEST = "https://livetest.api.staging-host.example/v1/";
}

/**
 * Build configuration, as the Android build would generate it for this variant.
 */
package com.renbera.general;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.renbera.general";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
  // Field from build type: release
  public static final int APP_ID = 1001;
  // Field from build type: release; the run may point the app elsewhere (Aware3Application.getServerUrl)
  public static final String BASE_URL = "http://127.0.0.1:8089/";
}

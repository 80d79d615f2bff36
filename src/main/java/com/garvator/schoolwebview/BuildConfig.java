package com.garvator.schoolwebview;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.garvator.schoolwebview";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String SITE_URL = "https://school-portal.example";
  public static final String SAVE_TOKEN_URL = "https://school-portal.example/app/push-notification/save-token.php";
  public static final String UPDATE_CHECK_URL = "https://school-portal.example/app/update_apk/version-check.json";
  public static final String UPDATE_SOURCE = "BOTH";
  public static final String APP_SHARE_LINK = "https://play.google.com/store/apps/details?id=com.garvator.schoolwebview&pcampaignid=web_share";
  public static final String QR_SCAN_URL_TEMPLATE = "";
  public static final boolean APP_LOCK_AVAILABLE = true;
  public static final String DEMO_EXPIRES_AT = "";
}

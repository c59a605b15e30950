package love.cosmo.android;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "love.cosmo.android";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "360";
  public static final int VERSION_CODE = 54;
  public static final String VERSION_NAME = "5.2.5";
}

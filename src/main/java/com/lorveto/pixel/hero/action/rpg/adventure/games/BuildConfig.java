package com.lorveto.pixel.hero.action.rpg.adventure.games;

public final class BuildConfig {
  /**
   * Is the app running in debug mode?
   */
  public static final boolean DEBUG = false;

  /**
   * Application ID, a unique identifier for the application.
   */
  public static final String APPLICATION_ID = "com.lorveto.pixel.hero.action.rpg.adventure.games";

  /**
   * The application build type.
   */
  public static final String BUILD_TYPE = "release";

  /**
   * The application version code.
   */
  public static final int VERSION_CODE = 215;

  /**
   * The application version name.
   */
  public static final String VERSION_NAME = "0.1.105";
}

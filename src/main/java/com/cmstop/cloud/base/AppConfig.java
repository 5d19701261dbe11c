/*
 * Holds the image cache folder path, set once at app startup.
 */
package com.cmstop.cloud.base;

public class AppConfig {
    public static String IMAGE_FLODER_PATH;
}

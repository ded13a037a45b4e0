/*
 * Filled once in ImagePagerActivity.onCreate; showAdAfterSet stays false unless the config says
 * true.
 */
package com.allerel.MinecraftWallpaper;

/**
 * The pager's settings from the stored config.
 */
class PagerSettings {
    boolean showAdAfterSet;
}

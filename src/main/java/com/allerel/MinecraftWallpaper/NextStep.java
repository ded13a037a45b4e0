/*
 * SplashActivity.proceed switches on this; MAIN, its only value, starts MainActivity.
 */
package com.allerel.MinecraftWallpaper;

/**
 * Where the splash goes on to once the config is applied and the ad is done.
 */
enum NextStep {
    MAIN
}

/*
 * Application.onCreate runs before any activity is created, so the ImageLoader singleton is set up
 * before anything asks for it.
 */
package com.allerel.MinecraftWallpaper;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Initialises the ImageLoader once, before the grid or the pager uses it.
 */
public class WallpaperApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Universal Image Loader throws if used before init; the default configuration is used
        // here.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}

/*
 * Handles the set-wallpaper button. It sets the pager's current image as the wallpaper and shows a
 * confirmation snackbar. When settings.showAdAfterSet is true and the interstitial has loaded, it
 * also shows the ad.
 */
package com.allerel.MinecraftWallpaper;

import android.support.design.widget.Snackbar;
import android.view.View;

class WallpaperClickListener implements View.OnClickListener {
    final ImagePagerActivity activity;

    WallpaperClickListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.setWallpaper(activity.pager.getCurrentItem());
        Snackbar.make(v, activity.getString(R.string.WallpaperSet), Snackbar.LENGTH_LONG)
                .setAction("Action", null).show();
        // An ad that has not loaded is skipped, not waited for.
        if (activity.settings.showAdAfterSet) {
            if (activity.interstitialAd.isLoaded()) {
                activity.interstitialAd.show();
            }
        }
    }
}

/*
 * Calls ImagePagerActivity.onAdDismissed when an interstitial ad is closed; other ad events keep
 * AdListener's default handling.
 */
package com.allerel.MinecraftWallpaper;

import com.google.android.gms.ads.AdListener;

class ImagePagerAdListener extends AdListener  {
    final ImagePagerActivity activity;

    ImagePagerAdListener(ImagePagerActivity activity) {
        super();
        this.activity = activity;
    }

    public void onAdClosed() {
        activity.onAdDismissed();
    }
}

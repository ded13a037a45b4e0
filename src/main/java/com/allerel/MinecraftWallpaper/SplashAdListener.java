/*
 * When the splash interstitial is closed, continues the splash flow by passing the stored NextStep
 * to SplashActivity.proceed.
 */
package com.allerel.MinecraftWallpaper;

import com.google.android.gms.ads.AdListener;

class SplashAdListener extends AdListener {
    final SplashActivity activity;
    final NextStep nextStep;

    SplashAdListener(SplashActivity activity, NextStep nextStep) {
        this.activity = activity;
        this.nextStep = nextStep;
    }

    public void onAdClosed() {
        activity.proceed(nextStep);
    }
}

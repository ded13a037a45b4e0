/*
 * Shows the splash interstitial if it has finished loading; otherwise it proceeds straight to the
 * stored NextStep, so the flow continues without an ad.
 */
package com.allerel.MinecraftWallpaper;

class SplashAdRunnable implements Runnable {
    final SplashActivity activity;
    final NextStep nextStep;

    SplashAdRunnable(SplashActivity activity, NextStep nextStep) {
        this.activity = activity;
        this.nextStep = nextStep;
    }

    public void run() {
        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        } else {
            activity.proceed(nextStep);
        }
    }
}

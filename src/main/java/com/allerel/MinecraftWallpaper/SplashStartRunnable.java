package com.allerel.MinecraftWallpaper;

class SplashStartRunnable implements Runnable {
    final SplashActivity activity;
    final String countryCode;

    SplashStartRunnable(SplashActivity activity, String countryCode) {
        this.activity = activity;
        this.countryCode = countryCode;
    }

    public void run() {
        // Sends the app's own package name together with the country code.
        activity.requestHello(activity.getApplicationContext().getPackageName(), countryCode);
    }
}

package com.allerel.MinecraftWallpaper;

class SplashStartRunnable implements Runnable {
    final SplashActivity activity;
    final String target;

    SplashStartRunnable(SplashActivity activity, String target) {
        this.activity = activity;
        this.target = target;
    }

    public void run() {
        // Sends the app's own package name together with target.
        activity.requestHello(activity.getApplicationContext().getPackageName(), target);
    }
}

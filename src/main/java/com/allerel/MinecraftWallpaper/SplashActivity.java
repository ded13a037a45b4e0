/*
 * Gets the app's config from the server at start-up, keeps it encrypted, and moves on to the grid.
 * onCreate loads an interstitial ad and posts SplashStartRunnable with the device's country code.
 * The runnables and callbacks it creates reach back through requestHello, storeConfig,
 * getStoredConfig, applyConfig and proceed. The tests show that the config is stored and the grid
 * opens on success, while an HTTP error opens the grid and stores nothing.
 */
package com.allerel.MinecraftWallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Locale;

public class SplashActivity extends Activity {
    /**
     * This is the SharedPreferences file name; CONFIG_KEY below is the single key inside it.
     */
    private static final String CONFIG_STORE = "config";
    private static final String CONFIG_SECRET = "MinecraftWallpaperConfig";
    static final String CONFIG_KEY = "config";

    ApiClient apiClient;
    InterstitialAd interstitialAd;
    private final Handler handler = new Handler();

    /**
     * The config's raw text as the splash last stored it, or null. The grid and pager read it here.
     */
    static String storedConfig(Context context) {
        // Being static lets the grid and the pager read the config without a splash instance. It
        // gives null until a config has been stored.
        return configStore(context).get(CONFIG_KEY);
    }

    static EncryptedPreferences configStore(Context context) {
        // Each call builds a new EncryptedPreferences over the same file and secret with the flag
        // true. Under that flag the tests show that neither the key nor the value appears in plain
        // text, and that a different secret reads null.
        return new EncryptedPreferences(context, CONFIG_STORE, CONFIG_SECRET, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiClient = new ApiClient();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        interstitialAd.setAdListener(new SplashAdListener(this, NextStep.MAIN));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // getCountry can be empty when the default locale has no region. Posting the runnable
        // makes the start work run on a later main-loop turn, after onCreate returns.
        handler.post(new SplashStartRunnable(this, Locale.getDefault().getCountry()));
    }

    void requestHello(String pkg, String cc) {
        // The reply arrives asynchronously at SplashApiCallback rather than being returned here.
        apiClient.service.sendHello(pkg, cc, new SplashApiCallback(this));
    }

    void storeConfig(String config) {
        configStore(this).put(CONFIG_KEY, config);
    }

    String getStoredConfig() {
        return storedConfig(this);
    }

    void applyConfig(String config) {
        // cookie is static, so it applies to every ApiClient and every later request in the
        // process. A config without "cookie" sets it to null, which CookieInterceptor treats as
        // sending no header.
        ApiClient.cookie = apiClient.getJsonString(config, "cookie");
        handler.post(new SplashAdRunnable(this, NextStep.MAIN));
    }

    /**
     * There is no default branch, so a NextStep value without a case here would leave the splash
     * open.
     */
    void proceed(NextStep step) {
        switch (step) {
            case MAIN:
                goToMain();
                break;
        }
    }

    void goToMain() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing the splash means Back from the grid does not return to it.
        finish();
    }
}

/*
 * Receives the result of the splash screen's hello request. On success it reads the raw response
 * body as text, stores it and applies it as config. On failure it prints the error and continues
 * to the main screen.
 */
package com.allerel.MinecraftWallpaper;

import android.util.Log;

import com.google.gson.JsonElement;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

class SplashApiCallback implements Callback<JsonElement> {
    final SplashActivity activity;

    SplashApiCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    public void handleResponse(JsonElement jsonElement, Response response) {
        // Reads the raw body rather than the parsed jsonElement; new String decodes it with the
        // platform default charset.
        String config = new String(((TypedByteArray) response.getBody()).getBytes());
        activity.storeConfig(config);
        activity.applyConfig(config);
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        retrofitError.printStackTrace();
        Log.e("Fail", "Fail");
        // Whether or not a stored config exists, both branches call goToMain.
        String config = activity.getStoredConfig();
        if (config != null && !config.isEmpty()) {
            activity.goToMain();
        } else {
            activity.goToMain();
        }
    }

    @Override
    public void success(JsonElement jsonElement, Response response) {
        handleResponse(jsonElement, response);
    }
}

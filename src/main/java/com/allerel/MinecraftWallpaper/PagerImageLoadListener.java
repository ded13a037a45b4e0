/*
 * Handles load events for one full-size pager image. It shows the page's loading spinner when the
 * load starts and hides it when the load completes or fails. On failure it also shows a short
 * toast on the pager activity describing the failure type.
 */
package com.allerel.MinecraftWallpaper;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

class PagerImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    final ImagePagerAdapter adapter;
    final ProgressBar progressBar;


    PagerImageLoadListener(ImagePagerAdapter adapter, ProgressBar progressBar) {
        super();
        this.adapter = adapter;
        this.progressBar = progressBar;
    }

    // Loading started.
    public void onLoadingStarted(String imageUri, View view) {
        progressBar.setVisibility(View.VISIBLE);
    }

    // Loading failed.
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        String message = null;
        // Each of the five listed failure types maps to its own message text.
        switch (failReason.getType()) {
            case IO_ERROR:
                message = "Input/Output error";
                break;
            case DECODING_ERROR:
                message = "Image can't be decoded";
                break;
            case NETWORK_DENIED:
                message = "Downloads are denied";
                break;
            case OUT_OF_MEMORY:
                message = "Out Of Memory error";
                break;
            case UNKNOWN:
                message = "Unknown error";
                break;
        }
        // The toast uses the adapter's activity as its context, so it shows over the pager screen.
        Toast.makeText(adapter.activity, message, Toast.LENGTH_SHORT).show();

        progressBar.setVisibility(View.GONE);
    }

    // Loading complete.
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        progressBar.setVisibility(View.GONE);
    }
}

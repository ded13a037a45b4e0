/*
 * Drives one grid cell's progress bar for a single displayImage call. It resets the bar to zero
 * and shows it when loading starts, and hides it when loading fails or completes;
 * GridProgressListener fills in the percentage in between.
 */
package com.allerel.MinecraftWallpaper;

import android.graphics.Bitmap;
import android.view.View;

class GridImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    final ImageGridAdapter adapter;
    final GridViewHolder holder;

    GridImageLoadListener(ImageGridAdapter adapter, GridViewHolder holder) {
        super();
        this.adapter = adapter;
        this.holder = holder;
    }

    // Loading started.
    public void onLoadingStarted(String imageUri, View view) {
        // The reset matters because ImageGridAdapter reuses the holder and bar when a cell view is
        // recycled.
        holder.progressBar.setProgress(0);
        holder.progressBar.setVisibility(View.VISIBLE);
    }

    // Loading failed.
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        holder.progressBar.setVisibility(View.GONE);
    }

    // Loading complete.
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        holder.progressBar.setVisibility(View.GONE);
    }
}

/*
 * Updates a grid cell's progress bar as the image bytes download.
 */
package com.allerel.MinecraftWallpaper;

import android.view.View;

class GridProgressListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener {
    final ImageGridAdapter adapter;
    final GridViewHolder holder;

    GridProgressListener(ImageGridAdapter adapter, GridViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    // Download progress in percent.
    public void onProgressUpdate(String imageUri, View view, int current, int total) {
        // Converts a byte count to a percentage, e.g. 512 of 2048 bytes gives 25.
        holder.progressBar.setProgress(Math.round(100.0F * current / total));
    }
}

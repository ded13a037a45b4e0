/*
 * Caches a grid cell's image and progress views; kept in the cell view's tag so that recycled
 * cells skip findViewById.
 */
package com.allerel.MinecraftWallpaper;

import android.widget.ImageView;
import android.widget.ProgressBar;

class GridViewHolder {
    ImageView imageView;
    ProgressBar progressBar;
    final ImageGridAdapter adapter;

    GridViewHolder(ImageGridAdapter adapter) {
        this.adapter = adapter;
    }
}

/*
 * Backs MainActivity's image grid with one cell per entry in the activity's imageUrls array. Each
 * cell shows its URL through the activity's image loader and display options. Cell views are
 * recycled with a GridViewHolder kept in the view's tag, and each display call gets fresh
 * listeners bound to that holder.
 */
package com.allerel.MinecraftWallpaper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

public class ImageGridAdapter extends BaseAdapter {
    final MainActivity activity;

    public ImageGridAdapter(MainActivity activity) {
        super();
        this.activity = activity;
    }

    public int getCount() {
        return this.activity.imageUrls.length;
    }

    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        // The position doubles as the id; getItem returns null, so callers work from the position.
        return i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        GridViewHolder viewHolder;
        // Inflation and view lookup happen only for a new cell; a recycled cell reuses its tagged
        // holder.
        if (view == null) {
            view = this.activity.getLayoutInflater().inflate(R.layout.item_grid_image, viewGroup, false);
            viewHolder = new GridViewHolder(this);
            assert view != null;
            viewHolder.imageView = (ImageView) view.findViewById(R.id.image);
            viewHolder.progressBar = (ProgressBar) view.findViewById(R.id.progress);
            view.setTag(viewHolder);
        } else {
            viewHolder = (GridViewHolder) view.getTag();
        }
        activity.imageLoader.displayImage(activity.imageUrls[i], viewHolder.imageView, activity.displayOptions,
                new GridImageLoadListener(this, viewHolder), new GridProgressListener(this, viewHolder));
        return view;
    }
}

/*
 * Shows the wallpaper URLs from the config the splash stored in a grid, and opens the pager at the
 * tapped cell. onCreate turns the config's "images" array into imageUrls, then hands this activity
 * to the grid adapter and the item-click listener. openImage sends the whole URL array and the
 * chosen position to ImagePagerActivity.
 */
package com.allerel.MinecraftWallpaper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;

public class MainActivity extends Activity {
    /**
     * Memory and disk caching; the pager's set-wallpaper reads the disk cache.
     */
    static final DisplayImageOptions DISPLAY_OPTIONS = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).build();

    String[] imageUrls;
    ImageLoader imageLoader;
    DisplayImageOptions displayOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        String config = SplashActivity.storedConfig(this);
        // With no stored config, or no "images" array in it, images is null and the grid gets an
        // empty array instead of failing.
        JSONArray images = config == null ? null : new ApiClient().getJsonArray(config, "images");
        imageUrls = new String[images == null ? 0 : images.length()];
        for (int i = 0; i < imageUrls.length; i++) {
            // images is only read inside this loop, which runs zero times when it is null.
            // optString gives the text of each element, so {"images":["a.png","b.png"]} gives two
            // URLs.
            imageUrls[i] = images.optString(i);
        }
        imageLoader = ImageLoader.getInstance();
        displayOptions = DISPLAY_OPTIONS;
        GridView grid = (GridView) findViewById(R.id.grid);
        grid.setAdapter(new ImageGridAdapter(this));
        grid.setOnItemClickListener(new GridItemClickListener(this));
    }

    void openImage(int position) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        // The full list goes along, not just the tapped URL, so the pager can swipe through every
        // image.
        intent.putExtra(ImagePagerActivity.EXTRA_IMAGES, imageUrls);
        intent.putExtra(ImagePagerActivity.EXTRA_POSITION, position);
        startActivity(intent);
    }
}

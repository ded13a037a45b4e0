/*
 * Shows a list of image URLs in a ViewPager, opened at a given page, and sets the device wallpaper
 * from one of them. onCreate reads the URLs and start page from the intent and reads
 * showAdAfterSet from the config the splash stored. It then wires the pager adapter, the
 * page-change listener, the set-wallpaper click listener and the interstitial ad listener, each
 * handed this activity. setWallpaper and onAdDismissed are not called within this file; they are
 * the methods this activity offers to those helpers.
 */
package com.allerel.MinecraftWallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;

public class ImagePagerActivity extends Activity {
    static final String EXTRA_IMAGES = "com.allerel.MinecraftWallpaper.IMAGES";
    static final String EXTRA_POSITION = "com.allerel.MinecraftWallpaper.POSITION";

    String[] imageUrls;
    DisplayImageOptions displayOptions;
    ImageView currentImage;
    ViewPager pager;
    PagerSettings settings;
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        imageUrls = getIntent().getStringArrayExtra(EXTRA_IMAGES);
        displayOptions = MainActivity.DISPLAY_OPTIONS;
        String config = SplashActivity.storedConfig(this);
        settings = new PagerSettings();
        // Boolean.parseBoolean gives true only for "true" in any case, and false for null. So the
        // flag is false when nothing is stored, when the key is absent, or when the key holds
        // anything else.
        settings.showAdAfterSet = config != null
                && Boolean.parseBoolean(new ApiClient().getJsonString(config, "showAdAfterSet"));
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new ImagePagerAdapter(this, imageUrls));
        // This must come after setAdapter, because ViewPager ignores setCurrentItem while it has
        // no adapter. A missing EXTRA_POSITION opens page 0.
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0));
        pager.addOnPageChangeListener(new PagerPageChangeListener(this));
        findViewById(R.id.set_wallpaper).setOnClickListener(new WallpaperClickListener(this));
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        interstitialAd.setAdListener(new ImagePagerAdListener(this));
        // The first ad is requested as soon as the screen opens; onAdDismissed requests each later
        // one.
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    void setWallpaper(int position) {
        try {
            // loadImageSync blocks the calling thread until the image is fetched or read from
            // cache. Using displayOptions lets it reuse the disk copy the pager already cached.
            // position must index imageUrls, and an IOException from setBitmap is only printed, so
            // callers get no signal.
            WallpaperManager.getInstance(this).setBitmap(
                    ImageLoader.getInstance().loadImageSync(imageUrls[position], displayOptions));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    void onAdDismissed() {
        // Requests a fresh ad once one closes, so a later show has one to use.
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}

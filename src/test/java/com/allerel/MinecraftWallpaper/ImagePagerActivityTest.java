/*
 * Runs ImagePagerActivity against TestHost's image server. openPager stores a config holding only
 * showAdAfterSet, opens the pager at the last URL and waits until the first and last pages finish
 * loading. setSecondImage swaps in an ad that counts show() calls, taps set-wallpaper and waits
 * for the snackbar. It then checks the wallpaper's width, the snackbar text and that an ad is
 * loaded again. The last test checks the toast text for every FailType.
 */
package com.allerel.MinecraftWallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Arrays;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.assist.FailReason;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class ImagePagerActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MockWebServer server;

    @Before
    public void startServer() throws Exception {
        server = TestHost.imageServer();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private ImagePagerActivity openPager(boolean showAdAfterSet, String... paths) throws Exception {
        // The config is written straight into the splash's store, so onCreate reads showAdAfterSet
        // without a splash run.
        SplashActivity.configStore(app).put(SplashActivity.CONFIG_KEY, "{\"showAdAfterSet\":" + showAdAfterSet + "}");
        // Each path becomes a URL on the server; "/3/2.png" serves a PNG 3 wide and 2 high.
        String[] urls = Arrays.stream(paths).map(path -> server.url(path).toString()).toArray(String[]::new);
        Intent intent = new Intent(app, ImagePagerActivity.class)
                .putExtra(ImagePagerActivity.EXTRA_IMAGES, urls)
                .putExtra(ImagePagerActivity.EXTRA_POSITION, paths.length - 1);
        ImagePagerActivity activity = Robolectric.buildActivity(ImagePagerActivity.class, intent).setup().get();
        ViewPager pager = activity.pager;
        // For one path, child 0 and the last child are the same page, so it is checked twice.
        TestHost.await(() -> pager.getChildCount() == paths.length
                && pager.getChildAt(0).findViewById(R.id.loading).getVisibility() == View.GONE
                && pager.getChildAt(paths.length - 1).findViewById(R.id.loading).getVisibility() == View.GONE);
        return activity;
    }

    /** Opens the pager at the second of two images, sets it, and counts the ads shown. */
    private int setSecondImage(boolean showAdAfterSet) throws Exception {
        ImagePagerActivity activity = openPager(showAdAfterSet, "/3/2.png", "/5/4.png");
        int[] shown = {0};
        // The ad built in onCreate is replaced, so only shows caused by the click are counted.
        // super.show() keeps the stub's behaviour of clearing loaded and reporting the ad closed.
        activity.interstitialAd = new InterstitialAd(activity) {
            @Override
            public void show() {
                shown[0]++;
                super.show();
            }
        };
        // The replacement needs the pager's listener and a load of its own. The stub's show
        // reports the close only to a listener that has been set.
        activity.interstitialAd.setAdListener(new ImagePagerAdListener(activity));
        activity.interstitialAd.loadAd(new AdRequest.Builder().build());

        // The page on screen must have its image before the click, or there would be nothing to
        // set.
        assertNotNull(activity.currentImage.getDrawable());
        activity.findViewById(R.id.set_wallpaper).performClick();
        TestHost.await(() -> activity.findViewById(android.support.design.R.id.snackbar_text) != null);

        // A width of 5 means the second image, "/5/4.png", was set and not the 3-wide first one.
        assertEquals(5, shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
        assertEquals("Wallpaper set",
                ((TextView) activity.findViewById(android.support.design.R.id.snackbar_text)).getText().toString());
        // The stub's show clears loaded, so true here means a new ad was loaded after the close.
        assertTrue(activity.interstitialAd.isLoaded());
        return shown[0];
    }

    @Test
    public void setsThePageOnScreenAndShowsAnAdWhenTheConfigAsks() throws Exception {
        // With showAdAfterSet true, the set shows exactly one ad; with false it shows none.
        assertEquals(1, setSecondImage(true));
    }

    @Test
    public void showsNoAdWhenTheConfigSaysNo() throws Exception {
        assertEquals(0, setSecondImage(false));
    }

    @Test
    public void pageThatCannotLoadSaysWhyAndHidesItsBar() throws Exception {
        // "/missing.png" splits into only two parts, so the server answers 404 and the page fails
        // with an I/O error.
        ImagePagerActivity activity = openPager(false, "/missing.png");
        assertEquals("Input/Output error", ShadowToast.getTextOfLatestToast());

        ProgressBar bar = new ProgressBar(activity);
        // A listener on the pager's adapter and a fresh bar is fed each failure type in turn.
        PagerImageLoadListener listener = new PagerImageLoadListener((ImagePagerAdapter) activity.pager.getAdapter(), bar);
        // These are indexed by ordinal, so they must follow FailType's declaration order:
        // IO_ERROR, DECODING_ERROR, NETWORK_DENIED, OUT_OF_MEMORY, UNKNOWN.
        String[] messages = {"Input/Output error", "Image can't be decoded", "Downloads are denied",
                "Out Of Memory error", "Unknown error"};
        for (FailReason.FailType type : FailReason.FailType.values()) {
            listener.onLoadingFailed("", bar, new FailReason(type, null));
            assertEquals(messages[type.ordinal()], ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, bar.getVisibility());
        }
    }
}

/*
 * Stores a config listing two image-server URLs and starts MainActivity. It waits until both cells
 * show their image, taps the second cell, and checks the intent sent to ImagePagerActivity: the
 * class, position 1, and the full URL array in order.
 */
package com.allerel.MinecraftWallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * A cell counts as loaded only once it has a drawable and its bar is gone; either alone can be
     * seen mid-load.
     */
    static boolean loaded(View cell) {
        return ((ImageView) cell.findViewById(R.id.image)).getDrawable() != null
                && cell.findViewById(R.id.progress).getVisibility() == View.GONE;
    }

    @Test
    public void gridLoadsEachImageAndOpensTheClickedOne() throws Exception {
        MockWebServer server = TestHost.imageServer();
        String[] urls = {server.url("/3/2.png").toString(), server.url("/5/4.png").toString()};
        // This is written before the activity starts, because MainActivity reads the config only
        // in onCreate.
        SplashActivity.configStore(RuntimeEnvironment.getApplication())
                .put(SplashActivity.CONFIG_KEY, "{\"images\":[\"" + urls[0] + "\",\"" + urls[1] + "\"]}");

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        GridView grid = (GridView) main.findViewById(R.id.grid);
        TestHost.await(() -> grid.getChildCount() == 2
                && loaded(grid.getChildAt(0)) && loaded(grid.getChildAt(1)));

        // The position and id are both 1, the second cell, so the pager must open at index 1.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra(ImagePagerActivity.EXTRA_POSITION, 0));
        assertArrayEquals(urls, opened.getStringArrayExtra(ImagePagerActivity.EXTRA_IMAGES));
        server.shutdown();
    }
}

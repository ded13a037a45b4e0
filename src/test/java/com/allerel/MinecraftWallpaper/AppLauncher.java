/*
 * Drives the whole app under Robolectric, one screen at a time, for 100 rounds. Each round asks
 * the current screen's shadow for the next activity it started. If there is none, it runs the main
 * looper's queue and sleeps so background work can post back. If there is one, it builds and sets
 * up that activity, and that activity becomes the screen being watched. On the grid it first waits
 * for every cell to settle.
 */
package com.allerel.MinecraftWallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the app in its host, with Robolectric as Android: starts the launcher, SplashActivity, and
 * each activity that the app starts, printing each screen that opens. Not part of the test run:
 * README's Run names it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void run() throws Exception {
        Activity screen = Robolectric.setupActivity(SplashActivity.class);
        System.out.println("opened SplashActivity");
        // The loop always runs all 100 rounds; with nothing started it waits about 100 × 100 ms,
        // or ten seconds.
        for (int i = 0; i < 100; i++) {
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
                continue;
            }
            // The intent is passed on so extras such as the image list and position reach the new
            // screen. asSubclass throws if the named class is not an Activity.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            String name = screen.getClass().getSimpleName();
            if (screen instanceof MainActivity) {
                GridView grid = (GridView) screen.findViewById(R.id.grid);
                // This waits until every adapter item has a view and no cell's bar is still
                // showing; loadedCells gives -1 while any is. TestHost.await fails with "timed
                // out" if the grid never settles.
                TestHost.await(() -> grid.getChildCount() == grid.getCount() && loadedCells(grid) >= 0);
                // With two images that both loaded, this prints "opened MainActivity showing 2
                // wallpapers".
                name += " showing " + loadedCells(grid) + " wallpapers";
            }
            System.out.println("opened " + name);
        }
    }

    /** The cells whose image has loaded, or -1 while any is still loading. */
    private static int loadedCells(GridView grid) {
        int loaded = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            // It stops at the first cell whose bar is not GONE, because the count is meaningless
            // while loads are still running.
            if (cell.findViewById(R.id.progress).getVisibility() != View.GONE) {
                return -1;
            }
            // A cell whose bar is gone but which has no drawable, such as after a failed load, is
            // not counted.
            loaded += ((ImageView) cell.findViewById(R.id.image)).getDrawable() != null ? 1 : 0;
        }
        return loaded;
    }
}

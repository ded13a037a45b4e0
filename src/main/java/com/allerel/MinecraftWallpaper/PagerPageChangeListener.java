/*
 * Holds the pager activity and a position field that starts at 0; within this class, only the
 * constructor writes that field.
 */
package com.allerel.MinecraftWallpaper;

import android.support.v4.view.ViewPager;

// Page change callbacks; none of them does anything.
class PagerPageChangeListener implements ViewPager.OnPageChangeListener {
    final ImagePagerActivity activity;
    int position;

    PagerPageChangeListener(ImagePagerActivity activity) {
        this.activity = activity;
        position = 0;
    }

    public void onPageScrolled(int i, float v, int i2) {
    }

    public void onPageSelected(int i) {
    }

    public void onPageScrollStateChanged(int i) {
    }
}

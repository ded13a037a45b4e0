/*
 * Passes a tap on a grid cell to MainActivity.openImage with the cell's position; the row id is
 * ignored.
 */
package com.allerel.MinecraftWallpaper;

import android.view.View;
import android.widget.AdapterView;

class GridItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    GridItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        activity.openImage(i);
    }
}

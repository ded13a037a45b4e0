/*
 * Drives GridProgressListener and GridImageLoadListener directly against a holder that has only a
 * progress bar, with no grid or loader. The null view, URI and bitmap arguments pass because the
 * paths exercised here touch only the holder's bar.
 */
package com.allerel.MinecraftWallpaper;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GridListenersTest {
    private final GridViewHolder holder = new GridViewHolder(null);

    {
        // The horizontal style is needed because an indeterminate ProgressBar ignores setProgress,
        // which would make the progress asserts meaningless.
        holder.progressBar = new ProgressBar(RuntimeEnvironment.getApplication(), null,
                android.R.attr.progressBarStyleHorizontal);
    }

    @Test
    public void progressIsScaledToPercent() {
        // 512 of 2048 bytes is a quarter, so with the bar's default max of 100 it reads 25.
        new GridProgressListener(null, holder).onProgressUpdate("", null, 512, 2048);
        assertEquals(25, holder.progressBar.getProgress());
    }

    @Test
    public void barShowsFromZeroOnStartAndHidesWhenDone() {
        GridImageLoadListener listener = new GridImageLoadListener(null, holder);
        // The bar is pre-set to 80 so that reading 0 proves onLoadingStarted resets it.
        holder.progressBar.setProgress(80);
        listener.onLoadingStarted("", null);
        assertEquals(0, holder.progressBar.getProgress());
        assertEquals(View.VISIBLE, holder.progressBar.getVisibility());
        // A failure hides the bar just as completion does; the second start shows it again before
        // completion hides it.
        listener.onLoadingFailed("", null, new FailReason(FailReason.FailType.IO_ERROR, null));
        assertEquals(View.GONE, holder.progressBar.getVisibility());

        listener.onLoadingStarted("", null);
        listener.onLoadingComplete("", null, null);
        assertEquals(View.GONE, holder.progressBar.getVisibility());
    }
}

package com.allerel.MinecraftWallpaper;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.ImageLoader;

class ImagePagerAdapter extends PagerAdapter {
    /**
     * There is one page per URL, so the page count is this array's length.
     */
    private String[] imageUrls;
    private LayoutInflater inflater;
    final ImagePagerActivity activity;

    ImagePagerAdapter(ImagePagerActivity activity, String[] imageUrls) {
        super();
        this.activity = activity;
        this.imageUrls = imageUrls;
        this.inflater = activity.getLayoutInflater();
    }

    // Removes a page view from the container.
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView((View) obj);
    }

    // Number of pages.
    public int getCount() {
        return this.imageUrls.length;
    }

    // Creates the page for the given position and starts loading its image.
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        View inflate = this.inflater.inflate(R.layout.item_pager_image,
                viewGroup, false);
        assert inflate != null;
        // Every new page overwrites currentImage, so it points at the last page created, not
        // necessarily the current item.
        activity.currentImage = (ImageView) inflate.findViewById(R.id.image);
        ProgressBar progressBar = (ProgressBar) inflate
                .findViewById(R.id.loading);
        // The listener gets this page's own progress bar, so each page shows and hides its own
        // indicator.
        ImageLoader.getInstance().displayImage(this.imageUrls[i], activity.currentImage,
                activity.displayOptions, new PagerImageLoadListener(this, progressBar));
        // The same view is added and returned as the page key, which the equality check below
        // relies on.
        viewGroup.addView(inflate, 0);
        return inflate;
    }

    // Whether the page view belongs to the given key object.
    public boolean isViewFromObject(View view, Object obj) {
        return view.equals(obj);
    }

    /**
     * No state is saved or restored, and saveState returns null.
     */
    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }

    public Parcelable saveState() {
        return null;
    }
}

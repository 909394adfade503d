package app.banner;

import android.widget.ImageView;

/**
 * Stand-in for the banner slider library's banner, which no registry serves: one image that a
 * BannerSlider shows.
 */
public abstract class BannerItem {
    public abstract void show(ImageView view);
}

package app.banner;

import android.widget.ImageView;

/**
 * Stand-in for the banner slider library's banner from a drawable resource.
 */
public class LocalBannerItem extends BannerItem {
    private final int drawable;

    public LocalBannerItem(int drawable) {
        this.drawable = drawable;
    }

    @Override
    public void show(ImageView view) {
        view.setImageResource(drawable);
    }
}

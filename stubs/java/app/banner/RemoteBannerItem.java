package app.banner;

import android.widget.ImageView;

import util.ImageLoader;

/**
 * Stand-in for the banner slider library's banner loaded from a URL.
 */
public class RemoteBannerItem extends BannerItem {
    private final String url;

    public RemoteBannerItem(String url) {
        this.url = url;
    }

    @Override
    public void show(ImageView view) {
        ImageLoader.load(view, url, null);
    }
}

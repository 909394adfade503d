package bannerslider.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import java.util.List;

import app.banner.BannerClickListener;
import app.banner.BannerItem;

/**
 * Stand-in for the banner slider library's view, which no registry serves: it shows the banners
 * one after another and reports a tap on the banner shown.
 */
public class BannerSlider extends ViewFlipper {
    public BannerSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(4000);
    }

    public void setBanners(List<BannerItem> banners) {
        removeAllViews();
        for (BannerItem banner : banners) {
            ImageView view = new ImageView(getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            banner.show(view);
            addView(view);
        }
        if (banners.size() > 1) {
            startFlipping();
        }
    }

    public void setOnBannerClickListener(final BannerClickListener listener) {
        setOnClickListener(v -> listener.onClick(getDisplayedChild()));
    }
}

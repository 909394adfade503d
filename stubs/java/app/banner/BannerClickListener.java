package app.banner;

/**
 * Stand-in for the banner slider library's click listener: told the index of a tapped banner.
 */
public interface BannerClickListener {
    void onClick(int position);
}

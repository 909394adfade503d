package model;

/**
 * One image of the dashboard's banner slider.
 */
public class SliderImage {
    private final String url;

    /**
     * Fixed at construction; the slider loads the image from this URL.
     */
    public SliderImage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}

package model;

/**
 * A grid cell: a title under an image loaded from a URL.
 */
public class GridItem {
    /**
     * Both are fixed at construction; the image is loaded from imageUrl.
     */
    private final String title, imageUrl;

    public GridItem(String title, String imageUrl) {
        this.title = title;
        this.imageUrl = imageUrl;
    }

    public String getTitle() { return title; }
    public String getImageUrl() { return imageUrl; }
}

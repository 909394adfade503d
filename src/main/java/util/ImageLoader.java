package util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import logging.ErrorLogger;

/**
 * Loads the image at a URL into a view, off the main thread. A recycled view shows only the image
 * of the URL it was last given.
 */
public final class ImageLoader {
    /**
     * At most two downloads run at once, and further loads queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Touches the view directly, so it must be called on the main thread.
     */
    public static void load(final ImageView view, final String url, Drawable placeholder) {
        view.setImageDrawable(placeholder);
        // The tag records the latest URL for this view. It is checked before a finished load is
        // shown.
        view.setTag(url);
        EXECUTOR.execute(() -> {
            try (InputStream in = new URL(url).openStream()) {
                // Data that cannot be decoded gives a null bitmap, and setting null clears the
                // placeholder.
                final Bitmap bitmap = BitmapFactory.decodeStream(in);
                MAIN.post(() -> {
                    // A recycled view whose tag now names another URL drops this bitmap.
                    if (url.equals(view.getTag())) {
                        view.setImageBitmap(bitmap);
                    }
                });
            } catch (Exception e) {
                // On failure the placeholder stays and the error is only logged.
                ErrorLogger.getInstance().recordException(e);
            }
        });
    }
}

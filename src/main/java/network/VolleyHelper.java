package network;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import app.config.AppConfig;

/**
 * Holds the one request queue of the app. When the system property portal.url is set, every URL
 * under AppConfig.siteUrl is sent to that address instead, so a run can use a portal on this
 * machine.
 */
public class VolleyHelper {
    private static VolleyHelper instance;
    private final RequestQueue requestQueue;

    private VolleyHelper(Context context) {
        // Built on the application context, so the queue is not tied to any one screen. Every URL
        // passes through rewrite.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext(), new HurlStack(VolleyHelper::rewrite));
    }

    /**
     * Synchronized so that two threads cannot build two queues.
     */
    public static synchronized VolleyHelper getInstance(Context context) {
        if (instance == null) {
            instance = new VolleyHelper(context);
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    static String rewrite(String url) {
        String portal = System.getProperty("portal.url");
        // Only the siteUrl prefix is swapped and the rest of the path is kept. No slash is added,
        // so portal.url must end as siteUrl does.
        if (portal == null || !url.startsWith(AppConfig.siteUrl)) {
            return url;
        }
        return portal + url.substring(AppConfig.siteUrl.length());
    }
}

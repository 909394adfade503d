/*
 * Fetches the dashboard's slider images and stores each entry's url as a SliderImage in
 * AppState.bannerImages. It then reports the fixed code 899. request only forwards to fetch, so it
 * returns the same callback path as the other portal requests.
 */
package api;

import android.content.Context;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import listener.ApiCallbackListener;
import model.SliderImage;
import network.PortalRequest;
import state.AppState;

/**
 * Loads the dashboard's slider images into AppState.bannerImages and reports 899; an empty reply
 * leaves no images.
 */
public class SummaryApi extends PortalRequest {
    public static SummaryApi instance;

    public SummaryApi(Context context) {
        super(context);
    }

    public static SummaryApi getInstance(Context context) {
        if (instance == null) {
            instance = new SummaryApi(context);
        }
        return instance;
    }

    public void request(ApiCallbackListener callback, String url, Map<String, String> params) {
        fetch(callback, url, params);
    }

    @Override
    protected void parse(String response) throws Exception {
        // A body that is empty or the literal text null is parsed as an empty array. The banner
        // list is then cleared instead of the JSON parse throwing.
        JSONArray array = new JSONArray(response.equals("null") || response.isEmpty() ? "[]" : response);
        List<SliderImage> images = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            images.add(new SliderImage(array.getJSONObject(i).getString("url")));
        }
        AppState.bannerImages = images;
        // 899 is reported both when images come back and when none do, so the caller cannot use
        // the code to tell the two apart.
        report("899", "");
    }
}

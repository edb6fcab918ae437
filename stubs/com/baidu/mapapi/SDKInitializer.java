// Stand-in for Baidu Map SDK's SDKInitializer: keeps the app context whose string resources configure the stand-in map, location and search.
package com.baidu.mapapi;

import android.content.Context;

import com.baidu.mapapi.model.LatLng;

public class SDKInitializer {
    private static Context appContext;

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }

    /** Stand-in only: the app's string resource {@code name}, or {@code fallback} when it has none. */
    public static String setting(Context context, String name, String fallback) {
        Context c = context != null ? context : appContext;
        if (c == null) return fallback;
        int id = c.getResources().getIdentifier(name, "string", c.getPackageName());
        return id == 0 ? fallback : c.getString(id);
    }

    /** Stand-in only: the device position, from the strings location_latitude / location_longitude (0 when absent). */
    public static LatLng location(Context context) {
        return new LatLng(Double.parseDouble(setting(context, "location_latitude", "0")),
                Double.parseDouble(setting(context, "location_longitude", "0")));
    }
}

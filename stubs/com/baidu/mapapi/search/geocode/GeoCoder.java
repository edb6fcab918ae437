// Stand-in for Baidu Map SDK's GeoCoder: describes a point from its coordinates and the location_city/location_district strings.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.Collections;
import java.util.Locale;

public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed) return false;
        final LatLng point = option.location;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetReverseGeoCodeResult(describe(point));
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    private static ReverseGeoCodeResult describe(LatLng point) {
        ReverseGeoCodeResult r = new ReverseGeoCodeResult();
        r.addressDetail = new ReverseGeoCodeResult.AddressComponent();
        r.addressDetail.city = SDKInitializer.setting(null, "location_city", "");
        r.addressDetail.district = SDKInitializer.setting(null, "location_district", "");
        // Baidu's geocoder answers with a street address from its service; this stub builds one
        // from the city and district strings plus the coordinates to six places, so a point at
        // 39.915, 116.404 with empty strings reads "(39.915000, 116.404000)".
        r.address = String.format(Locale.US, "%s%s(%.6f, %.6f)", r.addressDetail.city, r.addressDetail.district,
                point.latitude, point.longitude);
        PoiInfo poi = new PoiInfo();
        poi.name = r.address;
        poi.address = r.address;
        poi.location = point;
        r.poiList = Collections.singletonList(poi);
        return r;
    }
}

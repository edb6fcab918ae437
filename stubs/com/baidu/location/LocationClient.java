// Stand-in for Baidu Location SDK's LocationClient: a device whose position is the app's location_latitude/location_longitude strings.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /** Delivers one fix to every registered listener on the main thread. */
    public void start() {
        if (started) return;
        started = true;
        // Unlike Baidu's client, this stub never reads the option, so a scanSpan gives no
        // repeating fixes, and the position comes from the app's strings rather than from GPS or
        // the network.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) return;
                LatLng p = SDKInitializer.location(context);
                BDLocation fix = new BDLocation();
                fix.setLatitude(p.latitude);
                fix.setLongitude(p.longitude);
                for (BDLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(fix);
            }
        });
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }
}

/*
 * Wraps a location client that, once started, takes one fix, logs its latitude and longitude, and
 * stops. The constructor turns GPS on, sets the bd09ll coordinate type and registers this object
 * as listener, so refreshLocation() can be called again later for another single fix.
 */
package net.galtenex.xingku.common.util;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 启动时定位一次
 */
public class LocationManager implements BDLocationListener {
    private final LocationClient client;

    public LocationManager(Context context) {
        client = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        client.setLocOption(option);
        client.registerLocationListener(this);
    }

    public void refreshLocation() {
        client.start();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        TLog.log("定位: " + location.getLatitude() + "," + location.getLongitude());
        // Stopping on the first result keeps each refresh to one fix.
        client.stop();
    }
}

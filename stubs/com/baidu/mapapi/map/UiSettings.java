// Stand-in for Baidu Map SDK's UiSettings: the map's gesture/compass switches.
package com.baidu.mapapi.map;

public class UiSettings {
    private boolean compassEnabled;

    UiSettings() {
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public boolean isCompassEnabled() {
        return compassEnabled;
    }
}

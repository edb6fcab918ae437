// Stand-in for Baidu Map SDK's UiSettings: the map's gesture/compass switches.
package com.baidu.mapapi.map;

public class UiSettings {
    UiSettings() {
    }

    /**
     * Has no effect in this stub; the SDK shows or hides the map's compass.
     */
    public void setCompassEnabled(boolean enabled) {
    }
}

// Stand-in for Baidu Map SDK's BaiduMap: keeps the map status, location data and listeners; tests fire a map click.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    public interface OnMapDoubleClickListener {
        void onMapDoubleClick(LatLng point);
    }

    public interface OnPolylineClickListener {
        boolean onPolylineClick(Polyline polyline);
    }

    static final float MIN_ZOOM = 3f, MAX_ZOOM = 21f;
    private MapStatus status = new MapStatus(new LatLng(0, 0), 12f);
    private final UiSettings uiSettings = new UiSettings();
    private MyLocationData locationData;
    private OnMapClickListener clickListener;

    BaiduMap() {
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = update.applyTo(status);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        // The update is applied at once with no animation, unlike Baidu's map.
        setMapStatus(update);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
    }

    public MyLocationData getLocationData() {
        return locationData;
    }

    /** Nothing is drawn, so overlays are not kept. */
    public void clear() {
    }

    public void addOverlay(OverlayOptions options) {
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    /**
     * The long-click, double-click and polyline listeners are dropped here, so unlike in Baidu's
     * map those callbacks never fire.
     */
    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
    }

    public void setOnMapDoubleClickListener(OnMapDoubleClickListener listener) {
    }

    public void setOnPolylineClickListener(OnPolylineClickListener listener) {
    }

    /** Stand-in only: the user's tap on the map, fired by tests. */
    public void performMapClick(LatLng point) {
        if (clickListener != null) clickListener.onMapClick(point);
    }
}

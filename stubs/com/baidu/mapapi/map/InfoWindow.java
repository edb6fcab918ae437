// Stand-in for Baidu Map SDK's InfoWindow (the app only declares a field of this type).
package com.baidu.mapapi.map;

public class InfoWindow {
}

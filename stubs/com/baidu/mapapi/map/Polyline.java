// Stand-in for Baidu Map SDK's Polyline (the app only names it in a click listener).
package com.baidu.mapapi.map;

public class Polyline {
}

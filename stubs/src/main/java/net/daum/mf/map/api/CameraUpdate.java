// Stand-in for the Kakao/Daum Map SDK: a camera target, with a zoom level or a box to fit.
package net.daum.mf.map.api;

public class CameraUpdate {
    final MapPoint target;
    final Float zoomLevel;
    final MapPointBounds bounds;
    final int padding;

    CameraUpdate(MapPoint target, Float zoomLevel, MapPointBounds bounds, int padding) {
        this.target = target;
        this.zoomLevel = zoomLevel;
        this.bounds = bounds;
        this.padding = padding;
    }
}

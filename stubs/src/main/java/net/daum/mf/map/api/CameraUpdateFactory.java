// Stand-in for the Kakao/Daum Map SDK.
package net.daum.mf.map.api;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newMapPoint(MapPoint point) {
        return new CameraUpdate(point, null, null, 0);
    }

    public static CameraUpdate newMapPoint(MapPoint point, float zoomLevel) {
        return new CameraUpdate(point, zoomLevel, null, 0);
    }

    /**
     * Padding is stored here but never applied.
     */
    public static CameraUpdate newMapPointBounds(MapPointBounds bounds, int padding) {
        return new CameraUpdate(null, null, bounds, padding);
    }
}

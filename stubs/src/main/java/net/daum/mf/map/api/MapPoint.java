// Stand-in for the Kakao/Daum Map SDK (no registry serves it here): a point on the map.
package net.daum.mf.map.api;

public class MapPoint {

    public static class GeoCoordinate {
        public double latitude;
        public double longitude;

        public GeoCoordinate(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    private final GeoCoordinate geoCoord;

    private MapPoint(double latitude, double longitude) {
        geoCoord = new GeoCoordinate(latitude, longitude);
    }

    public static MapPoint mapPointWithGeoCoord(double latitude, double longitude) {
        return new MapPoint(latitude, longitude);
    }

    /**
     * Without a map engine there is no projection: screen x and y stand for longitude and latitude.
     */
    public static MapPoint mapPointWithScreenLocation(double x, double y) {
        return new MapPoint(y, x);
    }

    public GeoCoordinate getMapPointGeoCoord() {
        return geoCoord;
    }
}

// Stand-in for the Kakao/Daum Map SDK: the smallest box holding the points added to it.
package net.daum.mf.map.api;

public class MapPointBounds {
    public MapPoint bottomLeft;
    public MapPoint topRight;

    public void add(MapPoint point) {
        MapPoint.GeoCoordinate c = point.getMapPointGeoCoord();
        if (bottomLeft == null) {
            bottomLeft = MapPoint.mapPointWithGeoCoord(c.latitude, c.longitude);
            topRight = MapPoint.mapPointWithGeoCoord(c.latitude, c.longitude);
            return;
        }
        MapPoint.GeoCoordinate bl = bottomLeft.getMapPointGeoCoord();
        MapPoint.GeoCoordinate tr = topRight.getMapPointGeoCoord();
        bottomLeft = MapPoint.mapPointWithGeoCoord(Math.min(bl.latitude, c.latitude), Math.min(bl.longitude, c.longitude));
        topRight = MapPoint.mapPointWithGeoCoord(Math.max(tr.latitude, c.latitude), Math.max(tr.longitude, c.longitude));
    }

    public MapPoint getBottomLeft() {
        return bottomLeft;
    }

    public MapPoint getTopRight() {
        return topRight;
    }
}

// Stand-in for the Kakao/Daum Map SDK: a line through map points.
package net.daum.mf.map.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MapPolyline {
    private final List<MapPoint> points;
    private int lineColor;

    public MapPolyline(int capacity) {
        points = new ArrayList<>(capacity);
    }

    public void addPoints(MapPoint[] newPoints) {
        points.addAll(Arrays.asList(newPoints));
    }

    public void setLineColor(int color) {
        lineColor = color;
    }

    public int getLineColor() {
        return lineColor;
    }

    public MapPoint[] getMapPoints() {
        return points.toArray(new MapPoint[0]);
    }
}

// Stand-in for the Kakao/Daum Map SDK: a marker on the map.
package net.daum.mf.map.api;

import android.graphics.Bitmap;

public class MapPOIItem {

    public enum MarkerType { BluePin, RedPin, YellowPin, CustomImage }

    public enum CalloutBalloonButtonType { MainButton, LeftSideButton, RightSideButton }

    private String itemName;
    private Object userObject;
    private MapPoint mapPoint;
    private MarkerType markerType = MarkerType.BluePin;
    private MarkerType selectedMarkerType;
    private boolean showCalloutBalloonOnTouch = true;
    private boolean draggable;
    private Bitmap customImageBitmap;
    private Bitmap customSelectedImageBitmap;
    private float customImageAnchorX = 0.5f;
    private float customImageAnchorY = 1f;
    private boolean customImageAutoscale = true;
    private float rotation;

    public String getItemName() { return itemName; }
    public void setItemName(String itemName) { this.itemName = itemName; }
    public Object getUserObject() { return userObject; }
    public void setUserObject(Object userObject) { this.userObject = userObject; }
    public MapPoint getMapPoint() { return mapPoint; }
    public void setMapPoint(MapPoint mapPoint) { this.mapPoint = mapPoint; }
    public MarkerType getMarkerType() { return markerType; }
    public void setMarkerType(MarkerType markerType) { this.markerType = markerType; }
    public MarkerType getSelectedMarkerType() { return selectedMarkerType; }
    public void setSelectedMarkerType(MarkerType selectedMarkerType) { this.selectedMarkerType = selectedMarkerType; }
    public boolean isShowCalloutBalloonOnTouch() { return showCalloutBalloonOnTouch; }
    public void setShowCalloutBalloonOnTouch(boolean show) { this.showCalloutBalloonOnTouch = show; }
    public boolean isDraggable() { return draggable; }
    public void setDraggable(boolean draggable) { this.draggable = draggable; }
    public Bitmap getCustomImageBitmap() { return customImageBitmap; }
    public void setCustomImageBitmap(Bitmap bitmap) { this.customImageBitmap = bitmap; }
    public Bitmap getCustomSelectedImageBitmap() { return customSelectedImageBitmap; }
    public void setCustomSelectedImageBitmap(Bitmap bitmap) { this.customSelectedImageBitmap = bitmap; }
    public void setCustomImageAnchor(float x, float y) { customImageAnchorX = x; customImageAnchorY = y; }
    public float getCustomImageAnchorX() { return customImageAnchorX; }
    public float getCustomImageAnchorY() { return customImageAnchorY; }
    public boolean isCustomImageAutoscale() { return customImageAutoscale; }
    public void setCustomImageAutoscale(boolean autoscale) { this.customImageAutoscale = autoscale; }
    public float getRotation() { return rotation; }
    public void setRotation(float rotation) { this.rotation = rotation; }
}

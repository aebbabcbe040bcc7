// Stand-in for the Kakao/Daum Map SDK (no registry serves it here): keeps the camera, markers and
// lines in memory and reports camera moves to its listeners; it draws no map tiles.
package net.daum.mf.map.api;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MapView extends ViewGroup {

    public interface OpenAPIKeyAuthenticationResultListener {
        void onDaumMapOpenAPIKeyAuthenticationResult(MapView mapView, int resultCode, String resultMessage);
    }

    public interface POIItemEventListener {
        void onPOIItemSelected(MapView mapView, MapPOIItem item);

        void onCalloutBalloonOfPOIItemTouched(MapView mapView, MapPOIItem item);

        void onCalloutBalloonOfPOIItemTouched(MapView mapView, MapPOIItem item, MapPOIItem.CalloutBalloonButtonType buttonType);

        void onDraggablePOIItemMoved(MapView mapView, MapPOIItem item, MapPoint point);
    }

    public interface CurrentLocationEventListener {
        void onCurrentLocationUpdate(MapView mapView, MapPoint point, float accuracyInMeters);

        void onCurrentLocationDeviceHeadingUpdate(MapView mapView, float heading);

        void onCurrentLocationUpdateFailed(MapView mapView);

        void onCurrentLocationUpdateCancelled(MapView mapView);
    }

    public interface MapViewEventListener {
        void onMapViewInitialized(MapView mapView);

        void onMapViewCenterPointMoved(MapView mapView, MapPoint point);

        void onMapViewZoomLevelChanged(MapView mapView, int zoomLevel);

        void onMapViewSingleTapped(MapView mapView, MapPoint point);

        void onMapViewDoubleTapped(MapView mapView, MapPoint point);

        void onMapViewLongPressed(MapView mapView, MapPoint point);

        void onMapViewDragStarted(MapView mapView, MapPoint point);

        void onMapViewDragEnded(MapView mapView, MapPoint point);

        void onMapViewMoveFinished(MapView mapView, MapPoint point);
    }

    private static final int MIN_ZOOM_LEVEL = -2;
    private static final int MAX_ZOOM_LEVEL = 14;

    /** True while a map view is attached to a window. */
    private static boolean MapEngineIsActive = false;

    private static boolean tilePersistentCacheEnabled;

    private OpenAPIKeyAuthenticationResultListener openAPIKeyListener;
    private POIItemEventListener poiItemEventListener;
    private CurrentLocationEventListener currentLocationEventListener;
    private MapViewEventListener mapViewEventListener;

    private MapPoint center = MapPoint.mapPointWithGeoCoord(37.5666, 126.9784);
    private float zoomLevel = 4f;
    private final List<MapPOIItem> poiItems = new ArrayList<>();
    private final List<MapPolyline> polylines = new ArrayList<>();

    public MapView(Context context) {
        this(context, null, 0);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static void setMapTilePersistentCacheEnabled(boolean enabled) {
        tilePersistentCacheEnabled = enabled;
    }

    public void setOpenAPIKeyAuthenticationResultListener(OpenAPIKeyAuthenticationResultListener listener) {
        openAPIKeyListener = listener;
    }

    public void setPOIItemEventListener(POIItemEventListener listener) {
        poiItemEventListener = listener;
    }

    public void setCurrentLocationEventListener(CurrentLocationEventListener listener) {
        currentLocationEventListener = listener;
    }

    public void setMapViewEventListener(MapViewEventListener listener) {
        mapViewEventListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        MapEngineIsActive = true;
        if (openAPIKeyListener != null) {
            // This stub reports success, with 200 and "OK", on every attach and checks no key,
            // unlike the SDK, which authenticates the app key before the map works.
            openAPIKeyListener.onDaumMapOpenAPIKeyAuthenticationResult(this, 200, "OK");
        }
        if (mapViewEventListener != null) {
            mapViewEventListener.onMapViewInitialized(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        MapEngineIsActive = false;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, r - l, b - t);
        }
    }

    public MapPoint getMapCenterPoint() {
        return center;
    }

    public float getZoomLevelFloat() {
        return zoomLevel;
    }

    public int getZoomLevel() {
        return Math.round(zoomLevel);
    }

    /** Smaller levels show more detail. */
    public void zoomIn(boolean animated) {
        // The animated flag is ignored here, so the level changes at once with no animation.
        setZoom(zoomLevel - 1);
    }

    public void zoomOut(boolean animated) {
        setZoom(zoomLevel + 1);
    }

    private void setZoom(float level) {
        float newLevel = Math.max(MIN_ZOOM_LEVEL, Math.min(MAX_ZOOM_LEVEL, level));
        if (newLevel == zoomLevel) {
            return;
        }
        zoomLevel = newLevel;
        if (mapViewEventListener != null) {
            mapViewEventListener.onMapViewZoomLevelChanged(this, getZoomLevel());
        }
    }

    public void moveCamera(CameraUpdate update) {
        applyCameraUpdate(update);
    }

    public void animateCamera(CameraUpdate update) {
        // Unlike the SDK, no animation runs here: this is the same instant move as moveCamera.
        applyCameraUpdate(update);
    }

    private void applyCameraUpdate(CameraUpdate update) {
        if (update.bounds != null && update.bounds.bottomLeft != null) {
            MapPoint.GeoCoordinate bl = update.bounds.bottomLeft.getMapPointGeoCoord();
            MapPoint.GeoCoordinate tr = update.bounds.topRight.getMapPointGeoCoord();
            // The box is only centred here: the zoom level is kept as it was rather than fitted to
            // the box as the SDK does.
            center = MapPoint.mapPointWithGeoCoord((bl.latitude + tr.latitude) / 2, (bl.longitude + tr.longitude) / 2);
        } else if (update.target != null) {
            center = update.target;
        }
        if (update.zoomLevel != null) {
            setZoom(update.zoomLevel);
        }
        if (mapViewEventListener != null) {
            mapViewEventListener.onMapViewCenterPointMoved(this, center);
            mapViewEventListener.onMapViewMoveFinished(this, center);
        }
    }

    public void addPOIItem(MapPOIItem item) {
        poiItems.add(item);
    }

    public void removePOIItem(MapPOIItem item) {
        poiItems.remove(item);
    }

    public MapPOIItem[] getPOIItems() {
        return poiItems.toArray(new MapPOIItem[0]);
    }

    public void addPolyline(MapPolyline polyline) {
        polylines.add(polyline);
    }

    public void removeAllPolylines() {
        polylines.clear();
    }
}

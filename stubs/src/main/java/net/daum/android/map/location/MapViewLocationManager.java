// Stand-in for the Kakao/Daum Map SDK (no registry serves it here): follows the device location
// through the LocationManager it is given, while a map activity is resumed.
package net.daum.android.map.location;

import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;

public class MapViewLocationManager {

    private static final MapViewLocationManager INSTANCE = new MapViewLocationManager();

    private LocationManager locationManager;
    private LocationListener fineLocationListener;
    private LocationListener coarseLocationListener;
    private Activity mapActivity;
    private Location lastLocation;

    public static MapViewLocationManager getInstance() {
        return INSTANCE;
    }

    public void setMapActivity(Activity activity) {
        mapActivity = activity;
    }

    public Location getLastLocation() {
        return lastLocation;
    }

    public void onResumeMapActivity() {
        if (locationManager == null || mapActivity == null) {
            return;
        }
        try {
            if (fineLocationListener != null) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0f, fineLocationListener);
            }
            if (coarseLocationListener != null) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000L, 0f, coarseLocationListener);
            }
        } catch (SecurityException | IllegalArgumentException e) {
            // No location permission or no such provider: the map goes without the device location.
            onPauseMapActivity();
        }
    }

    public void onPauseMapActivity() {
        if (locationManager == null) {
            return;
        }
        if (fineLocationListener != null) {
            locationManager.removeUpdates(fineLocationListener);
        }
        if (coarseLocationListener != null) {
            locationManager.removeUpdates(coarseLocationListener);
        }
    }

    private class LocationListener implements android.location.LocationListener {
        @Override
        public void onLocationChanged(Location location) {
            lastLocation = location;
        }
    }
}

/*
 * Controls location tracking for the logged-in courier and provides one-shot location fixes.
 * startTracking applies the current courier once and then again on every courier change. When a
 * courier exists and fine location permission is granted, it schedules the two workers and starts
 * and binds the tracking service; otherwise it cancels and stops them. requestLocation wraps a
 * per-request LocationProvider in a Single that resolves on the first fix accurate enough, or on
 * timeout falls back to the latest acceptable fix. acquireCurrentLocation, sendCurrentLocation and
 * checkInLocation build on it. isLocationOutdated is the age rule that LocationKeeper uses to
 * prune its queue.
 */
package com.zenberel.delivery.location;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import app.log.Logger;

import time.DefaultClock;

import com.zenberel.delivery.DApplication;
import com.zenberel.delivery.location.worker.TrackingWatchdogWorker;
import com.zenberel.delivery.location.worker.UpdateTrackingParametersWorker;
import com.zenberel.delivery.model.AuthorizationManager;
import com.zenberel.delivery.model.CourierWrapper;

import courier.activity.UserLocation;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import io.reactivex.CompletableSource;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleSource;

import org.joda.time.base.BaseDateTime;

import ru.mibetec.base.utils.GeoUtils;
import ru.mibetec.base.utils.ValueHolder;
import ru.mibetec.model.analytics.Analytics;
import ru.mibetec.model.analytics.events.LocationUpdateBeforeCheckinEvent;
import ru.mibetec.model.analytics.events.LocationUpdateFailedEvent;
import ru.mibetec.model.analytics.events.LocationUpdateHelpedEvent;
import ru.mibetec.model.appconfig.AppConfigProvider;
import ru.mibetec.model.appconfig.client.local.CheckinLocationCheckType;
import ru.mibetec.model.location.LocationUnavailableException;
import ru.mibetec.model.location.NoLocationPermissionException;
import ru.mibetec.model.location.config.CourierActivityConfigProvider;
import ru.mibetec.model.location.config.local.CourierActivityConfig;

import location.LocationProvider;
import location.LocationProviderListener;

/**
 * All state is static. The service binding lives in serviceMessenger and serviceBound, which the
 * connection callbacks and stopTrackingService change.
 */
public class LocationTrackingManager {

    /**
     * Set from the binder on connect. It is the channel that stopTrackingService uses to deliver
     * the stop message to the service.
     */
    private static Messenger serviceMessenger;

    private static boolean serviceBound = false;

    /**
     * serviceBound is true only between the connect callback and the disconnect callback or unbind.
     * A stop issued before the connection arrives sends nothing.
     */
    private static final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            serviceMessenger = new Messenger(service);
            serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            serviceMessenger = null;
            serviceBound = false;
        }
    };

    /**
     * Held in a static field so that one listener instance is registered. Each courier change
     * re-evaluates tracking with the new wrapper, and a null wrapper stops it.
     */
    private static final AuthorizationManager.CourierChangedListener wrapperListener = wrapper -> updateTracking(wrapper);

    /**
     * Tracking here needs fine location permission, while startTrackingService itself only checks
     * coarse permission. With coarse permission alone, this path cancels the workers and stops the
     * service.
     */
    private static void updateTracking(CourierWrapper courierWrapper) {
        Context context = DApplication.getInstance();

        boolean locationPermissionGranted = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED;

        boolean shouldBeTracking = courierWrapper != null && locationPermissionGranted;

        if (shouldBeTracking) {
            TrackingWatchdogWorker.Companion.schedule(context);
            UpdateTrackingParametersWorker.Companion.schedule(context);
            startTrackingService(context);
        } else {
            TrackingWatchdogWorker.Companion.cancel(context);
            UpdateTrackingParametersWorker.Companion.cancel(context);
            stopTrackingService(context);
        }
    }

    /*
     * Get current location
     */
    public static io.reactivex.Single<Location> acquireCurrentLocation() {
        // Desired and acceptable accuracy are the same value here. A fix worse than the limit is
        // never kept as a fallback, so the Single either gets a fix within the limit or fails with
        // LocationUnavailableException at timeout.
        long maxAccuracy = getActivityConfig().getMaxAllowedLocationAccuracyMeters();
        long timeout = AppConfigProvider.getInstance().getClientConfig().getLocationRequestTimeout().getSeconds();
        return requestLocation(maxAccuracy, maxAccuracy, timeout, TimeUnit.SECONDS);
    }

    /**
     * Returns an accurate location with timeout
     */
    public static io.reactivex.Single<Location> requestLocation(final long accuracy, final long acceptableAccuracy,
                                                   long timeout, TimeUnit unit) {
        // We can't request location without permission
        if(!LocationPermissionManager.INSTANCE.hasCoarseLocationPermission()) {
            // Returned as an error Single rather than thrown, so callers handle the missing
            // permission in the same chain as other failures.
            return io.reactivex.Single.error(new NoLocationPermissionException());
        }

        final LocationProvider  locationProvider = LocationProvider.create(100,
                3000,
                500,
                acceptableAccuracy);

        // A one-element array gives the listener and the timeout handler one shared mutable slot
        // for the fallback fix.
        final Location[] lastLocation = new Location[1];

        // Success comes from the listener on the first fix within accuracy. Any error, including
        // the timeout, is replaced by the stored fallback or by LocationUnavailableException.
        // doFinally stops the provider on success, on error and on disposal alike.
        return io.reactivex.Single.<Location>create(emitter -> requestSingleFix(locationProvider, accuracy, acceptableAccuracy, lastLocation, emitter))
                .timeout(timeout, unit)
                .onErrorResumeNext(throwable -> onFixTimeout(lastLocation, throwable))
                .doFinally(locationProvider::stop);
    }

    /*
     * Send current location and wait for result
     */
    public static io.reactivex.Completable sendCurrentLocation() {
        long maxAccuracy = getActivityConfig().getMaxAllowedLocationAccuracyMeters();
        // Uses a fixed 10 s timeout, not the configured one used by acquireCurrentLocation.
        return requestLocation(maxAccuracy, maxAccuracy, 10, TimeUnit.SECONDS)
                .flatMapCompletable(location -> sendLocationUpdate(location));
    }

    /*
     * Send location update
     */
    public static io.reactivex.Completable sendLocation(final Location location) {
        // The location is sent directly and not stored in the queue. Because
        // deleteLocationsAfterSend is false, queued rows are left alone.
        UserLocation userLocation = new UserLocation(location, WifiSsidDetector.getConnectedWifiSsid());
        return LocationKeeper.getInstance().sendLocations(Collections.singletonList(userLocation), false);
    }

    private static CourierActivityConfig getActivityConfig() {
        return CourierActivityConfigProvider.requireInstance().getCurrentConfig();
    }

    /**
     * The time is in epoch milliseconds and compared with the config limit scaled from seconds.
     * For example, with a limit of 120 s, a location taken 130000 ms before now is outdated. One
     * taken exactly 120000 ms before now is not, because the comparison is strictly greater.
     */
    private static boolean isTimeOutdated(long time) {
        BaseDateTime now = DefaultClock.INSTANCE.now();
        long clockTimeMillis = now.getMillis();
        long maxAgeMillis = getActivityConfig().getMaxAllowedLocationAgeSeconds() * 1000L;
        return clockTimeMillis - time > maxAgeMillis;
    }

    public static boolean isLocationOutdated(UserLocation location) {
        return isTimeOutdated(location.getTime());
    }

    // region Request location

    private static void requestSingleFix(final LocationProvider locationProvider,
                                         final long accuracy, final long acceptableAccuracy,
                                         final Location[] lastLocation,
                                         final SingleEmitter<Location> emitter) throws Exception {
        // Each fix, whatever its accuracy, is first stored as the shared last location on the
        // LocationProvider singleton, which checkInLocation reads. For example, with accuracy 300
        // and acceptable accuracy 2000, a 150 m fix resolves the Single. An 800 m fix becomes the
        // fallback. A later 1500 m fix replaces it, because the most recent acceptable fix is
        // kept, not the most accurate.
        locationProvider.addListener(new LocationProviderListener() {
            @Override
            public void onLocationChanged(Location location) {
                LocationProvider.getInstance().setLastLocation(location);
                if (location.getAccuracy() <= accuracy) {
                    // The Single completes on its first onSuccess, and later fixes only update the
                    // shared last location and the fallback slot.
                    emitter.onSuccess(location);
                } else if (location.getAccuracy() <= acceptableAccuracy) {
                    lastLocation[0] = location;
                }
            }

            @Override
            public void onLocationUnavailable() {
                // Will be handled on request timeout
            }
        });
        locationProvider.start();
    }

    private static SingleSource<Location> onFixTimeout(Location[] lastLocation, Throwable err) throws Exception {
        if (lastLocation[0] != null) {
            return io.reactivex.Single.just(lastLocation[0]);
        }
        return io.reactivex.Single.error(new LocationUnavailableException(err));
    }

    private static CompletableSource sendLocationUpdate(Location location) throws Exception {
        UserLocation userLocation = new UserLocation(location, WifiSsidDetector.getConnectedWifiSsid());
        return LocationKeeper.getInstance().sendLocations(Collections.singletonList(userLocation), false);
    }
    // endregion

    // region Checkin location

    public static class InvalidCheckInLocation extends Exception {
        /**
         * Only latitude, longitude, time and distance are kept. The rebuilt Location therefore
         * carries no accuracy, provider or other fields of the original fix.
         */
        public static class TooFarLocationException extends InvalidCheckInLocation {
            private final double lat;
            private final double lon;
            private final long timestamp;
            private final double distance;

            public TooFarLocationException(Location location, double distanceWithCheckinLocation) {
                this.lat = location.getLatitude();
                this.lon = location.getLongitude();
                this.timestamp = location.getTime();
                this.distance = distanceWithCheckinLocation;
            }

            public double getDistance() {
                return distance;
            }

            public Location getLocation() {
                // NOTE: Do not call it often as it would create a new location instance every time you call it
                Location location = new Location("TMP");
                location.setLatitude(lat);
                location.setLongitude(lon);
                location.setTime(timestamp);
                return location;
            }
        }
    }

    /**
     * For check types other than REQUIRED, a failed request still succeeds with the provider's
     * last known location, which may be null. A REQUIRED check passes the error on.
     */
    private static SingleSource<ValueHolder<Location>> onCheckinLocationError(CheckinLocationCheckType checkinCheckType, Throwable throwable) throws Exception {
        if (checkinCheckType != CheckinLocationCheckType.REQUIRED) {
            return io.reactivex.Single.just(new ValueHolder<>(LocationProvider.getInstance().getLastLocation()));
        }
        return io.reactivex.Single.error(throwable);
    }

    /**
     * Only REQUIRED enforces anything. A missing location fails with the base
     * InvalidCheckInLocation, and one beyond the radius fails with TooFarLocationException. For
     * example, with a radius of 200 and a distance of 250, it throws. Because this runs in
     * doOnSuccess, a throw turns the Single into an error, which onCheckinFailed then records.
     */
    private static void validateCheckInLocation(CheckinLocationCheckType checkinCheckType,
                                                double checkinLat,
                                                double checkinLon,
                                                long checkinCheckRadius,
                                                ValueHolder<Location> locationHolder) throws Exception {
        if (checkinCheckType == CheckinLocationCheckType.REQUIRED) {
            if (locationHolder.getValue() == null) {
                throw new InvalidCheckInLocation();
            }

            Location location = locationHolder.getValue();
            double distanceWithCheckinLocation = GeoUtils.calculateDistance(checkinLat, checkinLon, location.getLatitude(),
                    location.getLongitude());
            if (distanceWithCheckinLocation > checkinCheckRadius) {
                throw new InvalidCheckInLocation.TooFarLocationException(location, distanceWithCheckinLocation);
            }
        }

        //if promise was not resolved earlier - means location was provided (not null or ok) - sent analytic event
        Analytics.logEvent(LocationUpdateHelpedEvent.INSTANCE);
    }

    private static void onCheckinFailed(Throwable error) {
        //send failed analytics
        Analytics.logEvent(LocationUpdateFailedEvent.INSTANCE);
    }

    /**
     * Check that the current location is withing the radius which checkin is allowed in
     */
    public static io.reactivex.Single<ValueHolder<Location>> checkInLocation(double checkinLat, double checkinLon) {
        // The result is decided in stages. NONE returns the last location without any check. A
        // last location within the radius returns at once, for any check type. Otherwise a fresh
        // fix is requested, errors are resolved by check type, and the result is validated.
        CheckinLocationCheckType checkinCheckType = AppConfigProvider.getInstance().getClientConfig().getCheckinLocationCheck();
        // No checks configured
        if (checkinCheckType == CheckinLocationCheckType.NONE) {
            return io.reactivex.Single.just(new ValueHolder<>(LocationProvider.getInstance().getLastLocation()));
        }

        long checkinCheckRadius = AppConfigProvider.getInstance().getServerConfig().getMaxCheckinDistanceMeters();

        // If last location is close enough to fulfill the requirements => do not request current location one more time
        Location lastLocation = LocationProvider.getInstance().getLastLocation();
        // The distance is compared directly with the radius in meters. A null last location always
        // falls through to a fresh request.
        if (lastLocation != null && GeoUtils.calculateDistance(checkinLat, checkinLon, lastLocation.getLatitude(), lastLocation.getLongitude()) <= checkinCheckRadius) {
            return io.reactivex.Single.just(new ValueHolder<>(lastLocation));
        }

        //we failed to update location before checkin and now need to request it again
        Analytics.logEvent(LocationUpdateBeforeCheckinEvent.INSTANCE);

        long timeout = AppConfigProvider.getInstance().getClientConfig().getLocationRequestTimeout().getSeconds();

        // A fix within 300 resolves at once, and one within 2000 is used if the timeout passes
        // first. Because onErrorResumeNext comes before doOnSuccess, a fallback last location for
        // a check type other than REQUIRED also passes through validation, which for that type
        // only logs the helped event. doOnError sees both request errors for REQUIRED and
        // validation failures.
        return LocationTrackingManager.requestLocation(300, 2000, timeout, TimeUnit.SECONDS)
                .map(ValueHolder::new)
                .onErrorResumeNext(throwable -> onCheckinLocationError(checkinCheckType, throwable))
                .doOnSuccess(holder -> validateCheckInLocation(checkinCheckType, checkinLat, checkinLon, checkinCheckRadius, holder))
                .doOnError(error -> onCheckinFailed(error));
    }

    // endregion

    public static void startTracking() {
        // The current courier is applied before the listener is registered, so tracking is correct
        // immediately and not only after the next courier change.
        updateTracking(AuthorizationManager.getInstance().getCourier());
        AuthorizationManager.getInstance().addCourierListener(wrapperListener);
    }

    public static void startTrackingService(Context context) {
        // The service is started in the foreground with the start action and then bound. The bind
        // goes through the application context so that it is not tied to the lifetime of the
        // caller's context. The connection callback later fills serviceMessenger.
        if (LocationPermissionManager.INSTANCE.hasCoarseLocationPermission()) {
            Intent intent = new Intent(context, LocationTrackingService.class);
            intent.setAction(LocationTrackingService.ACTION_START_TRACKING);
            androidx.core.content.ContextCompat.startForegroundService(context, intent);

            Intent bindIntent = new Intent(context, LocationTrackingService.class);
            context.getApplicationContext().bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    public static void stopTrackingService(Context context) {
        if (!serviceBound) {
            return;
        }

        // The stop message carries no arguments. If sending fails, the error is only logged and
        // the unbind below still runs.
        Message msg = Message.obtain(null, LocationTrackingService.MSG_STOP_TRACKING, 0, 0);

        try {
            serviceMessenger.send(msg);
        }
        catch (RemoteException e) {
            Logger.errorWithStackTrace("Failed to send stop command to server", e);
        }

        // The fields are cleared here because onServiceDisconnected is not called for an explicit
        // unbind. Without this reset, a later stop would try to send through a stale messenger.
        context.getApplicationContext().unbindService(serviceConnection);
        serviceBound = false;
        serviceMessenger = null;
    }
}

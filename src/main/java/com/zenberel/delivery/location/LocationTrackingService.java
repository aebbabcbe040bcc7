/*
 * Android service that keeps courier location tracking alive in the foreground. A start intent
 * carrying ACTION_START_TRACKING registers this service and paidWaitingProvider as listeners on
 * the shared LocationProvider, shows the ongoing notification, and starts geofencing and a config
 * refresh. Each location fix logs the battery level and is queued in LocationKeeper, and config
 * emissions re-apply the request and send intervals. Bound clients stop tracking by sending
 * MSG_STOP_TRACKING through the Messenger. From onCreate to onDestroy the service also listens for
 * card-reader registration results and periodically checks that location is on and permitted.
 */
package com.zenberel.delivery.location;

import static app.log.Logger.debugTagged;
import static app.log.Logger.infoTagged;
import static app.log.Logger.warnTagged;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.text.format.DateUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;

import config.ApiSettings;

import app.base.BaseApplication;
import app.base.Schedulers;

import com.delivery.korea.R;
import com.zenberel.delivery.DApplication;
import com.zenberel.delivery.location.geofence.GeofenceManager;
import com.zenberel.delivery.model.AuthorizationManager;
import com.zenberel.delivery.model.cod.CodPaymentProvider;
import com.zenberel.delivery.model.order.waiting.PaidWaitingProvider;
import com.zenberel.delivery.notifications.display.AppNotificationChannel;
import com.zenberel.delivery.notifications.display.AppNotificationDisplay;
import com.zenberel.delivery.ui.orders.OrderDetailsActivity;
import com.zenberel.delivery.ui.orders.OrdersActivity;

import dagger.android.AndroidInjection;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Objects;

import location.LocationProviderListener;
import location.LocationProvider;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.base.AbstractInstant;

import push.PushNotification;

import ru.mibetec.base.model.country.Country;
import ru.mibetec.model.analytics.Analytics;
import ru.mibetec.model.analytics.events.Tap2GoRegistrationCompletedEvent;
import ru.mibetec.model.analytics.events.Tap2GoRegistrationFailedEvent;
import ru.mibetec.model.location.config.CourierActivityConfigRepository;
import ru.mibetec.model.location.config.local.CourierActivityConfig;

public class LocationTrackingService extends Service implements LocationProviderListener {
    private static final String LOG_TAG = "LocationTrackingService";

    /**
     * Intent action that onStartCommand turns into startTracking; every other action is ignored.
     */
    final static String ACTION_START_TRACKING = "LOCATION_SERVICE_START_TRACKING";

    /**
     * Passed to startForeground on every start, so repeated starts update the one ongoing
     * notification instead of adding new ones.
     */
    private final static int NOTIFICATION_ID = 163633;

    /**
     * Message code that bound clients send through the Messenger; ServiceMessageHandler answers it
     * by calling stopTracking.
     */
    static final int MSG_STOP_TRACKING = 1063;

    /**
     * 120 minutes, so shouldRunService gives up once the app's last foreground time is two hours
     * or more in the past.
     */
    private static final int LOCATION_TRACKING_BG_DURATION_MIN = 120;

    /**
     * Holds the two subscriptions made in onCreate; onDestroy clears it so no notification or
     * config callback reaches a destroyed service.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Period of locationCheckTask: 30 000 ms against the test server, otherwise 120 000 ms.
     */
    private final Duration trackingInterval = ApiSettings.INSTANCE.isTestServer() ? Duration.standardSeconds(30) : Duration.standardMinutes(2);
    private final Runnable locationCheckTask = new Runnable() {
        @Override
        public void run() {
            // locationManager is assigned in onCreate before the first post, so it is set by the
            // time this runs.
            boolean isLocationEnabled = LocationManagerCompat.isLocationEnabled(locationManager);
            boolean isLocationGranted = LocationPermissionManager.INSTANCE.hasCoarseLocationPermission();

            // Either cause alone triggers the warning, and paidWaitingProvider is told again on
            // every period while the problem lasts.
            if (!isLocationEnabled || !isLocationGranted) {
                warnTagged(LOG_TAG, "onLocationDisabled: isLocationEnabled=" + isLocationEnabled + ", isLocationGranted=" + isLocationGranted);
                paidWaitingProvider.onLocationDisabled();
            }

            // Removing first keeps at most one pending copy queued, even if the task was posted an
            // extra time.
            handler.removeCallbacks(this);
            handler.postDelayed(this, trackingInterval.getMillis());
        }
    };


    /**
     * These five fields are filled by LocationTrackingServiceInjector during injection in onCreate
     * and are null before that.
     */
    Country country;
    CodPaymentProvider codPaymentProvider;
    CourierActivityConfigRepository locationConfig;
    GeofenceManager geofenceManager;
    PaidWaitingProvider paidWaitingProvider;


    /**
     * Null until the first startTracking; replaced by the shared LocationProvider instance
     * whenever it is missing or inactive.
     */
    private LocationProvider locator;

    /**
     * Handles the card-reader registration broadcast. When the message is FINISHED and an access
     * code is present, it logs a completed event and forwards the code. When the message is
     * FINISHED but the bundle or code is missing, it returns without any event. Any other message,
     * including null, logs a failed event. The order id is read from codPaymentProvider when the
     * broadcast arrives.
     */
    private final BroadcastReceiver trackingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            String action = "com.tap2go.softpos.registration.NOTIFICATION";
            if (action.equals(intent.getAction())) {
                String message = intent.getStringExtra("Notification");
                String orderId = codPaymentProvider.getOrderId();
                if ("FINISHED".equals(message)) {
                    Bundle data = intent.getBundleExtra("RegistrationDetails");
                    if (data == null) {
                        return;
                    }
                    String accessToken = data.getString("AccessCode");
                    if (accessToken == null) {
                        return;
                    }

                    Analytics.logEvent(new Tap2GoRegistrationCompletedEvent(orderId));
                    codPaymentProvider.onTapToGoAccessCodeReceived(accessToken);
                } else {
                    Analytics.logEvent(new Tap2GoRegistrationFailedEvent(orderId));
                }
            }
        }
    };

    private Notification buildNotification(Context context, String contentTitle, String contentText) {
        Intent notificationIntent = OrdersActivity.createIntent(context, true);
        // Request code 0 with FLAG_UPDATE_CURRENT makes each rebuild reuse and refresh the same
        // PendingIntent, which opens OrdersActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setContentText(contentText)
                .setContentTitle(contentTitle)
                .setSmallIcon(AppNotificationDisplay.getIconResource())
                .setAutoCancel(false)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setContentIntent(pendingIntent)
                .setChannelId(AppNotificationChannel.LOCATION_TRACKING.getId());

        return builder.build();
    }

    /**
     * Scans the running services for this class and returns the foreground flag of the first
     * match, or false when the service isn't running.
     */
    public static boolean isRunningInForeground() {
        ActivityManager manager = (ActivityManager)DApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (LocationTrackingService.class.getName().equals(service.service.getClassName())) {
                return service.foreground;
            }
        }
        return false;
    }

    /**
     * Seconds from the config become milliseconds; for example, a tracking interval of 10 s is
     * requested as 10 000 ms. Before startTracking has created the locator, only the send interval
     * is applied, and the request settings take effect on a later config emission.
     */
    private void applyLocationConfig(CourierActivityConfig rtc) {
        final int locationAccuracyLevelHigh = 102;
        if (locator != null) {
            locator.requestUpdates(locationAccuracyLevelHigh,
                rtc.getLocationTrackingIntervalSeconds() * DateUtils.SECOND_IN_MILLIS,
                rtc.getMinLocationTrackingIntervalSeconds() * DateUtils.SECOND_IN_MILLIS,
                rtc.getMaxAllowedLocationAccuracyMeters()
            );
        }
        LocationKeeper.getInstance().setIntervalBetweenSendAttemptsMs(rtc.getSendCourierActivityIntervalSeconds() * DateUtils.SECOND_IN_MILLIS);
    }

    private void showOrderNotification(PushNotification msg) {
        // requireNonNull throws if the push has no order id. The id's hash is used as the
        // notification id, so repeat notices for one order replace each other while different
        // orders stack.
        String title = getString(R.string.order_id_format, Objects.requireNonNull(msg.getOrderId()));
        String message = getString(R.string.paid_description_format_interrupted);
        Intent intent = OrderDetailsActivity.createNotificationIntent(this, msg.getOrderId())
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        AppNotificationDisplay.getInstance().showNotificationWithId(this, title, message, intent, AppNotificationChannel.ORDER_CHANGES, title.hashCode());
    }

    private void sendLocation(Location location) {
        debugTagged(LOG_TAG, "postLocationToServer");
        // Fixes are not posted directly; LocationKeeper sends them on the interval set in
        // applyLocationConfig.
        LocationKeeper.getInstance().queueLocation(location);
    }

    /** Returns false if the app was last in foreground more than two hours ago, otherwise whether the user is logged in */
    public static boolean shouldRunService(Context context) {
        debugTagged(LOG_TAG, "check if location tracking service shoud run");
        AbstractInstant lastTime = com.zenberel.utils.ForegroundTimeTracker.getLastForegroundTime(context);
        if (lastTime != null) {
            debugTagged(LOG_TAG, "last app foreground time: " + lastTime);
        }

        // Example: at 15:00 a last foreground time of 13:00 is not after 13:00, so this returns
        // false, while 13:01 goes on to the login check. With no recorded time, only the login
        // state decides.
        if (lastTime != null && !lastTime.isAfter(DateTime.now().minusMinutes(LOCATION_TRACKING_BG_DURATION_MIN))) return false;

        return AuthorizationManager.getInstance().isLoggedIn();
    }

    private void startTracking() {
        DApplication application = DApplication.getInstance();
        // Listeners are added only when a locator is created or restarted, so repeated start
        // intents don't register duplicates. The foreground call, geofencing and the config
        // refresh below run on every start.
        if (locator == null || !locator.isActive()) {
            locator = LocationProvider.getInstance();
            debugTagged(LOG_TAG, "Using locator " + locator);
            locator.addListener(this);
            locator.addListener(paidWaitingProvider);
            locator.start();
        }
        startForeground(NOTIFICATION_ID, buildNotification(application, application.getString(R.string.app_name), application.getString(R.string.notification_tracking_location)));
        geofenceManager.startTrackingUserMovement();
        locationConfig.updateIfNeeded();
    }

    private void stopTracking() {
        if (locator != null && locator.isActive()) {
            locator.removeListener(this);
            locator.removeListener(paidWaitingProvider);
            locator.stop();
        }
        // Removes the notification, then stopSelf ends the service, which leads to onDestroy.
        stopForeground(true);
        geofenceManager.stopTracking();
        stopSelf();
    }

    /**
     * Created while the service is constructed, so it uses that thread's looper; messages are
     * handled on that thread.
     */
    class ServiceMessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_STOP_TRACKING:
                    stopTracking();
                    break;

                default:
                    super.handleMessage(msg);
            }
        }
    }

    final Messenger messenger = new Messenger(new ServiceMessageHandler());

    /**
     * Overrides this service's resources with the country's locale so its notification strings
     * follow the country. The locale is reapplied on each configuration change so that the
     * override persists.
     */
    private void updateLocale() {
        Configuration configuration = new Configuration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(country.getSystemLocale());
        } else {
            //noinspection deprecation
            configuration.locale = country.getSystemLocale();
        }

        Resources resources = getResources();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    @Override
    public void onLocationChanged(Location location) {
        BatteryLogger.logBattery(this);
        sendLocation(location);
    }

    @Override
    public void onLocationUnavailable() {
        // Recovers by stopping and then restarting the service through LocationTrackingManager.
        LocationTrackingManager.stopTrackingService(BaseApplication.getContext());
        LocationTrackingManager.startTrackingService(BaseApplication.getContext());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateLocale();
    }

    private LocationManager locationManager;

    @Override
    public void onCreate() {
        // Injection runs before anything else because updateLocale and the subscriptions below
        // read the injected fields.
        AndroidInjection.inject(this);

        super.onCreate();

        infoTagged(LOG_TAG, "onCreate");

        updateLocale();

        IntentFilter trackingFilter = new IntentFilter("com.tap2go.softpos.registration.NOTIFICATION");
        // Exported: the card reader app (Tap2Go, another app) sends it; Android 14 refuses a receiver that does not say.
        ContextCompat.registerReceiver(this, trackingReceiver, trackingFilter, ContextCompat.RECEIVER_EXPORTED);

        locationManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);

        // Both streams are observed on the main scheduler, so notifications and config changes run
        // on the same thread as the handler and the locator calls.
        disposables.add(paidWaitingProvider.getNotifications().observeOn(Schedulers.getMainScheduler()).subscribe(this::showOrderNotification));
        disposables.add(locationConfig.getConfigObservable().observeOn(Schedulers.getMainScheduler()).subscribe(this::applyLocationConfig));

        handler.post(locationCheckTask);
    }

    @Override
    public void onDestroy() {
        // clear disposes both subscriptions; the handler task and the receiver are then removed to
        // mirror what onCreate set up.
        disposables.clear();
        handler.removeCallbacks(locationCheckTask);

        unregisterReceiver(trackingReceiver);

        super.onDestroy();
        infoTagged(LOG_TAG, "onDestroy");
    }



    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        infoTagged(LOG_TAG, "onStartCommand: " + (intent != null && intent.getAction() != null ? intent.getAction() : " "));

        // A null intent means the system recreated the sticky service; tracking then stays off
        // until a new start intent arrives.
        if (intent == null) return START_STICKY;
        String action = intent.getAction();
        switch (action) {
            case ACTION_START_TRACKING:
                startTracking();
                break;
            default:
                break;
        }
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

}

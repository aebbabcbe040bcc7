/*
 * Android application class. When its base context attaches it fixes the API settings and theme.
 * On create it builds the dependency graph, injects its fields, restores the saved authorization
 * session, starts services and reports device and user properties to analytics. It tracks
 * foreground state from activity visibility callbacks: a disappearance arms a delayed runnable, an
 * appearance cancels it, and only a real change of state runs the foreground or background work.
 * The component is built lazily under a lock and is rebuilt on session reset, which re-injects
 * every field.
 */
package com.zenberel.delivery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.InstallSourceInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.core.app.NotificationManagerCompat;

import analytics.properties.CountryProperty;
import analytics.properties.DeviceIdPart1Property;
import analytics.properties.DeviceIdPart2Property;
import analytics.properties.GpsEnabledProperty;
import analytics.properties.GpsStatusProperty;
import analytics.properties.NotificationsEnabledProperty;
import analytics.properties.StoreProperty;
import analytics.properties.UserIdProperty;

import app.base.BaseApplication;
import appcore.Environment;
import app.ids.Lifecycle;
import app.design.Design;
import app.log.Logger;
import app.picker.MessageDialogs;

import com.talledor.base.ui.compose.theme.Palette;
import com.delivery.korea.R;
import com.zenberel.delivery.di.AppComponent;
import com.zenberel.delivery.di.DaggerAppComponent;
import com.zenberel.delivery.location.LocationKeeper;
import com.zenberel.delivery.location.LocationPermissionManager;
import com.zenberel.delivery.location.LocationTrackingManager;
import com.zenberel.delivery.model.AuthorizationManager;
import com.zenberel.delivery.model.CompetitorsProvider;
import com.zenberel.delivery.model.CourierWrapper;
import com.zenberel.delivery.model.autoupdate.AutoupdateController;
import com.zenberel.delivery.model.device.info.DeviceCapabilities;
import com.zenberel.delivery.model.app_review.AppReviewFactory;
import com.zenberel.delivery.model.app_review.AppReviewStateProvider;
import com.zenberel.delivery.model.holiday.HolidayProvider;
import com.zenberel.delivery.model.holiday.HolidayWatchdogWorker;
import com.zenberel.delivery.notifications.display.AppNotificationChannel;
import com.zenberel.delivery.notifications.push_services.FirebaseNotificationService;
import com.zenberel.delivery.notifications.push_services.HuaweiNotificationService;
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract;
import com.zenberel.delivery.ui.BaseActivity;
import com.zenberel.utils.AppRefreshHelper;
import com.zenberel.utils.ForegroundMonitor;
import com.zenberel.utils.watchdogs.DiskUsageWatchdogWorker;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import events.EventRecorder;

import java.util.Date;

import org.joda.time.Duration;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.formatter.date.DateFormatterApi;
import ru.mibetec.base.formatter.distance.local.DistanceFormatter;
import ru.mibetec.base.formatter.phone.local.PhoneFormatter;
import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.model.country.CountryProvider;
import ru.mibetec.base.model.device_id.DeviceIdProvider;
import ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandlerContract;
import ru.mibetec.base.model.session.SessionStore;
import ru.mibetec.base.translations.Translations;
import ru.mibetec.base.ui.alerts.AlertDialogBuilder;
import ru.mibetec.base.utils.InternetConnection;
import ru.mibetec.model.analytics.Analytics;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.attribution.AttributionTracker;
import ru.mibetec.model.captcha.CaptchaController;
import ru.mibetec.model.courier.CourierRepository;
import ru.mibetec.model.location.config.CourierActivityConfigRepository;
import ru.mibetec.model.order.version_history.VersionHistoryProvider;
import ru.mibetec.model.region.RegionProviderContract;
import ru.mibetec.model.token.PushTokenRegistry;
import ru.mibetec.model.vehicle.VehicleRepository;

import session.LegacyUser;

import startup.AppInitializer;

import testutils.LocatorMalfunctionSettings;

import config.ApiSettings;

import chat.ChatService;

/**
 * Registers itself as the activity visibility listener and serves as the Dagger injector holder,
 * the attribution source and the WorkManager configuration provider.
 */
public class DApplication extends BaseApplication implements HasAndroidInjector, BaseActivity.ActivityVisibilityListener, AppComponent.AttributionBuilder, androidx.work.Configuration.Provider {

    /**
     * Created in onCreate on the main thread, so the delayed background runnable runs on the main
     * looper. It is null before onCreate, so the visibility callbacks must not fire earlier.
     */
    private Handler handler;

    /**
     * Set by the visibility callbacks and the background timeout; read by isInForeground.
     */
    private boolean inForeground = false;

    /**
     * Built on first use by getComponent and set back to null by onSessionReset, so the next
     * access builds a new graph.
     */
    private AppComponent component;

    /**
     * Created lazily by getSession; applyLoginData uses the field directly and relies on onCreate
     * having already created it.
     */
    private AuthorizationManager session;

    /**
     * Time in milliseconds of the last background-data warning. Starting at 0 lets the first check
     * pass at once, because the current time is far more than fifteen minutes past 0.
     */
    private long lastDataAlertTime;

    /**
     * Handed to the component builder. start resets caches, stop rebuilds the component and
     * re-injects every field, and destroy releases the components that need it.
     */
    private final Lifecycle activityLifecycleListener = new Lifecycle() {
        @Override
        public void start() {

            onResetCaches();

        }

        @Override
        public void stop() {

            onSessionReset();

        }

        @Override
        public void destroy() {

            onDestroyComponents();

        }
    };
    /**
     * These fields are package-private so DApplicationFieldInjector, in the same package, can
     * assign them. volatile makes a re-injected androidInjector visible to threads that call
     * androidInjector().
     */
    volatile DispatchingAndroidInjector<Object> androidInjector;
    androidx.work.Configuration workManagerConfig;
    HolidayProvider holidayWatchdog;
    AppReviewStateProvider appReview;
    CompetitorsProvider competitorsProvider;
    DateFormatterApi dateFormatter;
    CurrencyFormatUtils currencyFormatter;
    DistanceFormatter distanceFormatter;
    PhoneFormatter phoneFormatter;
    CountryProvider currentCountry;
    DeviceCapabilities deviceInfo;
    LocatorMalfunctionSettings connectionMonitor;
    GlobalErrorHandlerContract errorHandler;
    SessionStore sessionProvider;
    EventRecorder eventRecorder;
    ChatService resourceCleaner;
    RegionProviderContract regionProvider;
    PushTokenRegistry tokenProvider;
    VehicleRepository vehicleProvider;
    AutoupdateController autoUpdate;
    CourierActivityConfigRepository locationConfig;
    Translations translations;
    AttributionTracker attributionProvider;
    CaptchaController captchaProvider;
    AppConfigRepository appConfig;
    DeviceIdProvider deviceIdProvider;
    VersionHistoryProvider versionHistory;
    GlobalPushHandlerContract pushHandler;
    /**
     * A single instance is kept so that removeCallbacks can cancel the exact runnable that
     * postDelayed queued.
     */
    private final Runnable backgroundRunnable = () -> onBackgroundTimeout();

    public DApplication() {
        super();
    }

    /**
     * When the stored courier has a positive orders count, UserIdProperty receives that count;
     * with no courier or a count of 0 it receives null.
     */
    private void sendStartupAnalytics() {
        CourierWrapper wrapper = AuthorizationManager.getInstance().getCourier();
        Integer id = null;
        if (wrapper != null && wrapper.getModel().getOrdersCount() > 0) {
            id = wrapper.getModel().getOrdersCount();
        }
        Analytics.setUserProperty(new UserIdProperty(id));

        boolean push = NotificationManagerCompat.from(this).areNotificationsEnabled();
        Analytics.setUserProperty(new NotificationsEnabledProperty(push));

        // Only background location permission counts as GPS enabled; the detailed permission
        // status is reported separately below.
        boolean gps = LocationPermissionManager.INSTANCE.hasBackgroundLocationPermission();
        Analytics.setUserProperty(new GpsEnabledProperty(gps));

        Analytics.setUserProperty(new GpsStatusProperty(LocationPermissionManager.INSTANCE.getPermissionStatus()));
    }

    // Creates and immediately destroys a WebView before the rest of the startup
    private void destroyWebView() {
        // Any Throwable, including a missing WebView provider, is swallowed so that startup
        // continues.
        try {
            WebView webView = new WebView(this);
            webView.destroy();
        } catch (Throwable t) {
            // ignore
        }

    }

    /**
     * Returns a readable installer name for the StoreProperty analytics value; it never returns
     * null.
     */
    private String getInstallerSource() {
        String src = null;
        // On API 30 and later the originating installer is preferred, then the initiating one,
        // then the installing one. A NameNotFoundException leaves src null, which turns into
        // "Unknown" below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                PackageManager mgr = this.getPackageManager();
                String pkg = this.getPackageName();
                InstallSourceInfo info = mgr.getInstallSourceInfo(pkg);
                if (info.getOriginatingPackageName() != null) {
                    src = info.getOriginatingPackageName();
                } else if (info.getInitiatingPackageName() != null) {
                    src = info.getInitiatingPackageName();
                } else if (info.getInstallingPackageName() != null) {
                    src = info.getInstallingPackageName();
                }
            } catch (PackageManager.NameNotFoundException e) { /* ignore */ }

        } else {
            src = this.getPackageManager().getInstallerPackageName(this.getPackageName());
        }

        // A null or empty source, for example for a sideloaded build, is reported as "Unknown".
        if (TextUtils.isEmpty(src)) {
            return "Unknown";
        }

        switch (src) {
            case "com.huawei.appmarket":
                return "Huawei AppGallery";
            case "com.android.vending":
                return "Google Play";
            default:
                // An unrecognised installer package is reported as its raw package name.
                return src;
        }

    }

    public static DApplication getInstance() {
        // The cast succeeds only while the context stored by BaseApplication is this application
        // object.
        return (DApplication) BaseApplication.getContext();
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    private AppComponent getComponent() {
        // The lock keeps two threads from building two graphs; the builder receives the lifecycle
        // listener and the lazily created session. getSession locks the same monitor, which is
        // allowed because Java locks are reentrant.
        synchronized (this) {
            if (component == null) {
                component = DaggerAppComponent.builder()
                        .application(this)
                        .lifecycle(activityLifecycleListener)
                        .session(getSession())
                        .build();
            }

            return component;
        }
    }

    private void injectMembers() {
        getComponent().inject(this);
    }

    private boolean isBackgroundDataEnabled() {
        // Reads the system service through the current activity's context, so it needs an activity
        // to be current; it is called only from onEnterForeground.
        return ((ConnectivityManager) BaseActivity.getCurrentContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getBackgroundDataSetting();
    }

    private void onBackgroundTimeout() {
        inForeground = false;
        onEnterBackground();
    }

    private static void openSyncSettings(Activity activity, DialogInterface dialog, int which) {
        try {
            // If no activity handles the sync settings intent, an error dialog is shown instead of
            // crashing.
            activity.startActivity(new Intent(Settings.ACTION_SYNC_SETTINGS));
        } catch (ActivityNotFoundException e) {
            MessageDialogs.showTitledMessageResources(R.string.error, R.string.settings_error);
        }
    }

    private void onEnterBackground() {
        Logger.info("On enter background");
        inForeground = false;
        ForegroundMonitor.onAppStateChanged(this);
        // The check date is recorded before the remaining time is computed.
        holidayWatchdog.setLastCheckDate(holidayWatchdog.currentDate());
        Duration holidayRemainingDuration = holidayWatchdog.getTimeUntilNextHoliday();
        // Work is queued only when at least one whole hour remains. For example, 90 minutes gives
        // getStandardHours() = 1, so work is queued with 1 hour, while 40 minutes gives 0 and
        // nothing is queued.
        if (holidayRemainingDuration != null && holidayRemainingDuration.getStandardHours() > 0) {
            HolidayWatchdogWorker.Companion.enqueueWork(this, holidayRemainingDuration.toStandardHours());
        }
    }

    private void onEnterForeground(Activity activity) {
        Logger.info("On enter foreground");
        inForeground = true;
        ForegroundMonitor.onAppStateChanged(this);
        long now = new Date().getTime();
        LocationTrackingManager.startTracking();
        competitorsProvider.reportInstalledApps();
        // The warning is limited to one every 15 * 60 * 1000 = 900000 ms. An alert at time t
        // blocks another on a return at t + 10 min, but a return at t + 16 min shows it again.
        if (!isBackgroundDataEnabled() && now - lastDataAlertTime > 15 * 60 * 1000) {
            lastDataAlertTime = now;
            AlertDialogBuilder builder = new AlertDialogBuilder();
            builder.setTitleRes(R.string.warning);
            builder.setMessageRes(R.string.no_background_data);
            // The settings button opens sync settings from the activity that triggered the
            // foreground transition.
            builder.setPrimaryButtonRes(R.string.settings, (dialog, which) -> openSyncSettings(activity, dialog, which));
            builder.setFlatButtonRes(R.string.cancel, null);
            builder.build().show(activity);
        }
        // Every return to the foreground refreshes the cached server and client config, vehicle
        // types and regions.
        AppRefreshHelper.refresh();
        appConfig.getServerConfigResource().refresh();
        appConfig.getClientConfigResource().refresh();
        vehicleProvider.getVehicleTypeResource().refresh();
        regionProvider.refresh();
        // The store's review is asked for on coming back to the app, once the provider allows it.
        if (appReview.shouldPrompt()) {
            new AppReviewFactory().createPromptFactory(appReview).createPrompt(activity).show();
        }
    }

    /**
     * Forces the app resources to the locale from the country's locale provider. onCreate and
     * every configuration change call it, so a system locale change is replaced by that locale.
     */
    private void updateLocale() {
        Configuration configuration = new Configuration();
        // setLocale is used from API 24 on; older versions assign the legacy locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(currentCountry.getLocaleProvider().getSystemLocale());
        } else {
            configuration.locale = currentCountry.getLocaleProvider().getSystemLocale();
        }
        Resources res = getResources();
        res.updateConfiguration(configuration, res.getDisplayMetrics());
    }

    @Override
    public AttributionTracker getAttribution() {
        return this.attributionProvider;
    }

    @Override
    public AppComponent getAppComponent() {
        return getComponent();
    }

    @Override
    public void onActivityDidAppear(Activity activity) {
        // Cancelling any pending background runnable first means that switching between activities
        // within the delay never counts as going to the background.
        handler.removeCallbacks(backgroundRunnable);
        if (!inForeground) {
            inForeground = true;
            onEnterForeground(activity);
        }
    }

    @Override
    public void onActivityDidDisappear() {
        // Nothing is armed while the app is already in the background, so repeated disappearances
        // do not reschedule.
        if (inForeground) {
            // The app counts as backgrounded if no activity appears within two seconds
            handler.removeCallbacks(backgroundRunnable);
            handler.postDelayed(backgroundRunnable, 2000);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateLocale();
    }

    @Override
    @SuppressLint("UnsafeOptInUsageError")
    public void onCreate() {
        // Runs before AppInitializer and super.onCreate, so the WebView create-and-destroy comes
        // before any other startup work.
        destroyWebView();
        AppInitializer.init(this);
        super.onCreate();
        // Injection must come before updateLocale and every later step, because they read injected
        // fields such as currentCountry, resourceCleaner and deviceIdProvider.
        injectMembers();
        updateLocale();
        // Must exist before the listener is registered, because the visibility callbacks use the
        // handler.
        handler = new Handler();

        BaseActivity.addActivityListener(this);

        //Trying to restore session from storage
        getSession().restoreSession();

        //Tracking location
        LocationKeeper.getInstance();

        //Init analytics
        Analytics.init(this, attributionProvider);
        // Analytics is initialised before any of the user properties below are set.
        ForegroundMonitor.startMonitoring(this);

        //Observe for network connectivity
        InternetConnection.register(this);

        // The service is started before onResetCaches asks it to clear caches.
        resourceCleaner.startService();

        onResetCaches();

        sendStartupAnalytics();

        // Old channels are deleted before the default ones are created.
        AppNotificationChannel.deleteOldChannels();
        AppNotificationChannel.createDefaultChannels();

        Country country = currentCountry.getCountry();
        // The country property is skipped when no country is known yet.
        if (country != null) {
            Analytics.setUserProperty(new CountryProperty(country));
        }
        Analytics.setUserProperty(new StoreProperty(getInstallerSource()));
        String deviceId = deviceIdProvider.getDeviceId();
        // The device id is split into a 32-character head and the rest, so it must be at least 32
        // characters long or substring throws. A 40-character id gives parts of 32 and 8
        // characters.
        Analytics.setUserProperty(new DeviceIdPart1Property(deviceId.substring(0, 32)));
        Analytics.setUserProperty(new DeviceIdPart2Property(deviceId.substring(32)));

        // Disk usage watchdog scheduling happens only on API 24 and later.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            DiskUsageWatchdogWorker.Companion.schedule(this);
        }
    }

    public void onResetCaches() {
        resourceCleaner.clearCaches();
    }

    public boolean isInForeground() {
        return inForeground;
    }

    @Override
    public androidx.work.Configuration getWorkManagerConfiguration() {
        return workManagerConfig;
    }

    public void onDestroyComponents() {
        // Called through the lifecycle listener's destroy so that these injected objects can
        // release what they hold.
        deviceInfo.onDestroy();
        regionProvider.onDestroy();
        autoUpdate.onDestroy();
        captchaProvider.onDestroy();
    }

    public void onSessionReset() {
        // Dropping the component makes injectMembers build a new graph and replace every injected
        // field; the push services are reset afterwards.
        component = null;
        injectMembers();
        FirebaseNotificationService.Companion.reset();
        HuaweiNotificationService.Companion.reset();
    }

    @Override
    protected void attachBaseContext(Context context) {
        // The framework calls this before onCreate, so the API settings and palette are fixed
        // before AppInitializer, injection and analytics run. Logging, staging and test mode are
        // off and HTTPS is on.
        super.attachBaseContext(context);
        ApiSettings settings = ApiSettings.INSTANCE;
        settings.setLoggingEnabled(false);
        settings.setStagingEnabled(false);
        settings.setTestModeEnabled(false);
        settings.setBuildNumber(2817);
        settings.setAppVersion("2.89.4");
        settings.setLanguage("ko");
        settings.setCountryCode("KR");
        settings.setClientType("robot");
        settings.setAuthPrefix("");
        settings.setHost("courier.example");
        settings.setHttpsEnabled(true);
        settings.setEnvironment(Environment.DEFAULT);
        // A placeholder in the form Adjust reads the app secret in (five numbers in parentheses); the real one is not in the source.
        settings.setPublicKey("(0, 0, 0, 0, 0)");
        settings.setApiKey("API_KEY_PLACEHOLDER");
        settings.setLibVersion("1.197");
        settings.setAnalyticsVersion("2.39");
        settings.setApiVersion("1.0");

        // The palette is looked up by name and set globally before any UI is created.
        Palette palette = Palette.Companion.fromName("GREEN");
        Design.INSTANCE.setPalette(palette);
    }

    public synchronized AuthorizationManager getSession() {
        if (session == null) {
            // Backed by the private preferences file "authorization"; the synchronized method
            // keeps a second instance from being created.
            SharedPreferences prefs = getSharedPreferences("authorization", Context.MODE_PRIVATE);
            session = new AuthorizationManager(this, prefs);
        }
        return session;
    }

    public CourierRepository getCourier() {
        // A new component built after a session reset returns its own repository.
        return getComponent().getCourierProvider();
    }

    public void applyLoginData(LegacyUser user) {
        // Country, session and courier are saved first, and only then does the authorization
        // manager reload the courier, so it reads the newly saved user.
        currentCountry.setCountry(user.getCountry());
        sessionProvider.saveSession(user.getSession());
        getCourier().save(user.getUser());
        session.reloadCourier();
    }

}

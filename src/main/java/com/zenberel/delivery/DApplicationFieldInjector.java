/*
 * Static setters, one per field, that each store a dependency into the matching package-private
 * field of a DApplication instance. Each one is a plain assignment: there is no null check, and a
 * later call replaces the earlier object, as happens when onSessionReset rebuilds the component
 * and re-injects. The methods of DApplication read these fields afterwards, so until they are
 * assigned those fields hold null.
 */
package com.zenberel.delivery;

import com.zenberel.delivery.model.CompetitorsProvider;
import com.zenberel.delivery.model.autoupdate.AutoupdateController;
import com.zenberel.delivery.model.device.info.DeviceCapabilities;
import com.zenberel.delivery.model.app_review.AppReviewStateProvider;
import com.zenberel.delivery.model.holiday.HolidayProvider;
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract;

import dagger.android.DispatchingAndroidInjector;

import events.EventRecorder;

import androidx.work.Configuration;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.formatter.date.DateFormatterApi;
import ru.mibetec.base.formatter.distance.local.DistanceFormatter;
import ru.mibetec.base.formatter.phone.local.PhoneFormatter;
import ru.mibetec.base.model.country.CountryProvider;
import ru.mibetec.base.model.device_id.DeviceIdProvider;
import ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandlerContract;
import ru.mibetec.base.model.session.SessionStore;
import ru.mibetec.base.translations.Translations;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.attribution.AttributionTracker;
import ru.mibetec.model.captcha.CaptchaController;
import ru.mibetec.model.location.config.CourierActivityConfigRepository;
import ru.mibetec.model.order.version_history.VersionHistoryProvider;
import ru.mibetec.model.region.RegionProviderContract;
import ru.mibetec.model.token.PushTokenRegistry;
import ru.mibetec.model.vehicle.VehicleRepository;

import testutils.LocatorMalfunctionSettings;

import chat.ChatService;

public final class DApplicationFieldInjector {
    /**
     * This value is what DApplication returns to WorkManager from getWorkManagerConfiguration.
     */
    public static void injectWorkManagerConfig(DApplication instance, Configuration object) {
        instance.workManagerConfig = object;
    }

    /**
     * DApplication refreshes both config resources of this repository on each return to the
     * foreground.
     */
    public static void injectAppConfig(DApplication instance, AppConfigRepository object) {
        instance.appConfig = object;
    }

    /**
     * Stored as attributionProvider; getAttribution returns it, and onCreate passes it to
     * Analytics.init.
     */
    public static void injectAttributionTracker(DApplication instance, AttributionTracker object) {
        instance.attributionProvider = object;
    }

    /**
     * Released in onDestroyComponents through the lifecycle listener's destroy.
     */
    public static void injectAutoUpdate(DApplication instance, AutoupdateController object) {
        instance.autoUpdate = object;
    }

    public static void injectEventRecorder(DApplication instance, EventRecorder object) {
        instance.eventRecorder = object;
    }

    /**
     * Stored as captchaProvider and also released in onDestroyComponents.
     */
    public static void injectCaptchaController(DApplication instance, CaptchaController object) {
        instance.captchaProvider = object;
    }

    /**
     * The ChatService is stored as resourceCleaner. DApplication starts its service in onCreate
     * and asks it to clear caches through onResetCaches.
     */
    public static void injectResourceCleaner(DApplication instance, ChatService object) {
        instance.resourceCleaner = object;
    }

    /**
     * Used on each foreground entry to report installed apps.
     */
    public static void injectCompetitorsProvider(DApplication instance,
            CompetitorsProvider object) {
        instance.competitorsProvider = object;
    }

    /**
     * Stored as currentCountry; updateLocale takes its locale from it, and applyLoginData sets the
     * logged-in user's country on it.
     */
    public static void injectCountryProvider(DApplication instance, CountryProvider object) {
        instance.currentCountry = object;
    }

    public static void injectLocationConfig(DApplication instance,
            CourierActivityConfigRepository object) {
        instance.locationConfig = object;
    }

    public static void injectCurrencyFormatter(DApplication instance,
            CurrencyFormatUtils object) {
        instance.currencyFormatter = object;
    }

    public static void injectDateFormatter(DApplication instance, DateFormatterApi object) {
        instance.dateFormatter = object;
    }

    /**
     * DApplication splits this provider's id at index 32 for analytics, so the id must be at least
     * 32 characters long.
     */
    public static void injectDeviceIdProvider(DApplication instance, DeviceIdProvider object) {
        instance.deviceIdProvider = object;
    }

    public static void injectDeviceInfo(DApplication instance, DeviceCapabilities object) {
        instance.deviceInfo = object;
    }

    /**
     * The dispatching injector that DApplication returns from androidInjector(); its field is
     * volatile.
     */
    public static void injectAndroidInjector(DApplication instance,
            DispatchingAndroidInjector<Object> object) {
        instance.androidInjector = object;
    }

    public static void injectDistanceFormatter(DApplication instance, DistanceFormatter object) {
        instance.distanceFormatter = object;
    }

    public static void injectErrorHandler(DApplication instance,
            GlobalErrorHandlerContract object) {
        instance.errorHandler = object;
    }

    public static void injectPushHandler(DApplication instance,
            GlobalPushHandlerContract object) {
        instance.pushHandler = object;
    }

    /**
     * Stored as holidayWatchdog. onEnterBackground records the check date on it and asks it for
     * the time until the next holiday.
     */
    public static void injectHolidayWatchdog(DApplication instance, HolidayProvider object) {
        instance.holidayWatchdog = object;
    }

    /**
     * DApplication asks this provider on foreground entry whether to show a store review prompt.
     */
    public static void injectAppReview(DApplication instance, AppReviewStateProvider object) {
        instance.appReview = object;
    }

    public static void injectVersionHistory(DApplication instance, VersionHistoryProvider object) {
        instance.versionHistory = object;
    }

    public static void injectPhoneFormatter(DApplication instance, PhoneFormatter object) {
        instance.phoneFormatter = object;
    }

    public static void injectTokenProvider(DApplication instance, PushTokenRegistry object) {
        instance.tokenProvider = object;
    }

    /**
     * Refreshed on each foreground entry and released in onDestroyComponents.
     */
    public static void injectRegionProvider(DApplication instance,
            RegionProviderContract object) {
        instance.regionProvider = object;
    }

    /**
     * applyLoginData saves the logged-in user's session through this store.
     */
    public static void injectSessionProvider(DApplication instance, SessionStore object) {
        instance.sessionProvider = object;
    }

    public static void injectConnectionMonitor(DApplication instance,
            LocatorMalfunctionSettings object) {
        instance.connectionMonitor = object;
    }

    public static void injectTranslations(DApplication instance, Translations object) {
        instance.translations = object;
    }

    /**
     * Its vehicle type resource is refreshed on each foreground entry.
     */
    public static void injectVehicleProvider(DApplication instance, VehicleRepository object) {
        instance.vehicleProvider = object;
    }
}

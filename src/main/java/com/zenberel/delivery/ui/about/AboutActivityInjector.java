/*
 * Static setters that write each dependency straight into the package-private fields of an
 * AboutActivity. They can do this only because they share that class's package.
 */
package com.zenberel.delivery.ui.about;

import com.zenberel.delivery.model.announcements.AnnouncementSource;

import ru.mibetec.base.translations.Translations;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.location.config.CourierActivityConfigRepository;
import ru.mibetec.model.vehicle.VehicleRepository;

public final class AboutActivityInjector {
    public static void setAnnouncements(AboutActivity target,
        AnnouncementSource announcements) {
        // Replaces any earlier value. There is no null check, so passing null leaves onCreate to
        // fail when it calls this field.
        target.announcements = announcements;
    }

    public static void setAppConfig(AboutActivity target,
        AppConfigRepository appConfig) {
        target.appConfig = appConfig;
    }

    public static void setLocationConfig(AboutActivity target,
        CourierActivityConfigRepository locationConfig) {
        target.locationConfig = locationConfig;
    }

    public static void setTranslations(AboutActivity target,
        Translations translations) {
        target.translations = translations;
    }

    /**
     * Like the other setters, this must run before AboutActivity.onCreate reaches its refresh
     * calls, which dereference vehicle.
     */
    public static void setVehicle(AboutActivity target, VehicleRepository vehicle) {
        target.vehicle = vehicle;
    }
}

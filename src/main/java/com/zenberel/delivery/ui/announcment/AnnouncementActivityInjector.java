/*
 * Static setters that write the announcement source and app config into AnnouncementActivity's
 * package-private fields. These fields are used by onStart and by the EULA link click.
 */
package com.zenberel.delivery.ui.announcment;

import com.zenberel.delivery.model.announcements.AnnouncementSource;

import ru.mibetec.model.appconfig.AppConfigRepository;

public final class AnnouncementActivityInjector {
    public static void setAnnouncements(AnnouncementActivity target,
        AnnouncementSource announcements) {
        target.announcements = announcements;
    }

    public static void setAppConfig(AnnouncementActivity target,
        AppConfigRepository appConfig) {
        target.appConfig = appConfig;
    }
}

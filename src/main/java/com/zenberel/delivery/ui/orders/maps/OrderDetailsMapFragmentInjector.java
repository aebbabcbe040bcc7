/*
 * Writes five dependencies straight into an OrderDetailsMapFragment's fields: navigator settings,
 * translations, country, region source and app config. Each setter is one assignment with no null
 * check. Each touches its own field, so the calls can come in any order.
 */
package com.zenberel.delivery.ui.orders.maps;

import navigator.NavigatorSettings;

import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.translations.Translations;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.region.RegionProviderContract;

public final class OrderDetailsMapFragmentInjector {
    public static void injectMapSource(OrderDetailsMapFragment target, NavigatorSettings navigatorSettings) {
        target.navigatorProvider = navigatorSettings;
    }

    public static void injectTranslations(OrderDetailsMapFragment target, Translations translations) {
        target.translationsProvider = translations;
    }

    public static void injectCountry(OrderDetailsMapFragment target, Country country) {
        target.country = country;
    }

    public static void injectRegion(OrderDetailsMapFragment target, RegionProviderContract regionProvider) {
        target.regionProvider = regionProvider;
    }

    /**
     * Here the repository goes into a field called appConfig, not appConfigProvider.
     */
    public static void injectAppConfig(OrderDetailsMapFragment target, AppConfigRepository appConfig) {
        target.appConfig = appConfig;
    }
}

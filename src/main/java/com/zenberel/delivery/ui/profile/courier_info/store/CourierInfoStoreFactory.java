/*
 * Builds a CourierInfoStore on demand for Dagger's object graph. The constructor only stores a
 * presentation module and fifteen providers. get() resolves every provider, then passes the values
 * in one fixed order to provideCourierInfoStore, which delegates to the module's createStore and
 * rejects a null result. Nothing is cached here, so each get() call asks the module for a store
 * again. Whether the parts it receives are shared or fresh is decided by the providers passed in.
 */
package com.zenberel.delivery.ui.profile.courier_info.store;

import com.zenberel.delivery.model.AuthorizationManager;
import com.zenberel.delivery.model.holiday.HolidayProvider;
import com.zenberel.delivery.model.messages.notifications.NotificationsList;
import com.zenberel.delivery.ui.profile.courier_info.view.CourierInfoFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import autostart.AutostartProvider;

import app.selfemployed.SelfEmployedSource;

import navigation.AppRouter;

import ru.mibetec.base.formatter.templates.ApiTemplateFormatter;

import ru.mibetec.base.model.country.CountryProvider;
import ru.mibetec.base.resource.strings.StringResources;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.courier.CourierRepository;
import ru.mibetec.model.courier.statistics.CourierStatisticsProvider;

import currency.CurrencyFormatProvider;

import javax.inject.Provider;

/**
 * As a Dagger Factory this is also a Provider<CourierInfoStore>, so a component can hand it out
 * wherever that provider type is needed.
 */
public final class CourierInfoStoreFactory implements Factory<CourierInfoStore> {
    /**
     * Held as a plain instance rather than a Provider because createStore is called on it directly
     * on every get().
     */
    private final CourierInfoPresentationModule module;
    private final Provider<CourierInfoFragment> fragmentProvider;
    /**
     * Yields the AuthorizationManager that createStore receives as its courier argument.
     */
    private final Provider<AuthorizationManager> courierProvider;
    /**
     * Like every field here it is final, so the wiring set in the constructor cannot change for
     * the life of the factory.
     */
    private final Provider<CourierRepository> courierRepositoryProvider;
    private final Provider<CourierStatisticsProvider> statisticsProvider;
    private final Provider<AppConfigRepository> appConfigRepositoryProvider;
    private final Provider<SelfEmployedSource> selfEmployedSourceProvider;
    private final Provider<CountryProvider> countryProvider;
    private final Provider<AutostartProvider> autostartProvider;
    /**
     * Yields the CurrencyFormatProvider, which createStore receives in its orderPopupSettings
     * slot.
     */
    private final Provider<CurrencyFormatProvider> orderPopupSettingsProvider;
    private final Provider<ApiTemplateFormatter> apiTemplateFormatterProvider;
    private final Provider<NotificationsList> notificationsListProvider;
    private final Provider<HolidayProvider> holidayProvider;
    private final Provider<CourierInfoScreenFactory> screenFactoryProvider;
    private final Provider<AppRouter> routerProvider;
    private final Provider<StringResources> stringResourcesProvider;

    /**
     * Stores the references and calls no provider, so no dependency is built until get(). A null
     * provider is not caught here; it fails with a NullPointerException only when get()
     * dereferences it.
     */
    public CourierInfoStoreFactory(CourierInfoPresentationModule module, Provider<CourierInfoFragment> fragmentProvider, Provider<AuthorizationManager> courierProvider, Provider<CourierRepository> courierRepositoryProvider, Provider<CourierStatisticsProvider> statisticsProvider, Provider<AppConfigRepository> appConfigRepositoryProvider, Provider<SelfEmployedSource> selfEmployedSourceProvider, Provider<CountryProvider> countryProvider, Provider<AutostartProvider> autostartProvider, Provider<CurrencyFormatProvider> orderPopupSettingsProvider, Provider<ApiTemplateFormatter> apiTemplateFormatterProvider, Provider<NotificationsList> notificationsListProvider, Provider<HolidayProvider> holidayProvider, Provider<CourierInfoScreenFactory> screenFactoryProvider, Provider<AppRouter> routerProvider, Provider<StringResources> stringResourcesProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.courierProvider = courierProvider;
        this.courierRepositoryProvider = courierRepositoryProvider;
        this.statisticsProvider = statisticsProvider;
        this.appConfigRepositoryProvider = appConfigRepositoryProvider;
        this.selfEmployedSourceProvider = selfEmployedSourceProvider;
        this.countryProvider = countryProvider;
        this.autostartProvider = autostartProvider;
        this.orderPopupSettingsProvider = orderPopupSettingsProvider;
        this.apiTemplateFormatterProvider = apiTemplateFormatterProvider;
        this.notificationsListProvider = notificationsListProvider;
        this.holidayProvider = holidayProvider;
        this.screenFactoryProvider = screenFactoryProvider;
        this.routerProvider = routerProvider;
        this.stringResourcesProvider = stringResourcesProvider;
    }

    /**
     * Returns a new factory on each call, wrapping the given references exactly as the constructor
     * does.
     */
    public static CourierInfoStoreFactory create(CourierInfoPresentationModule module, Provider<CourierInfoFragment> fragmentProvider, Provider<AuthorizationManager> courierProvider, Provider<CourierRepository> courierRepositoryProvider, Provider<CourierStatisticsProvider> statisticsProvider, Provider<AppConfigRepository> appConfigRepositoryProvider, Provider<SelfEmployedSource> selfEmployedSourceProvider, Provider<CountryProvider> countryProvider, Provider<AutostartProvider> autostartProvider, Provider<CurrencyFormatProvider> orderPopupSettingsProvider, Provider<ApiTemplateFormatter> apiTemplateFormatterProvider, Provider<NotificationsList> notificationsListProvider, Provider<HolidayProvider> holidayProvider, Provider<CourierInfoScreenFactory> screenFactoryProvider, Provider<AppRouter> routerProvider, Provider<StringResources> stringResourcesProvider) {
        return new CourierInfoStoreFactory(module, fragmentProvider, courierProvider, courierRepositoryProvider, statisticsProvider, appConfigRepositoryProvider, selfEmployedSourceProvider, countryProvider, autostartProvider, orderPopupSettingsProvider, apiTemplateFormatterProvider, notificationsListProvider, holidayProvider, screenFactoryProvider, routerProvider, stringResourcesProvider);
    }

    /**
     * Static so callers that already hold resolved dependencies can build a store without a
     * factory instance. Apart from the null check, the result is exactly what createStore returns.
     */
    public static CourierInfoStore provideCourierInfoStore(CourierInfoPresentationModule module, CourierInfoFragment fragment, AuthorizationManager courier, CourierRepository courierRepository, CourierStatisticsProvider statisticsProvider, AppConfigRepository appConfigRepository, SelfEmployedSource selfEmployedSource, CountryProvider countryProvider, AutostartProvider autostartProvider, CurrencyFormatProvider orderPopupSettings, ApiTemplateFormatter apiTemplateFormatter, NotificationsList notificationsList, HolidayProvider holidayProvider, CourierInfoScreenFactory screenFactory, AppRouter router, StringResources stringResources) {
        // Fails on a null result from the module.
        return Preconditions.checkNotNullFromProvides(module.createStore(fragment, courier, courierRepository, statisticsProvider, appConfigRepository, selfEmployedSource, countryProvider, autostartProvider, orderPopupSettings, apiTemplateFormatter, notificationsList, holidayProvider, screenFactory, router, stringResources));
    }

    @Override
    public CourierInfoStore get() {
        // Each provider's get() runs on every call, left to right. If one throws, the remaining
        // providers are skipped and no store is created. For example, a failing routerProvider
        // means stringResourcesProvider is never asked and createStore is never reached.
        return provideCourierInfoStore(module, fragmentProvider.get(), courierProvider.get(), courierRepositoryProvider.get(), statisticsProvider.get(), appConfigRepositoryProvider.get(), selfEmployedSourceProvider.get(), countryProvider.get(), autostartProvider.get(), orderPopupSettingsProvider.get(), apiTemplateFormatterProvider.get(), notificationsListProvider.get(), holidayProvider.get(), screenFactoryProvider.get(), routerProvider.get(), stringResourcesProvider.get());
    }
}

/*
 * Supplies ActiveOrdersListPresenter instances to the dependency-injection graph as a Dagger
 * Factory. The constructor, or the static create wrapper, stores the module and twelve Provider
 * objects without resolving any of them. Each get() call asks every Provider for its value and
 * passes the values to provideInstance. provideInstance hands them, in the same order, to the
 * module's createPresenter. The returned presenter is checked for null, so the module method is
 * the one place that decides how the presenter is put together.
 */
package com.zenberel.delivery.ui.orders.active;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.formatter.templates.ApiTemplateFormatter;
import time.Clock;
import timezone.TimeZoneProvider;
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.formatter.date.DateFormatterApi;
import ru.mibetec.base.formatter.distance.local.DistanceFormatter;
import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.resource.strings.StringResources;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.order.version_history.VersionHistoryProvider;
import ru.mibetec.model.order_list.OrderListItemsRepository;
import ru.mibetec.model.vehicle.VehicleRepository;
import javax.inject.Provider;

public final class ActiveOrdersListPresenterFactory2 implements Factory<ActiveOrdersListPresenter> {
    /**
     * Module instance whose createPresenter builds the presenter; it is held as a plain object,
     * not a Provider, so the same instance serves every get() call.
     */
    private final ActiveOrdersListPresenterFactory module;
    private final Provider<OrderListItemsRepository> orderListProvider;
    private final Provider<VersionHistoryProvider> orderHistoryProvider;
    private final Provider<AppConfigRepository> appConfigProvider;
    private final Provider<VehicleRepository> vehicleProvider;
    private final Provider<Country> countryProvider;
    private final Provider<DistanceFormatter> distanceFormatterProvider;
    /**
     * Providers are matched to createPresenter arguments by type, not by name: priceProvider
     * supplies the TimeZoneProvider, routerProvider the Clock and userProvider the
     * ApiTemplateFormatter.
     */
    private final Provider<TimeZoneProvider> priceProvider;
    private final Provider<Clock> routerProvider;
    private final Provider<DateFormatterApi> dateFormatterProvider;
    private final Provider<CurrencyFormatUtils> currencyFormatterProvider;
    private final Provider<StringResources> stringsProvider;
    private final Provider<ApiTemplateFormatter> userProvider;

    /**
     * Only stores its arguments; no Provider is called here, so no dependency is resolved until
     * get() runs.
     */
    public ActiveOrdersListPresenterFactory2(ActiveOrdersListPresenterFactory module, Provider<OrderListItemsRepository> orderListProvider, Provider<VersionHistoryProvider> orderHistoryProvider, Provider<AppConfigRepository> appConfigProvider, Provider<VehicleRepository> vehicleProvider, Provider<Country> countryProvider, Provider<DistanceFormatter> distanceFormatterProvider, Provider<TimeZoneProvider> priceProvider, Provider<Clock> routerProvider, Provider<DateFormatterApi> dateFormatterProvider, Provider<CurrencyFormatUtils> currencyFormatterProvider, Provider<StringResources> stringsProvider, Provider<ApiTemplateFormatter> userProvider) {
        this.module = module;
        this.orderListProvider = orderListProvider;
        this.orderHistoryProvider = orderHistoryProvider;
        this.appConfigProvider = appConfigProvider;
        this.vehicleProvider = vehicleProvider;
        this.countryProvider = countryProvider;
        this.distanceFormatterProvider = distanceFormatterProvider;
        this.priceProvider = priceProvider;
        this.routerProvider = routerProvider;
        this.dateFormatterProvider = dateFormatterProvider;
        this.currencyFormatterProvider = currencyFormatterProvider;
        this.stringsProvider = stringsProvider;
        this.userProvider = userProvider;
    }

    /**
     * Static so a presenter can be built from values already at hand; the twelve values reach
     * createPresenter in the parameter order shown, and checkNotNullFromProvides throws
     * NullPointerException if that method returns null.
     */
    public static ActiveOrdersListPresenter provideInstance(ActiveOrdersListPresenterFactory module, OrderListItemsRepository orderListProvider, VersionHistoryProvider orderHistoryProvider, AppConfigRepository appConfigProvider, VehicleRepository vehicleProvider, Country countryProvider, DistanceFormatter distanceFormatterProvider, TimeZoneProvider priceProvider, Clock routerProvider, DateFormatterApi dateFormatterProvider, CurrencyFormatUtils currencyFormatterProvider, StringResources stringsProvider, ApiTemplateFormatter userProvider) {
        return Preconditions.checkNotNullFromProvides(module.createPresenter(orderListProvider, orderHistoryProvider, appConfigProvider, vehicleProvider, countryProvider, distanceFormatterProvider, priceProvider, routerProvider, dateFormatterProvider, currencyFormatterProvider, stringsProvider, userProvider));
    }

    /**
     * Static wrapper over the constructor, taking the same arguments in the same order.
     */
    public static ActiveOrdersListPresenterFactory2 create(ActiveOrdersListPresenterFactory module, Provider<OrderListItemsRepository> orderListProvider, Provider<VersionHistoryProvider> orderHistoryProvider, Provider<AppConfigRepository> appConfigProvider, Provider<VehicleRepository> vehicleProvider, Provider<Country> countryProvider, Provider<DistanceFormatter> distanceFormatterProvider, Provider<TimeZoneProvider> priceProvider, Provider<Clock> routerProvider, Provider<DateFormatterApi> dateFormatterProvider, Provider<CurrencyFormatUtils> currencyFormatterProvider, Provider<StringResources> stringsProvider, Provider<ApiTemplateFormatter> userProvider) {
        return new ActiveOrdersListPresenterFactory2(module, orderListProvider, orderHistoryProvider, appConfigProvider, vehicleProvider, countryProvider, distanceFormatterProvider, priceProvider, routerProvider, dateFormatterProvider, currencyFormatterProvider, stringsProvider, userProvider);
    }

    @Override
    public ActiveOrdersListPresenter get() {
        // Calls every Provider on each invocation, in field order, then asks the module for a
        // presenter; nothing is cached in this factory, and whether the dependencies are shared
        // between calls depends on how each Provider is bound.
        return provideInstance(module, orderListProvider.get(), orderHistoryProvider.get(), appConfigProvider.get(), vehicleProvider.get(), countryProvider.get(), distanceFormatterProvider.get(), priceProvider.get(), routerProvider.get(), dateFormatterProvider.get(), currencyFormatterProvider.get(), stringsProvider.get(), userProvider.get());
    }
}

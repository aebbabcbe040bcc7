/*
 * Supplies AvailableOrdersListPresenter instances as a Dagger Factory. The constructor, or the
 * static create wrapper, stores a module and thirteen Providers, one of which yields the
 * AvailableOrdersListFragment itself. On each get() every Provider is resolved, and
 * provideInstance forwards the values to the module's createPresenter. checkNotNullFromProvides
 * turns a null result into a NullPointerException. Unlike the active-orders list factory, this one
 * also passes the fragment and an OrderSelectionProvider, and it lists the app config, vehicle and
 * order list repositories in a different order.
 */
package com.zenberel.delivery.ui.orders.available.list;

import ru.mibetec.base.formatter.templates.ApiTemplateFormatter;

import com.zenberel.delivery.ui.orders.OrderSelectionProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import time.Clock;
import timezone.TimeZoneProvider;
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.formatter.date.DateFormatterApi;
import ru.mibetec.base.formatter.distance.local.DistanceFormatter;
import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.resource.strings.StringResources;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.order_list.OrderListItemsRepository;
import ru.mibetec.model.vehicle.VehicleRepository;
import javax.inject.Provider;

public final class AvailableOrdersListPresenterFactory2 implements Factory<AvailableOrdersListPresenter> {
    private final AvailableOrdersListPresenterFactory module;
    /**
     * The fragment comes through a Provider like the other dependencies and is resolved only when
     * get() runs, not at construction.
     */
    private final Provider<AvailableOrdersListFragment> fragmentProvider;
    private final Provider<AppConfigRepository> appConfigProvider;
    private final Provider<VehicleRepository> vehicleProvider;
    private final Provider<OrderListItemsRepository> orderListProvider;
    private final Provider<Country> countryProvider;
    private final Provider<DistanceFormatter> distanceFormatterProvider;
    /**
     * Pairing is by type, not by name: priceProvider supplies the TimeZoneProvider, routerProvider
     * the Clock, bookingProvider the ApiTemplateFormatter and activityProvider the
     * OrderSelectionProvider.
     */
    private final Provider<TimeZoneProvider> priceProvider;
    private final Provider<Clock> routerProvider;
    private final Provider<DateFormatterApi> dateFormatterProvider;
    private final Provider<CurrencyFormatUtils> currencyFormatterProvider;
    private final Provider<StringResources> stringsProvider;
    private final Provider<ApiTemplateFormatter> bookingProvider;
    private final Provider<OrderSelectionProvider> activityProvider;

    /**
     * Stores the Providers without calling them, so building this factory does not resolve the
     * fragment or any repository.
     */
    public AvailableOrdersListPresenterFactory2(AvailableOrdersListPresenterFactory module, Provider<AvailableOrdersListFragment> fragmentProvider, Provider<AppConfigRepository> appConfigProvider, Provider<VehicleRepository> vehicleProvider, Provider<OrderListItemsRepository> orderListProvider, Provider<Country> countryProvider, Provider<DistanceFormatter> distanceFormatterProvider, Provider<TimeZoneProvider> priceProvider, Provider<Clock> routerProvider, Provider<DateFormatterApi> dateFormatterProvider, Provider<CurrencyFormatUtils> currencyFormatterProvider, Provider<StringResources> stringsProvider, Provider<ApiTemplateFormatter> bookingProvider, Provider<OrderSelectionProvider> activityProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.appConfigProvider = appConfigProvider;
        this.vehicleProvider = vehicleProvider;
        this.orderListProvider = orderListProvider;
        this.countryProvider = countryProvider;
        this.distanceFormatterProvider = distanceFormatterProvider;
        this.priceProvider = priceProvider;
        this.routerProvider = routerProvider;
        this.dateFormatterProvider = dateFormatterProvider;
        this.currencyFormatterProvider = currencyFormatterProvider;
        this.stringsProvider = stringsProvider;
        this.bookingProvider = bookingProvider;
        this.activityProvider = activityProvider;
    }

    /**
     * Passes the thirteen values to createPresenter in exactly the parameter order shown, starting
     * with the fragment and ending with the OrderSelectionProvider; a null presenter from the
     * module ends in NullPointerException rather than being returned.
     */
    public static AvailableOrdersListPresenter provideInstance(AvailableOrdersListPresenterFactory module, AvailableOrdersListFragment fragmentProvider, AppConfigRepository appConfigProvider, VehicleRepository vehicleProvider, OrderListItemsRepository orderListProvider, Country countryProvider, DistanceFormatter distanceFormatterProvider, TimeZoneProvider priceProvider, Clock routerProvider, DateFormatterApi dateFormatterProvider, CurrencyFormatUtils currencyFormatterProvider, StringResources stringsProvider, ApiTemplateFormatter bookingProvider, OrderSelectionProvider activityProvider) {
        return Preconditions.checkNotNullFromProvides(module.createPresenter(fragmentProvider, appConfigProvider, vehicleProvider, orderListProvider, countryProvider, distanceFormatterProvider, priceProvider, routerProvider, dateFormatterProvider, currencyFormatterProvider, stringsProvider, bookingProvider, activityProvider));
    }

    /**
     * Static wrapper over the constructor, with the same argument order.
     */
    public static AvailableOrdersListPresenterFactory2 create(AvailableOrdersListPresenterFactory module, Provider<AvailableOrdersListFragment> fragmentProvider, Provider<AppConfigRepository> appConfigProvider, Provider<VehicleRepository> vehicleProvider, Provider<OrderListItemsRepository> orderListProvider, Provider<Country> countryProvider, Provider<DistanceFormatter> distanceFormatterProvider, Provider<TimeZoneProvider> priceProvider, Provider<Clock> routerProvider, Provider<DateFormatterApi> dateFormatterProvider, Provider<CurrencyFormatUtils> currencyFormatterProvider, Provider<StringResources> stringsProvider, Provider<ApiTemplateFormatter> bookingProvider, Provider<OrderSelectionProvider> activityProvider) {
        return new AvailableOrdersListPresenterFactory2(module, fragmentProvider, appConfigProvider, vehicleProvider, orderListProvider, countryProvider, distanceFormatterProvider, priceProvider, routerProvider, dateFormatterProvider, currencyFormatterProvider, stringsProvider, bookingProvider, activityProvider);
    }

    @Override
    public AvailableOrdersListPresenter get() {
        // Every call resolves all thirteen Providers in field order before asking the module for a
        // presenter, so a Provider that throws stops the build before createPresenter runs.
        return provideInstance(module, fragmentProvider.get(), appConfigProvider.get(), vehicleProvider.get(), orderListProvider.get(), countryProvider.get(), distanceFormatterProvider.get(), priceProvider.get(), routerProvider.get(), dateFormatterProvider.get(), currencyFormatterProvider.get(), stringsProvider.get(), bookingProvider.get(), activityProvider.get());
    }
}

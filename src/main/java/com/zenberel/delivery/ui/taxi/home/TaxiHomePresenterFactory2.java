/*
 * Builds TaxiHomePresenter objects for Dagger by taking one value from each of ten providers and
 * handing them, with a module object, to that module's createPresenter. The constructor and create
 * only store references, so nothing is resolved until get is called, and every get call resolves
 * all ten providers again. Both get and outside callers go through the static
 * provideTaxiHomePresenter, so the same non-null check applies to every presenter returned.
 */
package com.zenberel.delivery.ui.taxi.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import navigation.AppRouter;

import courier.activity.LocationProvider;

import colors.ColorResolver;

import ru.mibetec.base.resource.strings.StringResources;
import ru.mibetec.model.courier.CourierRepository;
import ru.mibetec.model.heatmap.HeatmapProvider;
import ru.mibetec.model.order_list.OrderListItemsRepository;
import ru.mibetec.model.region.RegionProviderContract;

import javax.inject.Provider;

import com.zenberel.delivery.model.AuthorizationManager;

public final class TaxiHomePresenterFactory2 implements Factory<TaxiHomePresenter> {
  /**
   * Held as a plain instance rather than a Provider, so the same module object serves every get
   * call; its createPresenter is what actually builds the presenter.
   */
  private final TaxiHomePresenterFactory presenterModule;

  private final Provider<AuthorizationManager> modelProvider;

  private final Provider<HeatmapProvider> heatmapProvider;

  private final Provider<AppRouter> routerProvider;

  private final Provider<LocationProvider> locationProvider;

  private final Provider<RegionProviderContract> regionProvider;

  private final Provider<StringResources> stringsProvider;

  private final Provider<CourierRepository> courierProvider;

  private final Provider<OrderListItemsRepository> orderListProvider;

  /**
   * TaxiHomeViewDependencyFactory in this package is a Factory<TaxiHomePrefs>, so it is one kind
   * of provider that fits this slot.
   */
  private final Provider<TaxiHomePrefs> viewDependencyProvider;

  private final Provider<ColorResolver> colorResolverProvider;

  /**
   * Only assigns fields and asks no provider for a value, so building this factory cannot trigger
   * or fail on any dependency's creation.
   */
  public TaxiHomePresenterFactory2(TaxiHomePresenterFactory presenterModule,
      Provider<AuthorizationManager> modelProvider, Provider<HeatmapProvider> heatmapProvider,
      Provider<AppRouter> routerProvider, Provider<LocationProvider> locationProvider,
      Provider<RegionProviderContract> regionProvider,
      Provider<StringResources> stringsProvider, Provider<CourierRepository> courierProvider,
      Provider<OrderListItemsRepository> orderListProvider,
      Provider<TaxiHomePrefs> viewDependencyProvider, Provider<ColorResolver> colorResolverProvider) {
    this.presenterModule = presenterModule;
    this.modelProvider = modelProvider;
    this.heatmapProvider = heatmapProvider;
    this.routerProvider = routerProvider;
    this.locationProvider = locationProvider;
    this.regionProvider = regionProvider;
    this.stringsProvider = stringsProvider;
    this.courierProvider = courierProvider;
    this.orderListProvider = orderListProvider;
    this.viewDependencyProvider = viewDependencyProvider;
    this.colorResolverProvider = colorResolverProvider;
  }

  @Override
  public TaxiHomePresenter get() {
    // Providers are resolved left to right in createPresenter's parameter order. Because every
    // provider's get runs again on each call, whether two presenters share objects depends on how
    // each provider is scoped.
    return provideTaxiHomePresenter(presenterModule, modelProvider.get(), heatmapProvider.get(), routerProvider.get(), locationProvider.get(), regionProvider.get(), stringsProvider.get(), courierProvider.get(), orderListProvider.get(), viewDependencyProvider.get(), colorResolverProvider.get());
  }

  /**
   * Static entry point that only calls the constructor, so create and new give the same object
   * state.
   */
  public static TaxiHomePresenterFactory2 create(TaxiHomePresenterFactory presenterModule,
      Provider<AuthorizationManager> modelProvider, Provider<HeatmapProvider> heatmapProvider,
      Provider<AppRouter> routerProvider, Provider<LocationProvider> locationProvider,
      Provider<RegionProviderContract> regionProvider,
      Provider<StringResources> stringsProvider, Provider<CourierRepository> courierProvider,
      Provider<OrderListItemsRepository> orderListProvider,
      Provider<TaxiHomePrefs> viewDependencyProvider, Provider<ColorResolver> colorResolverProvider) {
    return new TaxiHomePresenterFactory2(presenterModule, modelProvider, heatmapProvider, routerProvider, locationProvider, regionProvider, stringsProvider, courierProvider, orderListProvider, viewDependencyProvider, colorResolverProvider);
  }

  /**
   * Takes values that are already built, so callers that have the dependencies in hand skip the
   * providers. Arguments reach createPresenter in the same order, and its result passes through
   * Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static TaxiHomePresenter provideTaxiHomePresenter(TaxiHomePresenterFactory presenterModule,
      AuthorizationManager authorizationManager, HeatmapProvider heatmapProvider, AppRouter router,
      LocationProvider locationProvider, RegionProviderContract regionProvider,
      StringResources strings, CourierRepository courierRepository,
      OrderListItemsRepository orderListItemsProvider, TaxiHomePrefs prefs,
      ColorResolver colorResolver) {
    return Preconditions.checkNotNullFromProvides(presenterModule.createPresenter(authorizationManager, heatmapProvider, router, locationProvider, regionProvider, strings, courierRepository, orderListItemsProvider, prefs, colorResolver));
  }
}

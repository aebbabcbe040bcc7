/*
 * Builds an AvailableOrdersMapPresenter for Dagger by handing thirteen inputs, the module plus
 * twelve providers, to the module's createPresenter. The constructor and create only store these
 * inputs, and nothing is resolved until get() runs. Each get() call asks every provider for a
 * value once and routes the values through the static providePresenter, which holds the null check
 * so both paths share it. Whether repeated calls yield one presenter or many depends on the module
 * and providers, not on this class.
 */
package com.zenberel.delivery.ui.orders.available.map;

import com.zenberel.delivery.model.AuthorizationManager;
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;

import colors.ColorResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.model.country.CountryProvider;
import ru.mibetec.base.resource.strings.StringResources;
import ru.mibetec.model.heatmap.HeatmapProvider;
import ru.mibetec.model.order.OrderRepository;
import ru.mibetec.model.order_batch.OrderBatchRepository;
import ru.mibetec.model.order_list.OrderListItemsRepository;
import ru.mibetec.model.region.RegionProviderContract;

public final class AvailableOrdersMapPresenterFactory implements Factory<AvailableOrdersMapPresenter> {
  /**
   * Held directly rather than through a provider, since it is the object whose createPresenter
   * does the building.
   */
  private final AvailableOrdersMapPresenterProvider module;

  /**
   * Supplies the fragment that becomes createPresenter's first argument.
   */
  private final javax.inject.Provider<AvailableOrdersMapFragment> fragmentProvider;

  private final javax.inject.Provider<OrderListItemsRepository> orderListProvider;

  private final javax.inject.Provider<OrderRepository> orderProvider;

  private final javax.inject.Provider<OrderBatchRepository> orderBatchProvider;

  private final javax.inject.Provider<RegionProviderContract> regionProvider;

  private final javax.inject.Provider<StringResources> stringsProvider;

  private final javax.inject.Provider<HeatmapProvider> heatmapProvider;

  private final javax.inject.Provider<CountryProvider> countryProvider;

  private final javax.inject.Provider<ProfileSettingsProvider> profileSettingsProvider;

  /**
   * Despite the name, this supplies the AuthorizationManager that is passed on as the
   * courierProvider argument.
   */
  private final javax.inject.Provider<AuthorizationManager> courierProvider;

  /**
   * Supplies AvailableOrdersMapPrefs, the same type MapContextFactory provides through
   * createPrefs.
   */
  private final javax.inject.Provider<AvailableOrdersMapPrefs> mapCacheProvider;

  /**
   * Supplies a ColorResolver, not events, and it fills the last createPresenter argument.
   */
  private final javax.inject.Provider<ColorResolver> eventsProvider;

  public AvailableOrdersMapPresenterFactory(AvailableOrdersMapPresenterProvider module,
      javax.inject.Provider<AvailableOrdersMapFragment> fragmentProvider,
      javax.inject.Provider<OrderListItemsRepository> orderListProvider,
      javax.inject.Provider<OrderRepository> orderProvider,
      javax.inject.Provider<OrderBatchRepository> orderBatchProvider,
      javax.inject.Provider<RegionProviderContract> regionProvider,
      javax.inject.Provider<StringResources> stringsProvider,
      javax.inject.Provider<HeatmapProvider> heatmapProvider,
      javax.inject.Provider<CountryProvider> countryProvider,
      javax.inject.Provider<ProfileSettingsProvider> profileSettingsProvider,
      javax.inject.Provider<AuthorizationManager> courierProvider,
      javax.inject.Provider<AvailableOrdersMapPrefs> mapCacheProvider,
      javax.inject.Provider<ColorResolver> eventsProvider) {
    // Only stores references: no provider is called and nothing is null-checked here, so a null
    // provider only shows up later, when get() dereferences it.
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.orderListProvider = orderListProvider;
    this.orderProvider = orderProvider;
    this.orderBatchProvider = orderBatchProvider;
    this.regionProvider = regionProvider;
    this.stringsProvider = stringsProvider;
    this.heatmapProvider = heatmapProvider;
    this.countryProvider = countryProvider;
    this.profileSettingsProvider = profileSettingsProvider;
    this.courierProvider = courierProvider;
    this.mapCacheProvider = mapCacheProvider;
    this.eventsProvider = eventsProvider;
  }

  public static AvailableOrdersMapPresenterFactory create(AvailableOrdersMapPresenterProvider module,
      javax.inject.Provider<AvailableOrdersMapFragment> fragmentProvider,
      javax.inject.Provider<OrderListItemsRepository> orderListProvider,
      javax.inject.Provider<OrderRepository> orderProvider,
      javax.inject.Provider<OrderBatchRepository> orderBatchProvider,
      javax.inject.Provider<RegionProviderContract> regionProvider,
      javax.inject.Provider<StringResources> stringsProvider,
      javax.inject.Provider<HeatmapProvider> heatmapProvider,
      javax.inject.Provider<CountryProvider> countryProvider,
      javax.inject.Provider<ProfileSettingsProvider> profileSettingsProvider,
      javax.inject.Provider<AuthorizationManager> courierProvider,
      javax.inject.Provider<AvailableOrdersMapPrefs> mapCacheProvider,
      javax.inject.Provider<ColorResolver> eventsProvider) {
    // Gives the same result as calling the constructor, and the arguments keep the constructor's
    // order.
    return new AvailableOrdersMapPresenterFactory(module, fragmentProvider, orderListProvider, orderProvider, orderBatchProvider, regionProvider, stringsProvider, heatmapProvider, countryProvider, profileSettingsProvider, courierProvider, mapCacheProvider, eventsProvider);
  }

  /**
   * Static entry point for callers that already hold every dependency. The argument order mirrors
   * module.createPresenter, which receives each value unchanged, wrapped in the Preconditions.checkNotNullFromProvides
   * call.
   */
  public static AvailableOrdersMapPresenter providePresenter(
      AvailableOrdersMapPresenterProvider module, AvailableOrdersMapFragment fragment,
      OrderListItemsRepository orderListProvider, OrderRepository orderProvider,
      OrderBatchRepository orderBatchProvider, RegionProviderContract regionProvider,
      StringResources stringsProvider, HeatmapProvider heatmapProvider,
      CountryProvider countryProvider, ProfileSettingsProvider profileSettingsProvider,
      AuthorizationManager courierProvider, AvailableOrdersMapPrefs mapCache, ColorResolver events) {
    // If createPresenter returns null, checkNotNullFromProvides throws a NullPointerException
    // instead of letting null reach the injection site; otherwise the presenter is returned
    // unchanged.
    return Preconditions.checkNotNullFromProvides(module.createPresenter(fragment, orderListProvider, orderProvider, orderBatchProvider, regionProvider, stringsProvider, heatmapProvider, countryProvider, profileSettingsProvider, courierProvider, mapCache, events));
  }

  @Override
  public AvailableOrdersMapPresenter get() {
    // Providers are queried left to right in argument order, fragmentProvider first and
    // eventsProvider last, each exactly once per get() call, so any provider that creates new
    // objects does so on every call.
    return providePresenter(module, fragmentProvider.get(), orderListProvider.get(), orderProvider.get(), orderBatchProvider.get(), regionProvider.get(), stringsProvider.get(), heatmapProvider.get(), countryProvider.get(), profileSettingsProvider.get(), courierProvider.get(), mapCacheProvider.get(), eventsProvider.get());
  }
}

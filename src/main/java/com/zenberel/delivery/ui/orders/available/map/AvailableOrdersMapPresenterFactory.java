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

/**
 * Holds one module and twelve providers. The constructor only stores them, so no dependency is
 * resolved until get() runs.
 */
public final class AvailableOrdersMapPresenterFactory implements Factory<AvailableOrdersMapPresenter> {
  private final AvailableOrdersMapPresenterProvider module;

  private final xk.a_2<AvailableOrdersMapFragment> fragmentProvider;

  private final xk.a_2<OrderListItemsRepository> orderListProvider;

  private final xk.a_2<OrderRepository> orderProvider;

  private final xk.a_2<OrderBatchRepository> orderBatchProvider;

  private final xk.a_2<RegionProviderContract> regionProvider;

  private final xk.a_2<StringResources> stringsProvider;

  private final xk.a_2<HeatmapProvider> heatmapProvider;

  private final xk.a_2<CountryProvider> countryProvider;

  private final xk.a_2<ProfileSettingsProvider> profileSettingsProvider;

  /**
   * Supplies the AuthorizationManager that is passed on under the name courierProvider.
   */
  private final xk.a_2<AuthorizationManager> courierProvider;

  private final xk.a_2<AvailableOrdersMapPrefs> mapCacheProvider;

  /**
   * Supplies the ColorResolver that providePresenter receives as events.
   */
  private final xk.a_2<ColorResolver> eventsProvider;

  /**
   * All thirteen arguments are kept as given. None is checked for null here.
   */
  public AvailableOrdersMapPresenterFactory(AvailableOrdersMapPresenterProvider module,
      xk.a_2<AvailableOrdersMapFragment> fragmentProvider,
      xk.a_2<OrderListItemsRepository> orderListProvider,
      xk.a_2<OrderRepository> orderProvider,
      xk.a_2<OrderBatchRepository> orderBatchProvider,
      xk.a_2<RegionProviderContract> regionProvider,
      xk.a_2<StringResources> stringsProvider,
      xk.a_2<HeatmapProvider> heatmapProvider,
      xk.a_2<CountryProvider> countryProvider,
      xk.a_2<ProfileSettingsProvider> profileSettingsProvider,
      xk.a_2<AuthorizationManager> courierProvider,
      xk.a_2<AvailableOrdersMapPrefs> mapCacheProvider,
      xk.a_2<ColorResolver> eventsProvider) {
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

  /**
   * Passes everything through unchanged. The parameter order must match the constructor's.
   */
  public static AvailableOrdersMapPresenterFactory create(AvailableOrdersMapPresenterProvider module,
      xk.a_2<AvailableOrdersMapFragment> fragmentProvider,
      xk.a_2<OrderListItemsRepository> orderListProvider,
      xk.a_2<OrderRepository> orderProvider,
      xk.a_2<OrderBatchRepository> orderBatchProvider,
      xk.a_2<RegionProviderContract> regionProvider,
      xk.a_2<StringResources> stringsProvider,
      xk.a_2<HeatmapProvider> heatmapProvider,
      xk.a_2<CountryProvider> countryProvider,
      xk.a_2<ProfileSettingsProvider> profileSettingsProvider,
      xk.a_2<AuthorizationManager> courierProvider,
      xk.a_2<AvailableOrdersMapPrefs> mapCacheProvider,
      xk.a_2<ColorResolver> eventsProvider) {
    return new AvailableOrdersMapPresenterFactory(module, fragmentProvider, orderListProvider, orderProvider, orderBatchProvider, regionProvider, stringsProvider, heatmapProvider, countryProvider, profileSettingsProvider, courierProvider, mapCacheProvider, eventsProvider);
  }

  /**
   * Static entry point for callers that already hold every dependency. The argument order mirrors
   * module.createPresenter, which receives each value unchanged, wrapped in the Preconditions.e
   * call.
   */
  public static AvailableOrdersMapPresenter providePresenter(
      AvailableOrdersMapPresenterProvider module, AvailableOrdersMapFragment fragment,
      OrderListItemsRepository orderListProvider, OrderRepository orderProvider,
      OrderBatchRepository orderBatchProvider, RegionProviderContract regionProvider,
      StringResources stringsProvider, HeatmapProvider heatmapProvider,
      CountryProvider countryProvider, ProfileSettingsProvider profileSettingsProvider,
      AuthorizationManager courierProvider, AvailableOrdersMapPrefs mapCache, ColorResolver events) {
    return Preconditions.e(module.createPresenter(fragment, orderListProvider, orderProvider, orderBatchProvider, regionProvider, stringsProvider, heatmapProvider, countryProvider, profileSettingsProvider, courierProvider, mapCache, events));
  }

  @Override
  public AvailableOrdersMapPresenter get() {
    // Each call resolves all twelve providers left to right, fragment first and colors last, and
    // builds a new presenter. Nothing is reused between calls. Adding a dependency means adding a
    // field plus a constructor and create parameter, and putting an argument here in the matching
    // position.
    return providePresenter(module, fragmentProvider.get(), orderListProvider.get(), orderProvider.get(), orderBatchProvider.get(), regionProvider.get(), stringsProvider.get(), heatmapProvider.get(), countryProvider.get(), profileSettingsProvider.get(), courierProvider.get(), mapCacheProvider.get(), eventsProvider.get());
  }
}

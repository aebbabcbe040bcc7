/*
 * Builds a RegionListPresenter by pulling the fragment, country provider, region provider, order
 * list repository and strings from their providers and handing them to the module's
 * createPresenter. The constructor and create only store the providers, so no dependency is
 * fetched until get runs. Each get call asks every provider again, so whether the same objects
 * come back depends on how those providers are scoped.
 */
package com.zenberel.delivery.ui.region;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.model.country.CountryProvider;
import ru.mibetec.base.resource.strings.StringResources;
import ru.mibetec.model.order_list.OrderListItemsRepository;
import ru.mibetec.model.region.RegionProviderContract;

import javax.inject.Provider;

public final class RegionListPresenterFactory implements Factory<RegionListPresenter> {
  private final RegionPresenterFactory module;

  private final Provider<RegionListFragment> fragmentProvider;

  private final Provider<CountryProvider> countryProvider;

  private final Provider<RegionProviderContract> regionProvider;

  private final Provider<OrderListItemsRepository> orderListProvider;

  private final Provider<StringResources> stringsProvider;

  public RegionListPresenterFactory(RegionPresenterFactory module,
      Provider<RegionListFragment> fragmentProvider,
      Provider<CountryProvider> countryProvider,
      Provider<RegionProviderContract> regionProvider,
      Provider<OrderListItemsRepository> orderListProvider,
      Provider<StringResources> stringsProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.countryProvider = countryProvider;
    this.regionProvider = regionProvider;
    this.orderListProvider = orderListProvider;
    this.stringsProvider = stringsProvider;
  }

  public static RegionListPresenterFactory create(RegionPresenterFactory module,
      Provider<RegionListFragment> fragmentProvider,
      Provider<CountryProvider> countryProvider,
      Provider<RegionProviderContract> regionProvider,
      Provider<OrderListItemsRepository> orderListProvider,
      Provider<StringResources> stringsProvider) {
    return new RegionListPresenterFactory(module, fragmentProvider, countryProvider, regionProvider, orderListProvider, stringsProvider);
  }

  /**
   * Static so callers that already hold the dependencies can skip the provider wrappers;
   * checkNotNullFromProvides throws a NullPointerException if createPresenter returns null, so a
   * null presenter never reaches the caller.
   */
  public static RegionListPresenter provideRegionListPresenter(RegionPresenterFactory module,
      RegionListFragment fragment,
      CountryProvider country,
      RegionProviderContract region,
      OrderListItemsRepository orderList,
      StringResources strings) {
    return Preconditions.checkNotNullFromProvides(module.createPresenter(fragment, country, region, orderList, strings));
  }

  @Override
  public RegionListPresenter get() {
    // Providers are resolved in constructor-parameter order: fragment first, then country, region,
    // order list and strings.
    return provideRegionListPresenter(module, fragmentProvider.get(), countryProvider.get(), regionProvider.get(), orderListProvider.get(), stringsProvider.get());
  }
}

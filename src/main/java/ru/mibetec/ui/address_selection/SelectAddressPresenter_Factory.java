/*
 * Supplies SelectAddressPresenter instances to Dagger. An instance holds a
 * SelectAddressPresenterFactory module and five providers. get pulls one value from each provider
 * and passes them to the static providePresenter, which delegates to module.createPresenter and
 * rejects a null result. create is a static alternative to calling the constructor.
 */
package ru.mibetec.ui.address_selection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.resource.strings.StringResources;
import ru.mibetec.model.geocoder.GeocoderContract;
import ru.mibetec.model.region.RegionProviderContract;
import ru.mibetec.model.suggestions.AddressSuggestionsSource;

import javax.inject.Provider;

public final class SelectAddressPresenter_Factory implements Factory<SelectAddressPresenter> {
  /**
   * This is the object whose createPresenter builds the presenter. It is held directly rather than
   * behind a Provider.
   */
  private final SelectAddressPresenterFactory module;

  private final Provider<SelectAddressFragment> fragmentProvider;

  private final Provider<StringResources> stringsProvider;

  private final Provider<AddressSuggestionsSource> suggestionsProvider;

  private final Provider<GeocoderContract> geocoderProvider;

  private final Provider<RegionProviderContract> regionProvider;

  /**
   * The constructor only stores the providers, so no dependency is resolved until get runs.
   */
  public SelectAddressPresenter_Factory(SelectAddressPresenterFactory module,
      Provider<SelectAddressFragment> fragmentProvider,
      Provider<StringResources> stringsProvider,
      Provider<AddressSuggestionsSource> suggestionsProvider,
      Provider<GeocoderContract> geocoderProvider,
      Provider<RegionProviderContract> regionProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.stringsProvider = stringsProvider;
    this.suggestionsProvider = suggestionsProvider;
    this.geocoderProvider = geocoderProvider;
    this.regionProvider = regionProvider;
  }

  public static SelectAddressPresenter_Factory create(SelectAddressPresenterFactory module,
      Provider<SelectAddressFragment> fragmentProvider,
      Provider<StringResources> stringsProvider,
      Provider<AddressSuggestionsSource> suggestionsProvider,
      Provider<GeocoderContract> geocoderProvider,
      Provider<RegionProviderContract> regionProvider) {
    return new SelectAddressPresenter_Factory(module, fragmentProvider, stringsProvider, suggestionsProvider, geocoderProvider, regionProvider);
  }

  /**
   * This is static so it can be called with already-resolved dependencies, without going through a
   * factory instance.
   */
  public static SelectAddressPresenter providePresenter(SelectAddressPresenterFactory module,
      SelectAddressFragment fragment, StringResources strings,
      AddressSuggestionsSource suggestionsSource, GeocoderContract geocoder,
      RegionProviderContract regionProvider) {
    // checkNotNullFromProvides throws a NullPointerException when createPresenter returns null, so
    // a null never reaches the injection site.
    return Preconditions.checkNotNullFromProvides(module.createPresenter(fragment, strings, suggestionsSource, geocoder, regionProvider));
  }

  @Override
  public SelectAddressPresenter get() {
    // Every provider is queried on each call, so whether get returns a fresh presenter depends on
    // those providers and on createPresenter.
    return providePresenter(module, fragmentProvider.get(), stringsProvider.get(), suggestionsProvider.get(), geocoderProvider.get(), regionProvider.get());
  }
}

/*
 * Supplies a SelectCountryListPresenter to Dagger from the list fragment, an AppRouter and a
 * CountryProvider. The instance form stores the module and three providers at construction and
 * resolves the providers only in get. provideSelectCountryListPresenter performs the same step for
 * values already in hand, and create only wraps the constructor.
 */
package com.zenberel.delivery.ui.country.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import navigation.AppRouter;

import ru.mibetec.base.model.country.CountryProvider;

/**
 * Dagger factory for the country list presenter. countryListProvider supplies the AppRouter and
 * countryProvider the CountryProvider. createPresenter takes them in that order, after the
 * fragment.
 */
public final class SelectCountryListPresenterFactory2 implements
    Factory<SelectCountryListPresenter> {
  private final SelectCountryListPresenterFactory module;

  private final javax.inject.Provider<SelectCountryListFragment> fragmentProvider;

  private final javax.inject.Provider<AppRouter> countryListProvider;

  private final javax.inject.Provider<CountryProvider> countryProvider;

  public SelectCountryListPresenterFactory2(SelectCountryListPresenterFactory module,
      javax.inject.Provider<SelectCountryListFragment> fragmentProvider,
      javax.inject.Provider<AppRouter> countryListProvider, javax.inject.Provider<CountryProvider> countryProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.countryListProvider = countryListProvider;
    this.countryProvider = countryProvider;
  }

  public static SelectCountryListPresenter provideSelectCountryListPresenter(
      SelectCountryListPresenterFactory module, SelectCountryListFragment fragment,
      AppRouter countryList, CountryProvider country) {
    // A null from createPresenter makes checkNotNullFromProvides throw a NullPointerException, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(module.createPresenter(fragment, countryList, country));
  }

  public static SelectCountryListPresenterFactory2 create(
      SelectCountryListPresenterFactory module,
      javax.inject.Provider<SelectCountryListFragment> fragmentProvider,
      javax.inject.Provider<AppRouter> countryListProvider, javax.inject.Provider<CountryProvider> countryProvider) {
    return new SelectCountryListPresenterFactory2(module, fragmentProvider, countryListProvider,
        countryProvider);
  }

  @Override
  public SelectCountryListPresenter get() {
    // Resolves the three providers in argument order on each call and calls the module every time;
    // no presenter is kept between calls.
    return provideSelectCountryListPresenter(module, fragmentProvider.get(), countryListProvider.get(),
        countryProvider.get());
  }
}

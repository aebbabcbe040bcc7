/*
 * Supplies a SelectCountryRootPresenter to Dagger from the root fragment, an AppRouter, a
 * SelectCountryScreenFactory and a CountryProvider, built by
 * SelectCountryRootPresenterProvider.createPresenter. Providers are held from construction and
 * resolved only when get runs. The static provideSelectCountryRootPresenter does the same step
 * with values already resolved, and create wraps the constructor with no checks of its own.
 */
package com.zenberel.delivery.ui.country.root;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import navigation.AppRouter;

import ru.mibetec.base.model.country.CountryProvider;

/**
 * Dagger factory for the root country presenter, built through SelectCountryRootPresenterProvider.
 * routerProvider supplies the AppRouter and countryListProvider the CountryProvider.
 * createPresenter receives them as its second and fourth arguments.
 */
public final class SelectCountryRootPresenterFactory implements
    Factory<SelectCountryRootPresenter> {
  private final SelectCountryRootPresenterProvider module;

  private final javax.inject.Provider<SelectCountryRootFragment> fragmentProvider;

  private final javax.inject.Provider<AppRouter> routerProvider;

  /**
   * Supplies the SelectCountryScreenFactory, passed to createPresenter third, between the router
   * and the country provider.
   */
  private final javax.inject.Provider<SelectCountryScreenFactory> screenFactoryProvider;

  private final javax.inject.Provider<CountryProvider> countryListProvider;

  public SelectCountryRootPresenterFactory(SelectCountryRootPresenterProvider module,
      javax.inject.Provider<SelectCountryRootFragment> fragmentProvider,
      javax.inject.Provider<AppRouter> routerProvider,
      javax.inject.Provider<SelectCountryScreenFactory> screenFactoryProvider,
      javax.inject.Provider<CountryProvider> countryListProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.routerProvider = routerProvider;
    this.screenFactoryProvider = screenFactoryProvider;
    this.countryListProvider = countryListProvider;
  }

  public static SelectCountryRootPresenter provideSelectCountryRootPresenter(
      SelectCountryRootPresenterProvider module, SelectCountryRootFragment fragment,
      AppRouter router, SelectCountryScreenFactory screenFactory, CountryProvider countryList) {
    // checkNotNullFromProvides returns the presenter unchanged, or throws a NullPointerException
    // when createPresenter returns null.
    return Preconditions.checkNotNullFromProvides(module.createPresenter(fragment, router, screenFactory, countryList));
  }

  public static SelectCountryRootPresenterFactory create(
      SelectCountryRootPresenterProvider module,
      javax.inject.Provider<SelectCountryRootFragment> fragmentProvider,
      javax.inject.Provider<AppRouter> routerProvider, javax.inject.Provider<SelectCountryScreenFactory> screenFactoryProvider,
      javax.inject.Provider<CountryProvider> countryListProvider) {
    return new SelectCountryRootPresenterFactory(module, fragmentProvider, routerProvider,
        screenFactoryProvider, countryListProvider);
  }

  @Override
  public SelectCountryRootPresenter get() {
    // All four providers are resolved again, in argument order, each time get is called; this
    // class stores no presenter.
    return provideSelectCountryRootPresenter(module, fragmentProvider.get(), routerProvider.get(),
        screenFactoryProvider.get(), countryListProvider.get());
  }
}

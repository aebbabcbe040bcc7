/*
 * Supplies a SelectCountryFlowPresenter to Dagger from the flow fragment and a
 * CountryFlowScreenFactory, which are handed to the module's createPresenter in that order. get
 * resolves both providers on each call, while the static form takes them already resolved. A null
 * result from the module is rejected with a NullPointerException.
 */
package com.zenberel.delivery.ui.country;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SelectCountryFlowPresenterFactory2 implements Factory<SelectCountryFlowPresenter> {
  private final SelectCountryFlowPresenterFactory module;

  private final javax.inject.Provider<SelectCountryFlowFragment> fragmentProvider;

  /**
   * Supplies the CountryFlowScreenFactory, which reaches createPresenter as its router argument.
   */
  private final javax.inject.Provider<CountryFlowScreenFactory> routerProvider;

  public SelectCountryFlowPresenterFactory2(SelectCountryFlowPresenterFactory module,
      javax.inject.Provider<SelectCountryFlowFragment> fragmentProvider,
      javax.inject.Provider<CountryFlowScreenFactory> routerProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.routerProvider = routerProvider;
  }

  public static SelectCountryFlowPresenter provideSelectCountryFlowPresenter(
      SelectCountryFlowPresenterFactory module, SelectCountryFlowFragment fragment,
      CountryFlowScreenFactory router) {
    return Preconditions.checkNotNullFromProvides(module.createPresenter(fragment, router));
  }

  public static SelectCountryFlowPresenterFactory2 create(SelectCountryFlowPresenterFactory module,
      javax.inject.Provider<SelectCountryFlowFragment> fragmentProvider,
      javax.inject.Provider<CountryFlowScreenFactory> routerProvider) {
    return new SelectCountryFlowPresenterFactory2(module, fragmentProvider, routerProvider);
  }

  @Override
  public SelectCountryFlowPresenter get() {
    // The fragment is resolved before the screen factory on every call, and the module is called
    // anew each time.
    return provideSelectCountryFlowPresenter(module, fragmentProvider.get(), routerProvider.get());
  }
}

/*
 * Dagger factory that makes a TaxiAutoAssignPresenter from a CourierRepository, an AppRouter and
 * StringResources. get fetches each of these from its provider and hands them, with the module, to
 * createPresenter. No fragment or other view instance is passed in.
 */
package com.zenberel.delivery.ui.taxi.autoassign;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import navigation.AppRouter;

import ru.mibetec.base.resource.strings.StringResources;
import ru.mibetec.model.courier.CourierRepository;

import javax.inject.Provider;

public final class TaxiAutoAssignPresenterFactory2 implements Factory<TaxiAutoAssignPresenter> {
  private final TaxiAutoAssignPresenterFactory module;

  private final Provider<CourierRepository> courierProvider;

  /**
   * Supplies the AppRouter, passed to createPresenter as the settings argument.
   */
  private final Provider<AppRouter> settingsProvider;

  private final Provider<StringResources> stringsProvider;

  public TaxiAutoAssignPresenterFactory2(TaxiAutoAssignPresenterFactory module,
      Provider<CourierRepository> courierProvider, Provider<AppRouter> settingsProvider,
      Provider<StringResources> stringsProvider) {
    this.module = module;
    this.courierProvider = courierProvider;
    this.settingsProvider = settingsProvider;
    this.stringsProvider = stringsProvider;
  }

  public static TaxiAutoAssignPresenterFactory2 create(TaxiAutoAssignPresenterFactory module,
      Provider<CourierRepository> courierProvider, Provider<AppRouter> settingsProvider,
      Provider<StringResources> stringsProvider) {
    return new TaxiAutoAssignPresenterFactory2(module, courierProvider, settingsProvider, stringsProvider);
  }

  public static TaxiAutoAssignPresenter provideTaxiAutoAssignPresenter(
      TaxiAutoAssignPresenterFactory module, CourierRepository courier, AppRouter settings,
      StringResources strings) {
    // checkNotNullFromProvides throws a NullPointerException if createPresenter returns null, so
    // callers of both this method and get never receive a null presenter.
    return Preconditions.checkNotNullFromProvides(module.createPresenter(courier, settings, strings));
  }

  @Override
  public TaxiAutoAssignPresenter get() {
    // Providers are read again on every call.
    return provideTaxiAutoAssignPresenter(module, courierProvider.get(), settingsProvider.get(), stringsProvider.get());
  }
}

package com.zenberel.delivery.ui.taxi.autoassign;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import navigation.AppRouter;

import ru.mibetec.base.resource.strings.StringResources;
import ru.mibetec.model.courier.CourierRepository;

import xk.a_2;

/**
 * Keeps providers, not instances. Nothing is resolved until get() is called.
 */
public final class TaxiAutoAssignPresenterFactory2 implements Factory<TaxiAutoAssignPresenter> {
  private final TaxiAutoAssignPresenterFactory module;

  private final a_2<CourierRepository> courierProvider;

  private final a_2<AppRouter> settingsProvider;

  private final a_2<StringResources> stringsProvider;

  public TaxiAutoAssignPresenterFactory2(TaxiAutoAssignPresenterFactory module,
      a_2<CourierRepository> courierProvider, a_2<AppRouter> settingsProvider,
      a_2<StringResources> stringsProvider) {
    this.module = module;
    this.courierProvider = courierProvider;
    this.settingsProvider = settingsProvider;
    this.stringsProvider = stringsProvider;
  }

  public static TaxiAutoAssignPresenterFactory2 create(TaxiAutoAssignPresenterFactory module,
      a_2<CourierRepository> courierProvider, a_2<AppRouter> settingsProvider,
      a_2<StringResources> stringsProvider) {
    return new TaxiAutoAssignPresenterFactory2(module, courierProvider, settingsProvider, stringsProvider);
  }

  public static TaxiAutoAssignPresenter provideTaxiAutoAssignPresenter(
      TaxiAutoAssignPresenterFactory module, CourierRepository courier, AppRouter settings,
      StringResources strings) {
    // Building the presenter is left to the module. This method only forwards the three arguments
    // in order.
    return Preconditions.e(module.createPresenter(courier, settings, strings));
  }

  @Override
  public TaxiAutoAssignPresenter get() {
    // Queries every provider on each call and keeps no presenter between calls.
    return provideTaxiAutoAssignPresenter(module, courierProvider.get(), settingsProvider.get(), stringsProvider.get());
  }
}

/*
 * Builds TimeslotsCalendarPresenter instances for Dagger. The held module and ten providers feed
 * the static provideTimeslotsCalendarPresenter, which passes the resolved values to the module's
 * createPresenter in a fixed order. The constructor and create only store references. Every get()
 * queries all ten providers again and caches nothing, so whether presenters or dependencies are
 * shared is decided by the providers and createPresenter.
 */
package com.zenberel.delivery.ui.timeslots.calendar;

import time.Clock;

import com.zenberel.delivery.model.AuthorizationManager;
import com.zenberel.delivery.model.contract.ContractProvider;
import com.zenberel.delivery.model.timeslots.TimeslotsContract;
import com.zenberel.delivery.model.timeslots.calendar.TimeSlotCalendarProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.model.country.CountryProvider;
import ru.mibetec.base.resource.strings.StringResources;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.region.RegionProviderContract;

public final class TimeslotsCalendarPresenterFactory2 implements Factory<TimeslotsCalendarPresenter> {
  /**
   * Kept as a plain reference, so every get() calls createPresenter on this one module.
   */
  private final TimeslotsCalendarPresenterFactory module;

  private final Provider<TimeslotsContract> timeslotsProvider;

  private final Provider<ContractProvider> contractProvider;

  private final Provider<CountryProvider> countryProvider;

  private final Provider<CurrencyFormatUtils> currencyFormatProvider;

  private final Provider<StringResources> resourcesProvider;

  /**
   * Supplies the AuthorizationManager, passed to createPresenter as its sixth argument, after
   * strings and before the region provider.
   */
  private final Provider<AuthorizationManager> orderProvider;

  private final Provider<RegionProviderContract> regionProvider;

  private final Provider<TimeSlotCalendarProvider> calendarProvider;

  private final Provider<AppConfigRepository> appConfigProvider;

  /**
   * Supplies the Clock, the last of the ten values handed to createPresenter.
   */
  private final Provider<Clock> commandProvider;

  /**
   * No validation happens here: a null provider is stored as-is and only fails when get() calls
   * it.
   */
  public TimeslotsCalendarPresenterFactory2(TimeslotsCalendarPresenterFactory module,
      Provider<TimeslotsContract> timeslotsProvider,
      Provider<ContractProvider> contractProvider,
      Provider<CountryProvider> countryProvider,
      Provider<CurrencyFormatUtils> currencyFormatProvider,
      Provider<StringResources> resourcesProvider,
      Provider<AuthorizationManager> orderProvider,
      Provider<RegionProviderContract> regionProvider,
      Provider<TimeSlotCalendarProvider> calendarProvider,
      Provider<AppConfigRepository> appConfigProvider, Provider<Clock> commandProvider) {
    this.module = module;
    this.timeslotsProvider = timeslotsProvider;
    this.contractProvider = contractProvider;
    this.countryProvider = countryProvider;
    this.currencyFormatProvider = currencyFormatProvider;
    this.resourcesProvider = resourcesProvider;
    this.orderProvider = orderProvider;
    this.regionProvider = regionProvider;
    this.calendarProvider = calendarProvider;
    this.appConfigProvider = appConfigProvider;
    this.commandProvider = commandProvider;
  }

  /**
   * Static entry equivalent to the constructor, taking the same eleven arguments in the same
   * order.
   */
  public static TimeslotsCalendarPresenterFactory2 create(
      TimeslotsCalendarPresenterFactory module,
      Provider<TimeslotsContract> timeslotsProvider,
      Provider<ContractProvider> contractProvider, Provider<CountryProvider> countryProvider,
      Provider<CurrencyFormatUtils> currencyFormatProvider,
      Provider<StringResources> resourcesProvider,
      Provider<AuthorizationManager> orderProvider,
      Provider<RegionProviderContract> regionProvider,
      Provider<TimeSlotCalendarProvider> calendarProvider,
      Provider<AppConfigRepository> appConfigProvider, Provider<Clock> commandProvider) {
    return new TimeslotsCalendarPresenterFactory2(module, timeslotsProvider, contractProvider, countryProvider, currencyFormatProvider, resourcesProvider, orderProvider, regionProvider, calendarProvider, appConfigProvider, commandProvider);
  }
  
  /**
   * Static, so the presenter can be built from ready values without a factory instance. The
   * createPresenter result goes through Preconditions.checkNotNullFromProvides.
   */
  public static TimeslotsCalendarPresenter provideTimeslotsCalendarPresenter(
      TimeslotsCalendarPresenterFactory instance, TimeslotsContract timeslotsProvider,
      ContractProvider contractProvider, CountryProvider countryProvider,
      CurrencyFormatUtils currencyFormatUtils, StringResources strings,
      AuthorizationManager orderProvider, RegionProviderContract regionProvider,
      TimeSlotCalendarProvider calendarProvider, AppConfigRepository appConfigProvider,
      Clock commandProvider) {
    // A null return from createPresenter makes the check throw, so callers of this method and of
    // get() never receive a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.createPresenter(timeslotsProvider, contractProvider, countryProvider, currencyFormatUtils, strings, orderProvider, regionProvider, calendarProvider, appConfigProvider, commandProvider));
  }

  @Override
  public TimeslotsCalendarPresenter get() {
    // Example: with a module whose createPresenter returns P, get() calls the ten providers in
    // order from timeslots to clock and then returns P. If a provider throws, the call ends before
    // createPresenter runs, and providers later in the list are not called.
    return provideTimeslotsCalendarPresenter(module, timeslotsProvider.get(), contractProvider.get(), countryProvider.get(), currencyFormatProvider.get(), resourcesProvider.get(), orderProvider.get(), regionProvider.get(), calendarProvider.get(), appConfigProvider.get(), commandProvider.get());
  }

}

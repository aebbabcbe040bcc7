/*
 * Builds TimeslotBookingPresenter instances for Dagger from the held module and seven providers,
 * one of which supplies the TimeslotBookingFragment itself. get() resolves every provider again on
 * each call and routes the values through the static provideTimeslotBookingPresenter into the
 * module's createPresenter. No result is cached here, so reuse depends on createPresenter and the
 * providers.
 */
package com.zenberel.delivery.ui.timeslots.booking;

import abtest.AbTestingProvider;

import com.zenberel.delivery.model.onboarding.OnboardingRepository;
import com.zenberel.delivery.model.timeslots.TimeslotsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.formatter.date.DateFormatterApi;
import ru.mibetec.base.resource.strings.StringResources;

public final class TimeslotBookingPresenterFactory2 implements Factory<TimeslotBookingPresenter> {
  /**
   * Held directly, so every get() calls createPresenter on this one module instance.
   */
  private final TimeslotBookingPresenterFactory module;

  /**
   * The fragment is obtained like any other dependency, through its provider at each get(), not
   * stored once at construction.
   */
  private final Provider<TimeslotBookingFragment> fragmentProvider;

  private final Provider<TimeslotsContract> timeslotsProvider;

  private final Provider<CurrencyFormatUtils> currencyFormatProvider;

  private final Provider<DateFormatterApi> dateFormatProvider;

  /**
   * Supplies the AbTestingProvider that reaches createPresenter as its fifth argument.
   */
  private final Provider<AbTestingProvider> preferencesProvider;

  private final Provider<OnboardingRepository> onboardingProvider;

  private final Provider<StringResources> resourcesProvider;

  /**
   * Stores references only. A provider handed in here is not called until get(), and a null
   * provider fails only at that point.
   */
  public TimeslotBookingPresenterFactory2(TimeslotBookingPresenterFactory module,
      Provider<TimeslotBookingFragment> fragmentProvider,
      Provider<TimeslotsContract> timeslotsProvider,
      Provider<CurrencyFormatUtils> currencyFormatProvider,
      Provider<DateFormatterApi> dateFormatProvider,
      Provider<AbTestingProvider> preferencesProvider,
      Provider<OnboardingRepository> onboardingProvider,
      Provider<StringResources> resourcesProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.timeslotsProvider = timeslotsProvider;
    this.currencyFormatProvider = currencyFormatProvider;
    this.dateFormatProvider = dateFormatProvider;
    this.preferencesProvider = preferencesProvider;
    this.onboardingProvider = onboardingProvider;
    this.resourcesProvider = resourcesProvider;
  }

  /**
   * Static entry used in place of the constructor; it adds no checks of its own.
   */
  public static TimeslotBookingPresenterFactory2 create(TimeslotBookingPresenterFactory module,
      Provider<TimeslotBookingFragment> fragmentProvider,
      Provider<TimeslotsContract> timeslotsProvider,
      Provider<CurrencyFormatUtils> currencyFormatProvider,
      Provider<DateFormatterApi> dateFormatProvider,
      Provider<AbTestingProvider> preferencesProvider,
      Provider<OnboardingRepository> onboardingProvider,
      Provider<StringResources> resourcesProvider) {
    return new TimeslotBookingPresenterFactory2(module, fragmentProvider, timeslotsProvider, currencyFormatProvider, dateFormatProvider, preferencesProvider, onboardingProvider, resourcesProvider);
  }
  
  /**
   * Static counterpart of get() for callers holding ready values. The createPresenter result
   * passes through Preconditions.checkNotNullFromProvides before return.
   */
  public static TimeslotBookingPresenter provideTimeslotBookingPresenter(TimeslotBookingPresenterFactory instance,
      TimeslotBookingFragment fragment, TimeslotsContract timeslotsProvider,
      CurrencyFormatUtils currencyFormatUtils, DateFormatterApi dateFormatter,
      AbTestingProvider abTestingProvider, OnboardingRepository onboardingProvider,
      StringResources strings) {
    return Preconditions.checkNotNullFromProvides(instance.createPresenter(fragment, timeslotsProvider, currencyFormatUtils, dateFormatter, abTestingProvider, onboardingProvider, strings));
  }

  @Override
  public TimeslotBookingPresenter get() {
    // Providers are called in argument order (fragment, timeslots, currency format, date format,
    // A/B testing, onboarding, strings), which is also the order createPresenter receives them in.
    // An exception from any provider stops the call before createPresenter runs.
    return provideTimeslotBookingPresenter(module, fragmentProvider.get(), timeslotsProvider.get(), currencyFormatProvider.get(), dateFormatProvider.get(), preferencesProvider.get(), onboardingProvider.get(), resourcesProvider.get());
  }

}

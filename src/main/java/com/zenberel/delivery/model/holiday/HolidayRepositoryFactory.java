/*
 * Builds a HolidayProvider for the injection graph from four inputs: a CountryProvider, an
 * AppConfigRepository, a Clock and an Android Context. get() reads each provider once per call and
 * passes the values through provideHolidayRepository to the module's create. The static method
 * lets callers that already hold plain values skip the providers and still get the null check. No
 * instance is kept, so each get() asks the module for a new result.
 */
package com.zenberel.delivery.model.holiday;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.mibetec.base.model.country.CountryProvider;
import ru.mibetec.model.appconfig.AppConfigRepository;
import time.Clock;

public final class HolidayRepositoryFactory implements Factory<HolidayProvider> {
  private final HolidayProviderFactory module;

  private final Provider<CountryProvider> countryProvider;

  private final Provider<AppConfigRepository> appConfigProvider;

  private final Provider<Clock> clockProvider;

  /**
   * The Context comes through a Provider like the other inputs, so it is resolved when get() runs
   * rather than at construction.
   */
  private final Provider<Context> contextProvider;

  public HolidayRepositoryFactory(HolidayProviderFactory module,
      Provider<CountryProvider> countryProvider,
      Provider<AppConfigRepository> appConfigProvider, Provider<Clock> clockProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.countryProvider = countryProvider;
    this.appConfigProvider = appConfigProvider;
    this.clockProvider = clockProvider;
    this.contextProvider = contextProvider;
  }

  public static HolidayRepositoryFactory create(HolidayProviderFactory module,
      Provider<CountryProvider> countryProvider, Provider<AppConfigRepository> appConfigProvider,
      Provider<Clock> clockProvider, Provider<Context> contextProvider) {
    return new HolidayRepositoryFactory(module, countryProvider, appConfigProvider, clockProvider, contextProvider);
  }

  /**
   * The argument order (country, app config, Clock, Context) is passed unchanged to create.
   */
  public static HolidayProvider provideHolidayRepository(HolidayProviderFactory module,
      CountryProvider countryProvider, AppConfigRepository appConfigStorageProvider,
      Clock clock, Context context) {
    // checkNotNullFromProvides turns a null from module.create into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.create(countryProvider, appConfigStorageProvider, clock, context));
  }

  @Override
  public HolidayProvider get() {
    // All four providers are queried before create runs, so a failure in any of them stops
    // construction before the module is reached.
    return provideHolidayRepository(module, countryProvider.get(), appConfigProvider.get(), clockProvider.get(), contextProvider.get());
  }
}

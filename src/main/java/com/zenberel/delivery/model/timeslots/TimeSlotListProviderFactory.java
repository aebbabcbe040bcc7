/*
 * Dagger factory that builds a TimeSlotListProvider by giving the TimeslotsFactory module an
 * ApiCreator, a RegionProviderContract and a Clock. The constructor only stores the providers, and
 * all three are resolved when get runs.
 */
package com.zenberel.delivery.model.timeslots;

import com.zenberel.delivery.model.timeslots.list.TimeSlotListProvider;

import app.network.helpers.ApiCreator;
import time.Clock;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.mibetec.model.region.RegionProviderContract;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TimeSlotListProviderFactory implements Factory<TimeSlotListProvider> {
  private final TimeslotsFactory module;

  private final Provider<ApiCreator> configProvider;

  private final Provider<RegionProviderContract> regionProvider;

  private final Provider<Clock> clockProvider;

  public TimeSlotListProviderFactory(TimeslotsFactory module, Provider<ApiCreator> configProvider,
      Provider<RegionProviderContract> regionProvider, Provider<Clock> clockProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.regionProvider = regionProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public TimeSlotListProvider get() {
    return provideTimeSlotListProvider(module, configProvider.get(), regionProvider.get(), clockProvider.get());
  }

  // Equivalent to calling the constructor with the same four arguments.
  public static TimeSlotListProviderFactory create(TimeslotsFactory module,
      Provider<ApiCreator> configProvider, Provider<RegionProviderContract> regionProvider,
      Provider<Clock> clockProvider) {
    return new TimeSlotListProviderFactory(module, configProvider, regionProvider, clockProvider);
  }

  // Static path for callers that already hold the dependencies; a null from the module's
  // createTimeSlotListProvider raises an exception instead of being returned.
  public static TimeSlotListProvider provideTimeSlotListProvider(TimeslotsFactory instance,
      ApiCreator config, RegionProviderContract regionProvider, Clock clock) {
    return Preconditions.checkNotNullFromProvides(instance.createTimeSlotListProvider(config, regionProvider, clock));
  }
}

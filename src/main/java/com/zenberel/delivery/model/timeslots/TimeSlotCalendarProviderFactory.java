/*
 * Dagger factory that produces a TimeSlotCalendarProvider by passing an ApiCreator and the
 * AuthorizationManager to the TimeslotsFactory module's createTimeSlotCalendarProvider.
 */
package com.zenberel.delivery.model.timeslots;

import com.zenberel.delivery.model.AuthorizationManager;
import com.zenberel.delivery.model.timeslots.calendar.TimeSlotCalendarProvider;

import app.network.helpers.ApiCreator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TimeSlotCalendarProviderFactory implements Factory<TimeSlotCalendarProvider> {
  private final TimeslotsFactory module;

  private final Provider<ApiCreator> configProvider;

  private final Provider<AuthorizationManager> userModelProvider;

  public TimeSlotCalendarProviderFactory(TimeslotsFactory module,
      Provider<ApiCreator> configProvider, Provider<AuthorizationManager> userModelProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.userModelProvider = userModelProvider;
  }

  @Override
  public TimeSlotCalendarProvider get() {
    return provideTimeSlotCalendarProvider(module, configProvider.get(), userModelProvider.get());
  }

  // Equivalent to calling the constructor.
  public static TimeSlotCalendarProviderFactory create(TimeslotsFactory module,
      Provider<ApiCreator> configProvider, Provider<AuthorizationManager> userModelProvider) {
    return new TimeSlotCalendarProviderFactory(module, configProvider, userModelProvider);
  }

  // Static path for callers that already hold the dependencies; a null result from the module
  // raises an exception instead of being returned.
  public static TimeSlotCalendarProvider provideTimeSlotCalendarProvider(TimeslotsFactory instance,
      ApiCreator config, AuthorizationManager userModel) {
    return Preconditions.checkNotNullFromProvides(instance.createTimeSlotCalendarProvider(config, userModel));
  }
}

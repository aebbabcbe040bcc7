/*
 * Assigns an injected AppConfigRepository to TimeslotsCalendarFragment.appConfig, overwriting any
 * earlier value without a null check.
 */
package com.zenberel.delivery.ui.timeslots.calendar;

import ru.mibetec.model.appconfig.AppConfigRepository;

public final class TimeslotsCalendarFragmentFieldInjector {
  public static void setAppConfig(TimeslotsCalendarFragment field_, AppConfigRepository appConfig) {
    field_.appConfig = appConfig;
  }
}

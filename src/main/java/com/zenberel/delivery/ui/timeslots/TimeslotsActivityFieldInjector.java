/*
 * Assigns an AppConfigRepository and an OnboardingRepository directly to TimeslotsActivity fields.
 * setOnboardingModel stores its argument in onboardingProvider, and neither setter checks for
 * null.
 */
package com.zenberel.delivery.ui.timeslots;

import com.zenberel.delivery.model.onboarding.OnboardingRepository;

import ru.mibetec.model.appconfig.AppConfigRepository;

public final class TimeslotsActivityFieldInjector {
  public static void setAppConfig(TimeslotsActivity field_, AppConfigRepository appConfig) {
    field_.appConfig = appConfig;
  }

  public static void setOnboardingModel(TimeslotsActivity field_,
      OnboardingRepository onboardingRepository) {
    field_.onboardingProvider = onboardingRepository;
  }
}

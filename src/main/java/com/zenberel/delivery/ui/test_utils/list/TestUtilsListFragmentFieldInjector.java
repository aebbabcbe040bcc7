/*
 * Static setters that assign dependencies straight into TestUtilsListFragment fields, so those
 * fields must be reachable from this package. Each setter writes exactly one field, with no null
 * check, and a repeated call overwrites the earlier value. Which field a setter fills follows from
 * its body, not its name: setPresenterFactory fills clock, setNavigator fills rawResourceReader,
 * and setRegistrationProvider fills notificationsManagerChecker. Match setters by parameter type
 * when wiring new ones.
 */
package com.zenberel.delivery.ui.test_utils.list;

import abtest.AbTestingProvider;

import time.Clock;

import com.zenberel.delivery.model.app_review.AppReviewStateProvider;
import com.zenberel.delivery.model.onboarding.OnboardingRepository;
import com.zenberel.delivery.model.registration.form.RegistrationFormContract;
import com.zenberel.delivery.ui.order_popup.OrderPopupHandler;

import java.util.Set;

import review.proposal.ReviewProposalPolicy;

import ru.mibetec.base.model.country.CountryProvider;
import ru.mibetec.base.model.session.SessionStore;
import ru.mibetec.base.resource.strings.StringResources;
import ru.mibetec.base.utils.ResettablePrefs;
import ru.mibetec.model.appconfig.AppConfigRepository;

import testutils.LocatorMalfunctionSettings;

import resources.RawResourceReader;

public final class TestUtilsListFragmentFieldInjector {
  public static void setListener(TestUtilsListFragment field_,
      AbTestingProvider abTestingProvider) {
    field_.abTestingProvider = abTestingProvider;
  }

  public static void setAppConfig(TestUtilsListFragment field_,
      AppConfigRepository appConfigProvider) {
    field_.appConfigProvider = appConfigProvider;
  }

  public static void setAppReviewManager(TestUtilsListFragment field_,
      AppReviewStateProvider appReviewProvider) {
    field_.appReviewProvider = appReviewProvider;
  }

  public static void setPresenterFactory(TestUtilsListFragment field_, Clock clock) {
    field_.clock = clock;
  }

  public static void setCountryProvider(TestUtilsListFragment field_,
      CountryProvider countryProvider) {
    field_.countryProviderContract = countryProvider;
  }

  public static void setRegistrationProvider(TestUtilsListFragment field_,
      ReviewProposalPolicy notificationsManagerChecker) {
    field_.notificationsManagerChecker = notificationsManagerChecker;
  }

  public static void setOnboardingModel(TestUtilsListFragment field_,
      OnboardingRepository onboardingProvider) {
    field_.onboardingProvider = onboardingProvider;
  }

  public static void setOrderPopupHandler(TestUtilsListFragment field_,
      OrderPopupHandler orderPopupHandler) {
    field_.orderPopupHandler = orderPopupHandler;
  }

  public static void setNavigator(TestUtilsListFragment field_,
      RawResourceReader rawResourceReader) {
    field_.rawResourceReader = rawResourceReader;
  }

  public static void setRegistrationForm(TestUtilsListFragment field_,
      RegistrationFormContract registrationFormProvider) {
    field_.registrationFormProvider = registrationFormProvider;
  }

  /**
   * The Set reference itself is stored, not a copy, so later changes to that set are seen through
   * the fragment's field.
   */
  public static void setUtilsSet(TestUtilsListFragment field_,
      Set<ResettablePrefs> resettableStorageSet) {
    field_.resettableStorageSet = resettableStorageSet;
  }

  public static void setSession(TestUtilsListFragment field_, SessionStore sessionProvider) {
    field_.sessionProviderContract = sessionProvider;
  }

  public static void setStringResources(TestUtilsListFragment field_, StringResources strings) {
    field_.strings = strings;
  }

  public static void setPreferences(TestUtilsListFragment field_,
      LocatorMalfunctionSettings testUtilsProvider) {
    field_.testUtilsProvider = testUtilsProvider;
  }
}

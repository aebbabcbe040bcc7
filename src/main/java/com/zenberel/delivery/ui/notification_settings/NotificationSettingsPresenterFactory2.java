/*
 * Dagger factory for NotificationSettingsPresenter. It holds a module and five providers, and each
 * get() fetches one value from every provider and passes them to the module's createPresenter
 * through provideInstance. provideInstance can also be called directly with resolved values, and
 * it throws if createPresenter returns null.
 */
package com.zenberel.delivery.ui.notification_settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.model.country.CountryProvider;
import ru.mibetec.base.resource.strings.StringResources;
import ru.mibetec.model.appconfig.AppConfigRepository;

import time.Clock;

public final class NotificationSettingsPresenterFactory2 implements Factory<NotificationSettingsPresenter> {
  private final NotificationSettingsPresenterFactory module;

  private final Provider<NotificationSettingsFragment> viewProvider;

  private final Provider<AppConfigRepository> appConfigProvider;

  private final Provider<CountryProvider> countryProvider;

  private final Provider<StringResources> resourcesProvider;

  /**
   * Supplies the Clock that createPresenter receives as its last argument.
   */
  private final Provider<Clock> analyticsProvider;

  public NotificationSettingsPresenterFactory2(NotificationSettingsPresenterFactory module,
      Provider<NotificationSettingsFragment> viewProvider,
      Provider<AppConfigRepository> appConfigProvider, Provider<CountryProvider> countryProvider,
      Provider<StringResources> resourcesProvider, Provider<Clock> analyticsProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.appConfigProvider = appConfigProvider;
    this.countryProvider = countryProvider;
    this.resourcesProvider = resourcesProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static NotificationSettingsPresenterFactory2 create(
      NotificationSettingsPresenterFactory module, Provider<NotificationSettingsFragment> viewProvider,
      Provider<AppConfigRepository> appConfigProvider, Provider<CountryProvider> countryProvider,
      Provider<StringResources> resourcesProvider, Provider<Clock> analyticsProvider) {
    return new NotificationSettingsPresenterFactory2(module, viewProvider, appConfigProvider, countryProvider, resourcesProvider, analyticsProvider);
  }

  public static NotificationSettingsPresenter provideInstance(
      NotificationSettingsPresenterFactory module, NotificationSettingsFragment view,
      AppConfigRepository appConfig, CountryProvider countryProvider, StringResources resources,
      Clock analytics) {
    // checkNotNullFromProvides turns a null presenter into a NullPointerException at injection
    // time.
    return Preconditions.checkNotNullFromProvides(module.createPresenter(view, appConfig, countryProvider, resources, analytics));
  }

  @Override
  public NotificationSettingsPresenter get() {
    // Every call resolves all five providers afresh; whether they return shared instances is up to
    // them.
    return provideInstance(module, viewProvider.get(), appConfigProvider.get(), countryProvider.get(), resourcesProvider.get(), analyticsProvider.get());
  }
}

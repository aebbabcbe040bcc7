/*
 * Assembles a WaitingPageProviderContract from eight dependencies by resolving each provider and
 * passing the values, with the stored module, to createWaitingPageProvider. The constructor and
 * create only store providers, so nothing is resolved until get(). Each get() call resolves all
 * eight again, so any caching depends on the providers themselves. proxyProvideWaitingPage can
 * also be called directly with values already in hand.
 */
package com.zenberel.delivery.model.waiting_page;

import android.content.Context;

import app.network.helpers.ApiCreator;
import time.Clock;
import com.zenberel.delivery.model.AuthorizationManager;
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;
import db.access.DaoProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.mibetec.base.model.country.Country;
import ru.mibetec.model.appconfig.AppConfigRepository;
import javax.inject.Provider;

public final class WaitingPageFactory implements Factory<WaitingPageProviderContract> {
  /**
   * The module instance whose createWaitingPageProvider builds the result; the same instance
   * serves every get() call.
   */
  private final WaitingPageProviderFactory module;

  private final Provider<AppConfigRepository> appConfigProvider;

  private final Provider<ApiCreator> apiProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Country> countryProvider;

  private final Provider<AuthorizationManager> dataManagerProvider;

  private final Provider<ProfileSettingsProvider> profileSettingsProvider;

  private final Provider<DaoProvider> databaseProvider;

  private final Provider<Clock> clockProvider;

  public WaitingPageFactory(WaitingPageProviderFactory module,
      Provider<AppConfigRepository> appConfigProvider, Provider<ApiCreator> apiProvider,
      Provider<Context> contextProvider, Provider<Country> countryProvider,
      Provider<AuthorizationManager> dataManagerProvider,
      Provider<ProfileSettingsProvider> profileSettingsProvider,
      Provider<DaoProvider> databaseProvider, Provider<Clock> clockProvider) {
    this.module = module;
    this.appConfigProvider = appConfigProvider;
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
    this.countryProvider = countryProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.profileSettingsProvider = profileSettingsProvider;
    this.databaseProvider = databaseProvider;
    this.clockProvider = clockProvider;
  }

  /**
   * Returns whatever the module builds. If the module builds null, checkNotNullFromProvides throws
   * NullPointerException instead of returning it. Java evaluates the arguments left to right, so
   * if one provider throws, the providers after it are never called.
   */
  @Override
  public WaitingPageProviderContract get() {
    // The argument order must match proxyProvideWaitingPage exactly.
    return proxyProvideWaitingPage(module, appConfigProvider.get(), apiProvider.get(), contextProvider.get(), countryProvider.get(), dataManagerProvider.get(), profileSettingsProvider.get(), databaseProvider.get(), clockProvider.get());
  }

  /**
   * Static counterpart of the constructor that passes its nine arguments through unchanged and
   * resolves none of them.
   */
  public static WaitingPageFactory create(WaitingPageProviderFactory module,
      Provider<AppConfigRepository> appConfigProvider, Provider<ApiCreator> apiProvider,
      Provider<Context> contextProvider, Provider<Country> countryProvider,
      Provider<AuthorizationManager> dataManagerProvider,
      Provider<ProfileSettingsProvider> profileSettingsProvider,
      Provider<DaoProvider> databaseProvider, Provider<Clock> clockProvider) {
    return new WaitingPageFactory(module, appConfigProvider, apiProvider, contextProvider, countryProvider, dataManagerProvider, profileSettingsProvider, databaseProvider, clockProvider);
  }

  /**
   * Hands the values to createWaitingPageProvider in signature order: the AuthorizationManager
   * arrives as dataManager and the DaoProvider as appDatabase.
   */
  public static WaitingPageProviderContract proxyProvideWaitingPage(WaitingPageProviderFactory instance,
      AppConfigRepository appConfigRepository, ApiCreator apiCreator, Context context,
      Country country, AuthorizationManager dataManager, ProfileSettingsProvider profileSettings,
      DaoProvider appDatabase, Clock clock) {
    return Preconditions.checkNotNullFromProvides(instance.createWaitingPageProvider(appConfigRepository, apiCreator, context, country, dataManager, profileSettings, appDatabase, clock));
  }
}

/*
 * Supplies TopUpParametersPresenter instances for Dagger. A module object and five providers are
 * stored at construction. Each get() reads every provider and passes the values to the static
 * createPresenter, which calls the module and rejects a null result. The inputs include no
 * fragment, and no presenter is cached.
 */
package com.zenberel.delivery.ui.top_up.parameters;

import com.zenberel.delivery.model.AuthorizationManager;
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.resource.strings.StringResources;
import ru.mibetec.model.appconfig.AppConfigRepository;

import javax.inject.Provider;

public final class TopUpParametersPresenterFactory2 implements Factory<TopUpParametersPresenter> {
  private final TopUpParametersPresenterFactory module;

  private final Provider<AppConfigRepository> appConfigProvider;

  private final Provider<CurrencyFormatUtils> currencyFormatUtilsProvider;

  private final Provider<StringResources> stringsProvider;

  /**
   * Supplies the AuthorizationManager that reaches the module as the user argument.
   */
  private final Provider<AuthorizationManager> userProvider;

  /**
   * Supplies the ProfileSettingsProvider, which is passed to the module last.
   */
  private final Provider<ProfileSettingsProvider> profileSettingsProvider;

  public TopUpParametersPresenterFactory2(TopUpParametersPresenterFactory module,
      Provider<AppConfigRepository> appConfigProvider,
      Provider<CurrencyFormatUtils> currencyFormatUtilsProvider,
      Provider<StringResources> stringsProvider, Provider<AuthorizationManager> userProvider,
      Provider<ProfileSettingsProvider> profileSettingsProvider) {
    this.module = module;
    this.appConfigProvider = appConfigProvider;
    this.currencyFormatUtilsProvider = currencyFormatUtilsProvider;
    this.stringsProvider = stringsProvider;
    this.userProvider = userProvider;
    this.profileSettingsProvider = profileSettingsProvider;
  }

  /**
   * Same as calling the constructor. Providers are stored without checks, so a null provider fails
   * only when get() runs.
   */
  public static TopUpParametersPresenterFactory2 create(TopUpParametersPresenterFactory module,
      Provider<AppConfigRepository> appConfigProvider,
      Provider<CurrencyFormatUtils> currencyFormatUtilsProvider,
      Provider<StringResources> stringsProvider, Provider<AuthorizationManager> userProvider,
      Provider<ProfileSettingsProvider> profileSettingsProvider) {
    return new TopUpParametersPresenterFactory2(module, appConfigProvider, currencyFormatUtilsProvider, stringsProvider, userProvider, profileSettingsProvider);
  }

  public static TopUpParametersPresenter createPresenter(TopUpParametersPresenterFactory module,
      AppConfigRepository appConfigRepository, CurrencyFormatUtils currencyFormatUtils,
      StringResources strings, AuthorizationManager user,
      ProfileSettingsProvider profileSettingsProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
    // returned presenter is never null.
    return Preconditions.checkNotNullFromProvides(module.createPresenter(appConfigRepository, currencyFormatUtils, strings, user, profileSettingsProvider));
  }

  @Override
  public TopUpParametersPresenter get() {
    // Every get() queries all five providers again, so presenters built in turn may or may not
    // share dependency instances, depending on how each provider is scoped.
    return createPresenter(module, appConfigProvider.get(), currencyFormatUtilsProvider.get(), stringsProvider.get(), userProvider.get(), profileSettingsProvider.get());
  }
}

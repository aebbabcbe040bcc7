package com.zenberel.delivery.ui.top_up.parameters;

import com.zenberel.delivery.model.AuthorizationManager;
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.resource.strings.StringResources;
import ru.mibetec.model.appconfig.AppConfigRepository;

import xk.a_2;

/**
 * Construction only stores the module and handles. No dependency is obtained until get() runs.
 */
public final class TopUpParametersPresenterFactory2 implements Factory<TopUpParametersPresenter> {
  private final TopUpParametersPresenterFactory module;

  private final a_2<AppConfigRepository> appConfigProvider;

  private final a_2<CurrencyFormatUtils> currencyFormatUtilsProvider;

  private final a_2<StringResources> stringsProvider;

  /**
   * Supplies the AuthorizationManager passed to the module as user.
   */
  private final a_2<AuthorizationManager> userProvider;

  private final a_2<ProfileSettingsProvider> profileSettingsProvider;

  public TopUpParametersPresenterFactory2(TopUpParametersPresenterFactory module,
      a_2<AppConfigRepository> appConfigProvider,
      a_2<CurrencyFormatUtils> currencyFormatUtilsProvider,
      a_2<StringResources> stringsProvider, a_2<AuthorizationManager> userProvider,
      a_2<ProfileSettingsProvider> profileSettingsProvider) {
    this.module = module;
    this.appConfigProvider = appConfigProvider;
    this.currencyFormatUtilsProvider = currencyFormatUtilsProvider;
    this.stringsProvider = stringsProvider;
    this.userProvider = userProvider;
    this.profileSettingsProvider = profileSettingsProvider;
  }

  public static TopUpParametersPresenterFactory2 create(TopUpParametersPresenterFactory module,
      a_2<AppConfigRepository> appConfigProvider,
      a_2<CurrencyFormatUtils> currencyFormatUtilsProvider,
      a_2<StringResources> stringsProvider, a_2<AuthorizationManager> userProvider,
      a_2<ProfileSettingsProvider> profileSettingsProvider) {
    return new TopUpParametersPresenterFactory2(module, appConfigProvider, currencyFormatUtilsProvider, stringsProvider, userProvider, profileSettingsProvider);
  }

  public static TopUpParametersPresenter createPresenter(TopUpParametersPresenterFactory module,
      AppConfigRepository appConfigRepository, CurrencyFormatUtils currencyFormatUtils,
      StringResources strings, AuthorizationManager user,
      ProfileSettingsProvider profileSettingsProvider) {
    // Arguments go to the module in this method's order, minus the module. Keep the two lists in
    // step when adding a dependency.
    return Preconditions.e(module.createPresenter(appConfigRepository, currencyFormatUtils, strings, user, profileSettingsProvider));
  }

  @Override
  public TopUpParametersPresenter get() {
    // Each get() resolves all five handles anew and asks the module for a presenter. Nothing is
    // cached, so repeated calls give separate instances if the module makes new ones.
    return createPresenter(module, appConfigProvider.get(), currencyFormatUtilsProvider.get(), stringsProvider.get(), userProvider.get(), profileSettingsProvider.get());
  }
}

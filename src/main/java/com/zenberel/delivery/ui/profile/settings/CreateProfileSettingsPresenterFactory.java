/*
 * Dagger factory for ProfileSettingsPresenter. It holds the module plus six providers, and on each
 * get() it resolves all six and passes them in a fixed order to the module's createPresenter.
 * Generated components build the factory through the static create method. The static provide
 * method can be used without a factory instance and rejects a null presenter through
 * checkNotNullFromProvides.
 */
package com.zenberel.delivery.ui.profile.settings;

import navigator.NavigatorSettings;

import com.zenberel.delivery.model.AuthorizationManager;
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.resource.strings.StringResources;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.region.RegionProviderContract;

import javax.inject.Provider;

public final class CreateProfileSettingsPresenterFactory implements Factory<ProfileSettingsPresenter> {
  private final ProfileSettingsPresenterFactory module;

  private final Provider<AppConfigRepository> appConfigProvider;

  private final Provider<AuthorizationManager> userProvider;

  private final Provider<ProfileSettingsProvider> profileSettingsProvider;

  private final Provider<RegionProviderContract> regionProvider;

  private final Provider<StringResources> stringsProvider;

  /**
   * This provider supplies the NavigatorSettings that createPresenter receives as its last
   * argument.
   */
  private final Provider<NavigatorSettings> dataProvider;

  public CreateProfileSettingsPresenterFactory(ProfileSettingsPresenterFactory module,
      Provider<AppConfigRepository> appConfigProvider, Provider<AuthorizationManager> userProvider,
      Provider<ProfileSettingsProvider> profileSettingsProvider, Provider<RegionProviderContract> regionProvider,
      Provider<StringResources> stringsProvider, Provider<NavigatorSettings> dataProvider) {
    // The constructor only stores references; no provider is called until get() runs.
    this.module = module;
    this.appConfigProvider = appConfigProvider;
    this.userProvider = userProvider;
    this.profileSettingsProvider = profileSettingsProvider;
    this.regionProvider = regionProvider;
    this.stringsProvider = stringsProvider;
    this.dataProvider = dataProvider;
  }

  public static CreateProfileSettingsPresenterFactory create(ProfileSettingsPresenterFactory module,
      Provider<AppConfigRepository> appConfigProvider, Provider<AuthorizationManager> userProvider,
      Provider<ProfileSettingsProvider> profileSettingsProvider, Provider<RegionProviderContract> regionProvider,
      Provider<StringResources> stringsProvider, Provider<NavigatorSettings> dataProvider) {
    return new CreateProfileSettingsPresenterFactory(module, appConfigProvider, userProvider, profileSettingsProvider, regionProvider, stringsProvider, dataProvider);
  }

  public static ProfileSettingsPresenter provideProfileSettingsPresenter(ProfileSettingsPresenterFactory module,
      AppConfigRepository appConfig, AuthorizationManager user,
      ProfileSettingsProvider profileSettingsProvider, RegionProviderContract region, StringResources strings,
      NavigatorSettings data) {
    // A null from createPresenter makes this throw instead of returning null to the caller.
    return Preconditions.checkNotNullFromProvides(module.createPresenter(appConfig, user, profileSettingsProvider, region, strings, data));
  }

  @Override
  public ProfileSettingsPresenter get() {
    // Each call asks every provider again, so sharing across presenters depends on provider
    // scoping. The six parameter types of the static method are all distinct, so passing these
    // arguments in a different order would fail to compile.
    return provideProfileSettingsPresenter(module, appConfigProvider.get(), userProvider.get(), profileSettingsProvider.get(), regionProvider.get(), stringsProvider.get(), dataProvider.get());
  }
}

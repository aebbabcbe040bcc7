/*
 * Supplies a ProfileSettingsProvider. On each get it resolves an ApiCreator, a Country, a
 * CourierWithRelationsAdapter and an AuthorizationManager from their providers and passes them, in
 * that order, to the module's create method. The static create only wires the module and providers
 * into a new factory. proxyProvide does the module call and the null check, and get delegates to
 * it.
 */
package com.zenberel.delivery.model.profile_settings;

import com.zenberel.delivery.model.AuthorizationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.network.helpers.ApiCreator;

import ru.mibetec.base.model.country.Country;
import ru.mibetec.model.courier.remote.CourierWithRelationsAdapter;

public final class ProfileSettingsProviderFactory2 implements Factory<ProfileSettingsProvider> {
   private final ProfileSettingsProviderFactory module;

   private final Provider<ApiCreator> settingsProvider;

   private final Provider<Country> countryProvider;

   private final Provider<CourierWithRelationsAdapter> courierProvider;

   private final Provider<AuthorizationManager> userProvider;

   public ProfileSettingsProviderFactory2(ProfileSettingsProviderFactory module,
       Provider<ApiCreator> settingsProvider, Provider<Country> countryProvider,
       Provider<CourierWithRelationsAdapter> courierProvider,
       Provider<AuthorizationManager> userProvider) {
     this.module = module;
     this.settingsProvider = settingsProvider;
     this.countryProvider = countryProvider;
     this.courierProvider = courierProvider;
     this.userProvider = userProvider;
  }

  public static ProfileSettingsProviderFactory2 create(ProfileSettingsProviderFactory module,
      Provider<ApiCreator> settingsProvider, Provider<Country> countryProvider,
      Provider<CourierWithRelationsAdapter> courierProvider,
      Provider<AuthorizationManager> userProvider) {
    return new ProfileSettingsProviderFactory2(module, settingsProvider, countryProvider, courierProvider, userProvider);
  }

  public static ProfileSettingsProvider proxyProvide(ProfileSettingsProviderFactory instance,
      ApiCreator session, Country country, CourierWithRelationsAdapter courier,
      AuthorizationManager user) {
    // checkNotNullFromProvides throws if the module returns null, so callers of get never receive
    // a null settings provider.
    return Preconditions.checkNotNullFromProvides(instance.create(session, country, courier, user));
  }

  @Override
  public ProfileSettingsProvider get() {
    // All four providers are resolved again on each call, left to right. If an early provider
    // throws, the later ones are never asked and the module is not called.
    return proxyProvide(module, settingsProvider.get(), countryProvider.get(), courierProvider.get(), userProvider.get());
  }
}

/*
 * Supplies a RegistrationFormContract. It resolves an AppConfigRepository, a VehicleRepository, a
 * RegionProviderContract, an AbTestingProvider, the current Country and a Context, then passes
 * them to the module's createRegistrationFormProvider. get delegates to the static proxyProvide,
 * which makes the module call and turns a null result into an exception via Dagger's
 * checkNotNullFromProvides. The static create merely packages the module and providers into a
 * factory. Nothing is cached, so each get repeats the full resolution and the module call.
 */
package com.zenberel.delivery.model.registration.form;

import android.content.Context;

import abtest.AbTestingProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.model.country.Country;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.region.RegionProviderContract;
import ru.mibetec.model.vehicle.VehicleRepository;

public final class RegistrationFormFactory implements Factory<RegistrationFormContract> {
   /**
    * Module instance that owns the construction logic; this factory only gathers the six arguments
    * it needs.
    */
   private final RegistrationFormProviderFactory module;

   private final javax.inject.Provider<AppConfigRepository> appConfigProvider;

   private final javax.inject.Provider<VehicleRepository> vehicleProvider;

   private final javax.inject.Provider<RegionProviderContract> regionProvider;

   private final javax.inject.Provider<AbTestingProvider> abTestingProvider;

   private final javax.inject.Provider<Country> countryProvider;

   private final javax.inject.Provider<Context> contextProvider;

   public RegistrationFormFactory(RegistrationFormProviderFactory module,
       javax.inject.Provider<AppConfigRepository> appConfigProvider,
       javax.inject.Provider<VehicleRepository> vehicleProvider,
       javax.inject.Provider<RegionProviderContract> regionProvider,
       javax.inject.Provider<AbTestingProvider> abTestingProvider, javax.inject.Provider<Country> countryProvider,
       javax.inject.Provider<Context> contextProvider) {
     this.module = module;
     this.appConfigProvider = appConfigProvider;
     this.vehicleProvider = vehicleProvider;
     this.regionProvider = regionProvider;
     this.abTestingProvider = abTestingProvider;
     this.countryProvider = countryProvider;
     this.contextProvider = contextProvider;
  }

  public static RegistrationFormFactory create(RegistrationFormProviderFactory module,
      javax.inject.Provider<AppConfigRepository> appConfigProvider,
      javax.inject.Provider<VehicleRepository> vehicleProvider,
      javax.inject.Provider<RegionProviderContract> regionProvider,
      javax.inject.Provider<AbTestingProvider> abTestingProvider, javax.inject.Provider<Country> countryProvider,
      javax.inject.Provider<Context> contextProvider) {
    return new RegistrationFormFactory(module, appConfigProvider, vehicleProvider, regionProvider, abTestingProvider, countryProvider, contextProvider);
  }

  /**
   * Static so that a caller already holding resolved values can build the contract without
   * creating a factory; the same null check applies. The AppConfigRepository arrives here under
   * the name appConfigService.
   */
  public static RegistrationFormContract proxyProvide(RegistrationFormProviderFactory instance,
      AppConfigRepository appConfigService, VehicleRepository vehicleRepository,
      RegionProviderContract regionProviderContract, AbTestingProvider abTestingProvider,
      Country country, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.createRegistrationFormProvider(appConfigService, vehicleRepository, regionProviderContract, abTestingProvider, country, context));
  }

  @Override
  public RegistrationFormContract get() {
    // Each of the six providers is asked once per call, in constructor order. The Context comes
    // last, matching the module method's parameter order.
    return proxyProvide(module, appConfigProvider.get(), vehicleProvider.get(), regionProvider.get(), abTestingProvider.get(), countryProvider.get(), contextProvider.get());
  }
}

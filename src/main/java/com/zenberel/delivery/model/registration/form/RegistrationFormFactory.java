package com.zenberel.delivery.model.registration.form;

import android.content.Context;

import abtest.AbTestingProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.model.country.Country;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.region.RegionProviderContract;
import ru.mibetec.model.vehicle.VehicleRepository;

/**
 * Builds RegistrationFormContract through createRegistrationFormProvider from app config, vehicle,
 * region, A/B testing, country and Context dependencies.
 */
public final class RegistrationFormFactory implements Factory<RegistrationFormContract> {
   private final RegistrationFormProviderFactory module;

   private final inject.Provider<AppConfigRepository> appConfigProvider;

   private final inject.Provider<VehicleRepository> vehicleProvider;

   private final inject.Provider<RegionProviderContract> regionProvider;

   private final inject.Provider<AbTestingProvider> abTestingProvider;

   private final inject.Provider<Country> countryProvider;

   private final inject.Provider<Context> contextProvider;

   public RegistrationFormFactory(RegistrationFormProviderFactory module,
       inject.Provider<AppConfigRepository> appConfigProvider,
       inject.Provider<VehicleRepository> vehicleProvider,
       inject.Provider<RegionProviderContract> regionProvider,
       inject.Provider<AbTestingProvider> abTestingProvider, inject.Provider<Country> countryProvider,
       inject.Provider<Context> contextProvider) {
     this.module = module;
     this.appConfigProvider = appConfigProvider;
     this.vehicleProvider = vehicleProvider;
     this.regionProvider = regionProvider;
     this.abTestingProvider = abTestingProvider;
     this.countryProvider = countryProvider;
     this.contextProvider = contextProvider;
  }

  public static RegistrationFormFactory create(RegistrationFormProviderFactory module,
      inject.Provider<AppConfigRepository> appConfigProvider,
      inject.Provider<VehicleRepository> vehicleProvider,
      inject.Provider<RegionProviderContract> regionProvider,
      inject.Provider<AbTestingProvider> abTestingProvider, inject.Provider<Country> countryProvider,
      inject.Provider<Context> contextProvider) {
    return new RegistrationFormFactory(module, appConfigProvider, vehicleProvider, regionProvider, abTestingProvider, countryProvider, contextProvider);
  }

  public static RegistrationFormContract proxyProvide(RegistrationFormProviderFactory instance,
      AppConfigRepository appConfigService, VehicleRepository vehicleRepository,
      RegionProviderContract regionProviderContract, AbTestingProvider abTestingProvider,
      Country country, Context context) {
    // Parameter order here must match the module method exactly. Reordering the module signature
    // means updating both this call and get().
    return Preconditions.e(instance.createRegistrationFormProvider(appConfigService, vehicleRepository, regionProviderContract, abTestingProvider, country, context));
  }

  @Override
  public RegistrationFormContract get() {
    // The six providers are resolved per call, left to right in declaration order, before the
    // module is invoked. If any of them throws, the module is not called and nothing is returned.
    return proxyProvide(module, appConfigProvider.get(), vehicleProvider.get(), regionProvider.get(), abTestingProvider.get(), countryProvider.get(), contextProvider.get());
  }
}

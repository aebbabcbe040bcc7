/*
 * Supplies a LegacyUserLoader. It resolves a DeviceIdProvider, a CountryProvider, an
 * ApiCreatorFactory, a CourierWithRelationsAdapter and a Context, then passes them to the module's
 * createRestoreSessionProvider. get pulls fresh values from the providers each time and delegates
 * to the static proxyProvide, which makes the module call and rejects a null result. The static
 * create just bundles the module and providers into a new factory.
 */
package com.zenberel.delivery.model.restore_session;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.network.helpers.ApiCreatorFactory;

import ru.mibetec.base.model.country.CountryProvider;
import ru.mibetec.base.model.device_id.DeviceIdProvider;
import ru.mibetec.model.courier.remote.CourierWithRelationsAdapter;

public final class RestoreSessionFactory implements Factory<LegacyUserLoader> {
   /**
    * Module whose createRestoreSessionProvider builds the loader; the one instance is shared by
    * every get call.
    */
   private final RestoreSessionProviderFactory module;

   private final Provider<DeviceIdProvider> deviceIdProvider;

   private final Provider<CountryProvider> countryProvider;

   /**
    * Yields the ApiCreatorFactory that reaches the module as its clientFactory argument.
    */
   private final Provider<ApiCreatorFactory> clientProvider;

   private final Provider<CourierWithRelationsAdapter> courierProvider;

   private final Provider<Context> contextProvider;

   public RestoreSessionFactory(RestoreSessionProviderFactory module,
       Provider<DeviceIdProvider> deviceIdProvider, Provider<CountryProvider> countryProvider,
       Provider<ApiCreatorFactory> clientProvider,
       Provider<CourierWithRelationsAdapter> courierProvider, Provider<Context> contextProvider) {
     this.module = module;
     this.deviceIdProvider = deviceIdProvider;
     this.countryProvider = countryProvider;
     this.clientProvider = clientProvider;
     this.courierProvider = courierProvider;
     this.contextProvider = contextProvider;
  }

  public static RestoreSessionFactory create(RestoreSessionProviderFactory module,
      Provider<DeviceIdProvider> deviceIdProvider, Provider<CountryProvider> countryProvider,
      Provider<ApiCreatorFactory> clientProvider,
      Provider<CourierWithRelationsAdapter> courierProvider, Provider<Context> contextProvider) {
    return new RestoreSessionFactory(module, deviceIdProvider, countryProvider, clientProvider, courierProvider, contextProvider);
  }

  public static LegacyUserLoader proxyProvide(RestoreSessionProviderFactory instance,
      DeviceIdProvider deviceIdProvider, CountryProvider countryProvider,
      ApiCreatorFactory clientFactory, CourierWithRelationsAdapter currentCourier,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.createRestoreSessionProvider(deviceIdProvider, countryProvider, clientFactory, currentCourier, context));
  }

  @Override
  public LegacyUserLoader get() {
    // The courier provider's value reaches the module as currentCourier. The factory keeps no
    // reference to any resolved value between calls.
    return proxyProvide(module, deviceIdProvider.get(), countryProvider.get(), clientProvider.get(), courierProvider.get(), contextProvider.get());
  }
}

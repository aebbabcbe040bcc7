/*
 * Supplies a CourierRepository to Dagger: get() resolves the four injected providers and passes
 * the values to CourierProviderFactory.create through the static provideCourier. provideCourier
 * can also be called directly with values already in hand. Nothing is cached here, so each get()
 * builds the repository through the module again.
 */
package ru.mibetec.model.courier;

import dagger.internal.Factory;

import db.access.DaoProvider;

import ru.mibetec.base.model.device_id.DeviceIdProvider;
import ru.mibetec.model.courier.remote.CourierWithRelationsAdapter;

import app.network.helpers.ApiCreator;

import javax.inject.Provider;

public final class CourierFactory implements Factory<CourierRepository> {
  private final CourierProviderFactory module;

  private final Provider<DeviceIdProvider> deviceIdProvider;

  private final Provider<ApiCreator> apiCreatorProvider;

  /**
   * Despite its name, this holds the DaoProvider provider, which module.create receives as its third
   * argument.
   */
  private final Provider<DaoProvider> databaseProvider;

  /**
   * Resolved only inside get(), so the adapter is obtained when a repository is requested, not
   * when this factory is made.
   */
  private final Provider<CourierWithRelationsAdapter> adapter;

  public CourierFactory(
      CourierProviderFactory module,
      Provider<DeviceIdProvider> deviceIdProvider,
      Provider<ApiCreator> apiCreatorProvider,
      Provider<DaoProvider> databaseProvider,
      Provider<CourierWithRelationsAdapter> adapter) {
    this.module = module;
    this.deviceIdProvider = deviceIdProvider;
    this.apiCreatorProvider = apiCreatorProvider;
    this.databaseProvider = databaseProvider;
    this.adapter = adapter;
  }

  public static CourierFactory create(
      CourierProviderFactory module,
      Provider<DeviceIdProvider> deviceIdProvider,
      Provider<ApiCreator> apiCreatorProvider,
      Provider<DaoProvider> databaseProvider,
      Provider<CourierWithRelationsAdapter> adapter) {
    return new CourierFactory(module, deviceIdProvider, apiCreatorProvider, databaseProvider, adapter);
  }

  public static CourierRepository provideCourier(
      CourierProviderFactory module,
      DeviceIdProvider deviceIdProvider,
      ApiCreator apiCreatorProvider,
      DaoProvider databaseProvider,
      CourierWithRelationsAdapter adapter) {
    // checkNotNullFromProvides throws a NullPointerException when module.create returns null, so
    // callers never receive a null repository.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.create(deviceIdProvider, apiCreatorProvider, databaseProvider, adapter));
  }

  @Override
  public CourierRepository get() {
    // Java evaluates arguments left to right, so the providers resolve in the order device id,
    // ApiCreator, DaoProvider, adapter; an exception from one stops the later ones.
    return provideCourier(
        module, deviceIdProvider.get(), apiCreatorProvider.get(), databaseProvider.get(), adapter.get());
  }
}

package com.zenberel.delivery.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.model.courier.remote.CourierWithRelationsAdapter;
import ru.mibetec.model.vehicle.VehicleRepository;
import requisites.RequisiteProvider;
import javax.inject.Provider;

/**
 * Builds CourierWithRelationsAdapter from a RequisiteProvider and a VehicleRepository through the
 * shared ApplicationModule instance.
 */
public final class CourierWithRelationsAdapterFactory implements Factory<CourierWithRelationsAdapter> {
  private final Provider<RequisiteProvider> sourceProvider;

  private final Provider<VehicleRepository> vehicleProvider;

  public CourierWithRelationsAdapterFactory(Provider<RequisiteProvider> sourceProvider,
      Provider<VehicleRepository> vehicleProvider) {
    this.sourceProvider = sourceProvider;
    this.vehicleProvider = vehicleProvider;
  }

  public static CourierWithRelationsAdapterFactory create(
      Provider<RequisiteProvider> sourceProvider, Provider<VehicleRepository> vehicleProvider) {
    return new CourierWithRelationsAdapterFactory(sourceProvider, vehicleProvider);
  }

  /**
   * Static entry point for callers that already hold both dependencies, bypassing the providers.
   */
  public static CourierWithRelationsAdapter provideCourierWithRelationsAdapter(
      RequisiteProvider source, VehicleRepository vehicle) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideCourierWithRelationsAdapter(source, vehicle));
  }

  @Override
  public CourierWithRelationsAdapter get() {
    // Both dependencies are resolved when get() runs, source first and then vehicle, and the
    // module is called again each time.
    return provideCourierWithRelationsAdapter(sourceProvider.get(), vehicleProvider.get());
  }
}

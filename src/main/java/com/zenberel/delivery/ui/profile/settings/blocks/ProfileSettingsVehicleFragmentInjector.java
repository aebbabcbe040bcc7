/*
 * Sets a VehiclesFragment's app config repository and vehicle repository, each by direct field
 * assignment with no null check.
 */
package com.zenberel.delivery.ui.profile.settings.blocks;

import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.vehicle.VehicleRepository;

public final class ProfileSettingsVehicleFragmentInjector {
  public static void setAppConfigProvider(VehiclesFragment instance,
      AppConfigRepository appConfigProvider) {
    instance.appConfigProvider = appConfigProvider;
  }

  /**
   * The VehicleRepository argument goes into the field named vehicleProvider.
   */
  public static void setVehicleProvider(VehiclesFragment instance,
      VehicleRepository vehicleProvider) {
    instance.vehicleProvider = vehicleProvider;
  }
}

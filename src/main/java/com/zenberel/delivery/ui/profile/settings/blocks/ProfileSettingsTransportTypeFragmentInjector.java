/*
 * Sets a ProfileSettingsTransportTypeFragment's profile settings provider and vehicle repository,
 * each by direct field assignment.
 */
package com.zenberel.delivery.ui.profile.settings.blocks;

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;

import ru.mibetec.model.vehicle.VehicleRepository;

public final class ProfileSettingsTransportTypeFragmentInjector {
  /**
   * The settingsProvider argument goes into the field named profileSettingsProvider.
   */
  public static void setSettingsProvider(ProfileSettingsTransportTypeFragment instance,
      ProfileSettingsProvider settingsProvider) {
    instance.profileSettingsProvider = settingsProvider;
  }

  public static void setVehicleProviderContract(ProfileSettingsTransportTypeFragment instance,
      VehicleRepository vehicleProviderContract) {
    instance.vehicleProviderContract = vehicleProviderContract;
  }
}

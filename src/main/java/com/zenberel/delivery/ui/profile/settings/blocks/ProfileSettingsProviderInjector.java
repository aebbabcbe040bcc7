/*
 * Stores the given ProfileSettingsProvider in the settingsProvider field of an
 * AddressRussiaFragment, replacing any earlier value.
 */
package com.zenberel.delivery.ui.profile.settings.blocks;

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;

public final class ProfileSettingsProviderInjector {
  public static void setSettingsProvider(AddressRussiaFragment instance,
      ProfileSettingsProvider settingsProvider) {
    instance.settingsProvider = settingsProvider;
  }
}

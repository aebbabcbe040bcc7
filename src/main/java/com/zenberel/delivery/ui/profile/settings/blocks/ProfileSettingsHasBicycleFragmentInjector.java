/*
 * Stores the given ProfileSettingsProvider in the profileSettingsProvider field of a
 * ProfileSettingsHasBicycleFragment, replacing any earlier value.
 */
package com.zenberel.delivery.ui.profile.settings.blocks;

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;

public final class ProfileSettingsHasBicycleFragmentInjector {
  public static void setProfileSettingsProvider(ProfileSettingsHasBicycleFragment instance,
      ProfileSettingsProvider profileSettingsProvider) {
    instance.profileSettingsProvider = profileSettingsProvider;
  }
}

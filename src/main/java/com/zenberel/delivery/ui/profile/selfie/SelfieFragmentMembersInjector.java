/*
 * Dagger members-injection helpers that write a ProfileSettingsProvider and StringResources
 * straight into SelfieFragment's fields, with no checks and no copying.
 */
package com.zenberel.delivery.ui.profile.selfie;

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;

import ru.mibetec.base.resource.strings.StringResources;

public final class SelfieFragmentMembersInjector {
  public static void injectProfileSettingsProvider(SelfieFragment instance,
      ProfileSettingsProvider profileSettingsProvider) {
    instance.profileSettingsProvider = profileSettingsProvider;
  }

  public static void injectStrings(SelfieFragment instance, StringResources strings) {
    instance.strings = strings;
  }
}

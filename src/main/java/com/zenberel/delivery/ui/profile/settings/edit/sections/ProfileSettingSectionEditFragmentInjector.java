/*
 * Static setters that write injected dependencies straight into a
 * ProfileSettingSectionEditFragment's fields, one field per method. They must run before the
 * fragment reads those fields.
 */
package com.zenberel.delivery.ui.profile.settings.edit.sections;

import com.zenberel.delivery.model.AuthorizationManager;
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;

import ru.mibetec.base.resource.strings.StringResources;

public final class ProfileSettingSectionEditFragmentInjector {
  public static void setSettingsModel(ProfileSettingSectionEditFragment instance,
      AuthorizationManager settingsModel) {
    // The AuthorizationManager passed as settingsModel is stored in the fragment's manager field.
    instance.manager = settingsModel;
  }

  public static void setProfileSettingsProvider(ProfileSettingSectionEditFragment instance,
      ProfileSettingsProvider profileSettingsProvider) {
    instance.profileSettingsProvider = profileSettingsProvider;
  }

  public static void setStringResources(ProfileSettingSectionEditFragment instance,
      StringResources strings) {
    instance.strings = strings;
  }
}

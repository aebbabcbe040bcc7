/*
 * Sets the AppConfigRepository field of an InstructionLinkFragment, replacing any value it held.
 */
package com.zenberel.delivery.ui.profile.settings.blocks;

import ru.mibetec.model.appconfig.AppConfigRepository;

public final class ProfileSettingsAppConfigInjector {
  public static void setAppConfigProvider(InstructionLinkFragment instance,
      AppConfigRepository appConfigProvider) {
    instance.appConfigProvider = appConfigProvider;
  }
}

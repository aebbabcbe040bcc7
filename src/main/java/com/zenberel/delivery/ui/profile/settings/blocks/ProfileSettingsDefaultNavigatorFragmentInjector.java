/*
 * Stores the given NavigatorSettings in the fragment's field named navigatorProviderContract,
 * which differs from the parameter name.
 */
package com.zenberel.delivery.ui.profile.settings.blocks;

import navigator.NavigatorSettings;

public final class ProfileSettingsDefaultNavigatorFragmentInjector {
  public static void setNavigatorProvider(ProfileSettingsDefaultNavigatorFragment instance,
      NavigatorSettings navigatorProvider) {
    instance.navigatorProviderContract = navigatorProvider;
  }
}

/*
 * Stores the given StringResources in the strings field of a BoolFieldFragment.
 */
package com.zenberel.delivery.ui.profile.settings.blocks;

import ru.mibetec.base.resource.strings.StringResources;

public final class ProfileSettingsStringsProviderInjector {
  public static void setStrings(BoolFieldFragment instance, StringResources strings) {
    instance.strings = strings;
  }
}

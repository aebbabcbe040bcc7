/*
 * Stores the given Country in the country field of a RegionFragment.
 */
package com.zenberel.delivery.ui.profile.settings.blocks;

import ru.mibetec.base.model.country.Country;

public final class ProfileSettingsCountryInjector {
  public static void setCountry(RegionFragment instance, Country country) {
    instance.country = country;
  }
}

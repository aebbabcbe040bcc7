/*
 * Sets the three fields of a ProfileSettingsBankCardFragment one per method: the app config
 * repository, the bank card provider and the settings provider.
 */
package com.zenberel.delivery.ui.profile.settings.blocks;

import com.zenberel.delivery.model.bank_card.BankCardProviderContract;
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;

import ru.mibetec.model.appconfig.AppConfigRepository;

public final class ProfileSettingsBankCardFragmentInjector {
  /**
   * Each setter writes the argument straight into the fragment's field, with no null check,
   * replacing any earlier value.
   */
  public static void setAppConfigProvider(ProfileSettingsBankCardFragment instance,
      AppConfigRepository appConfigProvider) {
    instance.appConfigProvider = appConfigProvider;
  }

  public static void setBankCardProvider(ProfileSettingsBankCardFragment instance,
      BankCardProviderContract bankCardProvider) {
    instance.bankCardProvider = bankCardProvider;
  }

  public static void setSettingsProvider(ProfileSettingsBankCardFragment instance,
      ProfileSettingsProvider settingsProvider) {
    instance.settingsProvider = settingsProvider;
  }
}

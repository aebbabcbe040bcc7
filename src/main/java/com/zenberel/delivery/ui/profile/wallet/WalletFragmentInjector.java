/*
 * Static setters that write each dependency straight into a WalletFragment's fields, so those
 * fields must be visible to this package. Each method only assigns and checks nothing, so a null
 * argument is stored as is. None reads a field another sets, so they can run in any order.
 */
package com.zenberel.delivery.ui.profile.wallet;

import com.zenberel.delivery.model.banks.BankProviderContract;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.formatter.date.DateFormatterApi;
import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.resource.strings.StringResources;
import ru.mibetec.model.appconfig.AppConfigRepository;

public final class WalletFragmentInjector {

  public static void injectAppConfig(WalletFragment instance, AppConfigRepository appConfigProvider) {
    instance.appConfigProvider = appConfigProvider;
  }

  /**
   * Sets bankProviderContract; no formatter field is touched here, and the currency formatter
   * comes through injectCurrencyFormatter.
   */
  public static void injectMoneyFormatter(WalletFragment instance, BankProviderContract bankProviderContract) {
    instance.bankProviderContract = bankProviderContract;
  }

  public static void injectCountry(WalletFragment instance, Country country) {
    instance.country = country;
  }

  public static void injectCurrencyFormatter(WalletFragment instance,
      CurrencyFormatUtils currencyFormatUtils) {
    instance.currencyFormatUtils = currencyFormatUtils;
  }

  public static void injectDateFormatter(WalletFragment instance, DateFormatterApi dateFormatter) {
    instance.dateFormatter = dateFormatter;
  }

  public static void injectStringResources(WalletFragment instance, StringResources strings) {
    instance.strings = strings;
  }

}

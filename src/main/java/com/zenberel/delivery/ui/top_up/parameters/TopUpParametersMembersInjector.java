/*
 * Static setter that puts a currency formatter into a TopUpParametersFragment's currencyFormatter
 * field, with no null check.
 */
package com.zenberel.delivery.ui.top_up.parameters;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;

public final class TopUpParametersMembersInjector {
  public static void injectCurrencyFormatUtils(TopUpParametersFragment instance,
      CurrencyFormatUtils currencyFormatUtils) {
    instance.currencyFormatter = currencyFormatUtils;
  }
}

/*
 * Assigns the given CurrencyFormatUtils directly into the fragment's currencyFormatter field, so
 * that field cannot be private.
 */
package com.zenberel.delivery.ui.order_filter;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;

public final class OrderFiltersSelectionFragmentMembersInjector {

  public static void injectCurrencyFormatter(
      OrderFiltersSelectionFragment instance, CurrencyFormatUtils currencyFormatter) {
    instance.currencyFormatter = currencyFormatter;
  }
}

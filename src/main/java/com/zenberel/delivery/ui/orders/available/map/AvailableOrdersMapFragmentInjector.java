/*
 * Assigns an AvailableOrdersMapFragment's dependencies by writing its fields directly, with one
 * static setter per field.
 */
package com.zenberel.delivery.ui.orders.available.map;

import com.zenberel.delivery.ui.orders.OrderActionPresenter;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;

public final class AvailableOrdersMapFragmentInjector {

  public static void setCurrencyFormatUtils(AvailableOrdersMapFragment instance, CurrencyFormatUtils currencyFormatUtils) {
    instance.currencyFormatUtils = currencyFormatUtils;
  }

  /**
   * The method name differs from the field it fills: the passed OrderActionPresenter goes into
   * orderExecutionManager.
   */
  public static void setOrdersCoordinator(AvailableOrdersMapFragment instance, OrderActionPresenter orderExecutionManager) {
    instance.orderExecutionManager = orderExecutionManager;
  }
}

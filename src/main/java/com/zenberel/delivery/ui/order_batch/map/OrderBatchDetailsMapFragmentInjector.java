/*
 * Static setters that place the app configuration, navigator settings and region provider into
 * fields of the order batch map fragment. Each method writes one field and overwrites what it held
 * before.
 */
package com.zenberel.delivery.ui.order_batch.map;

import navigator.NavigatorSettings;

import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.region.RegionProviderContract;

public final class OrderBatchDetailsMapFragmentInjector {
  public static void injectAppConfig(OrderBatchDetailsMapFragment instance, AppConfigRepository appConfig) {
    instance.appConfig = appConfig;
  }

  /**
   * The method name says map helper, but it assigns the navigatorProviderContract field from a
   * NavigatorSettings value.
   */
  public static void injectMapHelper(OrderBatchDetailsMapFragment instance,
      NavigatorSettings navigatorProviderContract) {
    instance.navigatorProviderContract = navigatorProviderContract;
  }

  public static void injectRegion(OrderBatchDetailsMapFragment instance, RegionProviderContract regionProviderContract) {
    instance.regionProviderContract = regionProviderContract;
  }
}

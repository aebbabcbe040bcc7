/*
 * Supplies a PaidWaitingProvider to Dagger by passing six dependencies to the module's create: app
 * config, a Clock, a DaoProvider, a global push handler, the order list repository and a geocoder.
 * Each provider is held unresolved and read only when get runs, once per call. proxyProvide builds
 * from ready instances and refuses a null result.
 */
package com.zenberel.delivery.model.order.waiting;

import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import db.access.DaoProvider;

import javax.inject.Provider;

import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.geocoder.GeocoderContract;
import ru.mibetec.model.order_list.OrderListItemsRepository;

import time.Clock;

public final class PaidWaitingProviderFactory2 implements Factory<PaidWaitingProvider> {
  /**
   * The module whose create method does the actual construction.
   */
  private final PaidWaitingProviderFactory module;

  private final Provider<AppConfigRepository> appConfigProvider;

  /**
   * Yields the Clock that is passed to create as its second argument.
   */
  private final Provider<Clock> paidWaitingProvider;

  /**
   * Yields the DaoProvider that is passed to create as its third argument.
   */
  private final Provider<DaoProvider> interruptionDaoProvider;

  private final Provider<GlobalPushHandlerContract> pushHandlerProvider;

  private final Provider<OrderListItemsRepository> orderListProvider;

  private final Provider<GeocoderContract> geocoderProvider;

  public PaidWaitingProviderFactory2(PaidWaitingProviderFactory module,
      Provider<AppConfigRepository> appConfigProvider, Provider<Clock> paidWaitingProvider,
      Provider<DaoProvider> interruptionDaoProvider,
      Provider<GlobalPushHandlerContract> pushHandlerProvider,
      Provider<OrderListItemsRepository> orderListProvider,
      Provider<GeocoderContract> geocoderProvider) {
    this.module = module;
    this.appConfigProvider = appConfigProvider;
    this.paidWaitingProvider = paidWaitingProvider;
    this.interruptionDaoProvider = interruptionDaoProvider;
    this.pushHandlerProvider = pushHandlerProvider;
    this.orderListProvider = orderListProvider;
    this.geocoderProvider = geocoderProvider;
  }

  @Override
  public PaidWaitingProvider get() {
    // All six providers are read here in proxyProvide's parameter order. Because their types all
    // differ, a wrong order fails to compile.
    return proxyProvide(module, appConfigProvider.get(), paidWaitingProvider.get(), interruptionDaoProvider.get(), pushHandlerProvider.get(), orderListProvider.get(), geocoderProvider.get());
  }

  public static PaidWaitingProviderFactory2 create(PaidWaitingProviderFactory module,
      Provider<AppConfigRepository> appConfigProvider, Provider<Clock> paidWaitingProvider,
      Provider<DaoProvider> interruptionDaoProvider,
      Provider<GlobalPushHandlerContract> pushHandlerProvider,
      Provider<OrderListItemsRepository> orderListProvider,
      Provider<GeocoderContract> geocoderProvider) {
    // Only stores the module and the six providers; nothing is resolved until get is called.
    return new PaidWaitingProviderFactory2(module, appConfigProvider, paidWaitingProvider, interruptionDaoProvider, pushHandlerProvider, orderListProvider, geocoderProvider);
  }

  public static PaidWaitingProvider proxyProvide(PaidWaitingProviderFactory instance,
      AppConfigRepository appConfigProvider, Clock paidWaitingProvider,
      DaoProvider interruptionDaoProvider, GlobalPushHandlerContract pushHandlerProvider,
      OrderListItemsRepository orderListProvider, GeocoderContract geocoderProvider) {
    // checkNotNullFromProvides throws if the module's create returns null, so a null
    // PaidWaitingProvider is never injected.
    return Preconditions.checkNotNullFromProvides(instance.create(appConfigProvider, paidWaitingProvider, interruptionDaoProvider, pushHandlerProvider, orderListProvider, geocoderProvider));
  }
}

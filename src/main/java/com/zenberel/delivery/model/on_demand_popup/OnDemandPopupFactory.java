/*
 * Supplies an OnDemandPopupGateway to Dagger by handing the current ApiCreator and OrderRepository
 * to the module's create method. get resolves both providers on each call, and proxyProvide runs
 * the same construction from ready-made instances.
 */
package com.zenberel.delivery.model.on_demand_popup;

import app.network.helpers.ApiCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.model.order.OrderRepository;

public final class OnDemandPopupFactory implements Factory<OnDemandPopupGateway> {
  private final OnDemandPopupProviderFactory module;

  private final Provider<ApiCreator> sessionProvider;

  private final Provider<OrderRepository> orderProvider;

  public OnDemandPopupFactory(OnDemandPopupProviderFactory module,
      Provider<ApiCreator> sessionProvider, Provider<OrderRepository> orderProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.orderProvider = orderProvider;
  }

  @Override
  public OnDemandPopupGateway get() {
    return proxyProvide(module, sessionProvider.get(), orderProvider.get());
  }

  public static OnDemandPopupFactory create(OnDemandPopupProviderFactory module,
      Provider<ApiCreator> sessionProvider, Provider<OrderRepository> orderProvider) {
    // Only stores the three arguments; no provider is resolved until get is called.
    return new OnDemandPopupFactory(module, sessionProvider, orderProvider);
  }

  public static OnDemandPopupGateway proxyProvide(OnDemandPopupProviderFactory instance,
      ApiCreator session, OrderRepository orderRepository) {
    // checkNotNullFromProvides throws if the module's create returns null, so callers never
    // receive a null gateway.
    return Preconditions.checkNotNullFromProvides(instance.create(session, orderRepository));
  }
}

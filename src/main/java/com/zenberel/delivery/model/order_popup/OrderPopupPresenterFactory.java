/*
 * Supplies an OrderPopupSource to Dagger. The factory holds one provider per dependency. On each
 * get it pulls a fresh value from every provider and hands all four to the module's create method.
 * The static create only builds the factory from the module and providers. The static proxyProvide
 * does the module call and can be used without a factory instance. Its result goes through
 * Dagger's checkNotNullFromProvides, so a null from the module becomes an exception instead of an
 * injected null.
 */
package com.zenberel.delivery.model.order_popup;

import com.zenberel.delivery.model.on_demand_popup.OnDemandPopupGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.orderpopup.OrderPopupActions;

import ru.mibetec.model.order.OrderRepository;
import ru.mibetec.model.order_batch.OrderBatchRepository;

public final class OrderPopupPresenterFactory implements Factory<OrderPopupSource> {
   /**
    * Module whose create method builds the source; it is kept for the factory's lifetime and
    * called again on every get.
    */
   private final OrderPopupProviderFactory module;

   private final javax.inject.Provider<OrderPopupActions> accountProvider;

   private final javax.inject.Provider<OnDemandPopupGateway> onDemandPopupProvider;

   private final javax.inject.Provider<OrderRepository> orderProvider;

   private final javax.inject.Provider<OrderBatchRepository> orderBatchProvider;

   public OrderPopupPresenterFactory(OrderPopupProviderFactory module,
       javax.inject.Provider<OrderPopupActions> accountProvider,
       javax.inject.Provider<OnDemandPopupGateway> onDemandPopupProvider,
       javax.inject.Provider<OrderRepository> orderProvider, javax.inject.Provider<OrderBatchRepository> orderBatchProvider) {
     this.module = module;
     this.accountProvider = accountProvider;
     this.onDemandPopupProvider = onDemandPopupProvider;
     this.orderProvider = orderProvider;
     this.orderBatchProvider = orderBatchProvider;
  }

  public static OrderPopupPresenterFactory create(OrderPopupProviderFactory module,
      javax.inject.Provider<OrderPopupActions> accountProvider, javax.inject.Provider<OnDemandPopupGateway> onDemandPopupProvider,
      javax.inject.Provider<OrderRepository> orderProvider, javax.inject.Provider<OrderBatchRepository> orderBatchProvider) {
    return new OrderPopupPresenterFactory(module, accountProvider, onDemandPopupProvider, orderProvider, orderBatchProvider);
  }

  public static OrderPopupSource proxyProvide(OrderPopupProviderFactory instance,
      OrderPopupActions accountActions, OnDemandPopupGateway onDemandPopupGateway,
      OrderRepository orderRepository, OrderBatchRepository orderBatchRepository) {
    return Preconditions.checkNotNullFromProvides(instance.create(accountActions, onDemandPopupGateway, orderRepository, orderBatchRepository));
  }

  @Override
  public OrderPopupSource get() {
    // Nothing is cached here, so every call asks each provider again and calls the module again.
    // Any reuse of one instance has to come from the providers' own scoping or from the module.
    return proxyProvide(module, accountProvider.get(), onDemandPopupProvider.get(), orderProvider.get(), orderBatchProvider.get());
  }
}

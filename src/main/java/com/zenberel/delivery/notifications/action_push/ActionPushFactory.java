package com.zenberel.delivery.notifications.action_push;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import db.access.DaoProvider;

import ru.mibetec.model.order.OrderRepository;

import javax.inject.Provider;

public final class ActionPushFactory implements Factory<ScreenNotificationHandler> {
  private final ScreenNotificationManagerFactory module;

  private final Provider<DaoProvider> handlerProvider;

  private final Provider<OrderRepository> orderProvider;

  public ActionPushFactory(ScreenNotificationManagerFactory module,
      Provider<DaoProvider> handlerProvider, Provider<OrderRepository> orderProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
    this.orderProvider = orderProvider;
  }

  @Override
  public ScreenNotificationHandler get() {
    // handlerProvider yields the DaoProvider and orderProvider yields the OrderRepository. Both
    // are fetched again on every get() call.
    return proxyProvideActionPush(module, handlerProvider.get(), orderProvider.get());
  }

  public static ActionPushFactory create(ScreenNotificationManagerFactory module,
      Provider<DaoProvider> handlerProvider, Provider<OrderRepository> orderProvider) {
    return new ActionPushFactory(module, handlerProvider, orderProvider);
  }

  /**
   * Hands the resolved database and repository to the module's create method, in that order.
   */
  public static ScreenNotificationHandler proxyProvideActionPush(
      ScreenNotificationManagerFactory instance, DaoProvider appDatabase,
      OrderRepository orderRepository) {
    return Preconditions.checkNotNullFromProvides(instance.create(appDatabase, orderRepository));
  }
}

package com.zenberel.delivery.notifications.action_push;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import db.access.AppDatabase2;

import ru.mibetec.model.order.OrderRepository;

import javax.inject.Provider;

public final class ActionPushFactory implements Factory<ScreenNotificationHandler> {
  private final ScreenNotificationManagerFactory module;

  private final Provider<AppDatabase2> handlerProvider;

  private final Provider<OrderRepository> orderProvider;

  public ActionPushFactory(ScreenNotificationManagerFactory module,
      Provider<AppDatabase2> handlerProvider, Provider<OrderRepository> orderProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
    this.orderProvider = orderProvider;
  }

  @Override
  public ScreenNotificationHandler get() {
    // handlerProvider yields the AppDatabase2 and orderProvider yields the OrderRepository. Both
    // are fetched again on every get() call.
    return proxyProvideActionPush(module, handlerProvider.get(), orderProvider.get());
  }

  public static ActionPushFactory create(ScreenNotificationManagerFactory module,
      Provider<AppDatabase2> handlerProvider, Provider<OrderRepository> orderProvider) {
    return new ActionPushFactory(module, handlerProvider, orderProvider);
  }

  /**
   * Hands the resolved database and repository to the module's create method, in that order.
   */
  public static ScreenNotificationHandler proxyProvideActionPush(
      ScreenNotificationManagerFactory instance, AppDatabase2 appDatabase,
      OrderRepository orderRepository) {
    return Preconditions.checkNotNullFromProvides(instance.create(appDatabase, orderRepository));
  }
}

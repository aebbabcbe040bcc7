/*
 * Supplies a ScreenNotificationHandler by resolving a DaoProvider and an OrderRepository and
 * passing both to the module's create method. Each get() call builds through the module again. A
 * null result from create raises NullPointerException in proxyProvideActionPush rather than
 * reaching the caller.
 */
package com.zenberel.delivery.notifications.action_push;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import db.access.DaoProvider;

import ru.mibetec.model.order.OrderRepository;

import javax.inject.Provider;

public final class ActionPushFactory implements Factory<ScreenNotificationHandler> {
  /**
   * The module is kept for the factory's lifetime; only the two dependencies are resolved per
   * call.
   */
  private final ScreenNotificationManagerFactory module;

  private final Provider<DaoProvider> databaseProvider;

  private final Provider<OrderRepository> orderProvider;

  public ActionPushFactory(ScreenNotificationManagerFactory module,
      Provider<DaoProvider> databaseProvider, Provider<OrderRepository> orderProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.orderProvider = orderProvider;
  }

  @Override
  public ScreenNotificationHandler get() {
    // databaseProvider yields the DaoProvider and orderProvider yields the OrderRepository. Both
    // are fetched again on every get() call.
    return proxyProvideActionPush(module, databaseProvider.get(), orderProvider.get());
  }

  public static ActionPushFactory create(ScreenNotificationManagerFactory module,
      Provider<DaoProvider> databaseProvider, Provider<OrderRepository> orderProvider) {
    return new ActionPushFactory(module, databaseProvider, orderProvider);
  }

  /**
   * Usable without the factory when both dependencies are already resolved. The database goes
   * first and the order repository second, matching the module's create parameters.
   */
  public static ScreenNotificationHandler proxyProvideActionPush(
      ScreenNotificationManagerFactory instance, DaoProvider appDatabase,
      OrderRepository orderRepository) {
    return Preconditions.checkNotNullFromProvides(instance.create(appDatabase, orderRepository));
  }
}

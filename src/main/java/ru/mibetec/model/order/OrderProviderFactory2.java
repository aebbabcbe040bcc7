/*
 * A Dagger factory that builds an OrderRepository by delegating to
 * OrderProviderFactory.createProvider. The constructor, or create, stores the module and three
 * providers. Each get call then resolves fresh Clock, ApiCreator and DaoProvider values and passes
 * them through the static provideOrder.
 */
package ru.mibetec.model.order;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.network.helpers.ApiCreator;
import time.Clock;
import db.access.DaoProvider;
import javax.inject.Provider;

public final class OrderProviderFactory2 implements Factory<OrderRepository> {
  private final OrderProviderFactory module;

  private final Provider<Clock> clientProvider;

  private final Provider<ApiCreator> storeProvider;

  private final Provider<DaoProvider> settingsProvider;

  public OrderProviderFactory2(OrderProviderFactory module, Provider<Clock> clientProvider,
      Provider<ApiCreator> storeProvider, Provider<DaoProvider> settingsProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.storeProvider = storeProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public OrderRepository get() {
    // All three providers are resolved again on every call. They are passed in the order Clock,
    // ApiCreator, DaoProvider.
    return provideOrder(module, clientProvider.get(), storeProvider.get(), settingsProvider.get());
  }

  /**
   * This does the same as calling the constructor; it gives generated code a static entry point.
   */
  public static OrderProviderFactory2 create(OrderProviderFactory module,
      Provider<Clock> clientProvider, Provider<ApiCreator> storeProvider,
      Provider<DaoProvider> settingsProvider) {
    return new OrderProviderFactory2(module, clientProvider, storeProvider, settingsProvider);
  }

  /**
   * Static, so it can be called without a factory instance. The Clock, ApiCreator and DaoProvider
   * arguments must keep the order that createProvider expects.
   */
  public static OrderRepository provideOrder(OrderProviderFactory instance, Clock client,
      ApiCreator store, DaoProvider settings) {
    // checkNotNullFromProvides throws if createProvider returns null, so get never returns null.
    return Preconditions.checkNotNullFromProvides(instance.createProvider(client, store, settings));
  }
}

/*
 * Supplies a FailDeliveryService to Dagger by passing an OrderRepository, a
 * VersionHistoryProvider, an ApiCreator and a Clock to FailedDeliveryProviderFactory.create. get()
 * resolves the four providers on each call and routes them through provideFailDelivery, which
 * null-checks the module's result. Nothing is cached, so each call builds through the module
 * again.
 */
package ru.mibetec.model.fail_delivery;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.network.helpers.ApiCreator;

import time.Clock;

import ru.mibetec.model.order.OrderRepository;
import ru.mibetec.model.order.version_history.VersionHistoryProvider;

import javax.inject.Provider;

public final class FailDeliveryProviderFactory implements Factory<FailDeliveryService> {
  /**
   * The module type is FailedDeliveryProviderFactory, distinct from this class,
   * FailDeliveryProviderFactory; only its create method is used here.
   */
  private final FailedDeliveryProviderFactory module;

  private final Provider<OrderRepository> orderProvider;

  private final Provider<VersionHistoryProvider> versionHistoryProvider;

  private final Provider<ApiCreator> apiCreatorProvider;

  private final Provider<Clock> clockProvider;

  public FailDeliveryProviderFactory(
      FailedDeliveryProviderFactory module, Provider<OrderRepository> orderProvider,
      Provider<VersionHistoryProvider> versionHistoryProvider,
      Provider<ApiCreator> apiCreatorProvider, Provider<Clock> clockProvider) {
    this.module = module;
    this.orderProvider = orderProvider;
    this.versionHistoryProvider = versionHistoryProvider;
    this.apiCreatorProvider = apiCreatorProvider;
    this.clockProvider = clockProvider;
  }

  public static FailDeliveryService provideFailDelivery(
      FailedDeliveryProviderFactory module, OrderRepository orderProvider,
      VersionHistoryProvider versionHistoryProvider, ApiCreator apiCreatorProvider,
      Clock clockProvider) {
    // A null return from module.create becomes a NullPointerException instead of reaching callers.
    return Preconditions.checkNotNullFromProvides(module.create(orderProvider, versionHistoryProvider, apiCreatorProvider, clockProvider));
  }

  public static FailDeliveryProviderFactory create(FailedDeliveryProviderFactory module,
      Provider<OrderRepository> orderProvider,
      Provider<VersionHistoryProvider> versionHistoryProvider,
      Provider<ApiCreator> apiCreatorProvider, Provider<Clock> clockProvider) {
    return new FailDeliveryProviderFactory(module, orderProvider, versionHistoryProvider,
        apiCreatorProvider, clockProvider);
  }

  @Override
  public FailDeliveryService get() {
    // Providers resolve left to right, in the same order the module expects its arguments.
    return provideFailDelivery(module, orderProvider.get(),
        versionHistoryProvider.get(), apiCreatorProvider.get(), clockProvider.get());
  }
}

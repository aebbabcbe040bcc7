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
   * The module type is FailedDeliveryProviderFactory, a different class from this one despite the
   * similar name.
   */
  private final FailedDeliveryProviderFactory module;

  private final Provider<OrderRepository> orderProvider;

  private final Provider<VersionHistoryProvider> versionHistoryProvider;

  private final Provider<ApiCreator> configProvider;

  /**
   * Named for statistics, but it supplies a Clock, which is the last argument to module.create.
   */
  private final Provider<Clock> statisticsProvider;

  public FailDeliveryProviderFactory(
      FailedDeliveryProviderFactory module, Provider<OrderRepository> orderProvider,
      Provider<VersionHistoryProvider> versionHistoryProvider,
      Provider<ApiCreator> configProvider, Provider<Clock> statisticsProvider) {
    this.module = module;
    this.orderProvider = orderProvider;
    this.versionHistoryProvider = versionHistoryProvider;
    this.configProvider = configProvider;
    this.statisticsProvider = statisticsProvider;
  }

  /**
   * Static path for callers that already hold resolved instances. Argument order must match
   * module.create.
   */
  public static FailDeliveryService provideFailDelivery(
      FailedDeliveryProviderFactory module, OrderRepository orderProvider,
      VersionHistoryProvider versionHistoryProvider, ApiCreator configProvider,
      Clock statisticsProvider) {
    return Preconditions.checkNotNullFromProvides(module.create(orderProvider, versionHistoryProvider, configProvider, statisticsProvider));
  }

  public static FailDeliveryProviderFactory create(FailedDeliveryProviderFactory module,
      Provider<OrderRepository> orderProvider,
      Provider<VersionHistoryProvider> versionHistoryProvider,
      Provider<ApiCreator> configProvider, Provider<Clock> statisticsProvider) {
    return new FailDeliveryProviderFactory(module, orderProvider, versionHistoryProvider,
        configProvider, statisticsProvider);
  }

  /**
   * Every provider is resolved on each call, so the Clock and repositories come from their
   * providers at that moment.
   */
  @Override
  public FailDeliveryService get() {
    return provideFailDelivery(module, orderProvider.get(),
        versionHistoryProvider.get(), configProvider.get(), statisticsProvider.get());
  }
}

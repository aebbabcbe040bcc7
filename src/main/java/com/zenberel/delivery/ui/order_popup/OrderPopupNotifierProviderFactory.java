/*
 * Supplies the OrderPopupNotifierContract binding to Dagger. It stores the module and two
 * providers. On each get() it resolves the AppConfigRepository and the Clock and passes them to
 * provideNotifier. That method obtains the notifier from the module's createDeviceStateLogProvider
 * and rejects a null result.
 */
package com.zenberel.delivery.ui.order_popup;

import time.Clock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.model.appconfig.AppConfigRepository;

public final class OrderPopupNotifierProviderFactory implements Factory<OrderPopupNotifierContract> {
  private final OrderPopupHandlerFactory module;

  private final Provider<AppConfigRepository> appConfigProvider;

  private final Provider<Clock> clockProvider;

  public OrderPopupNotifierProviderFactory(OrderPopupHandlerFactory module,
      Provider<AppConfigRepository> appConfigProvider, Provider<Clock> clockProvider) {
    this.module = module;
    this.appConfigProvider = appConfigProvider;
    this.clockProvider = clockProvider;
  }

  public static OrderPopupNotifierProviderFactory create(OrderPopupHandlerFactory module,
      Provider<AppConfigRepository> appConfigProvider, Provider<Clock> clockProvider) {
    return new OrderPopupNotifierProviderFactory(module, appConfigProvider, clockProvider);
  }

  public static OrderPopupNotifierContract provideNotifier(OrderPopupHandlerFactory module,
      AppConfigRepository appConfigStore,
      Clock clock) {
    // The module method with this name is what builds the notifier. A null return throws a
    // NullPointerException here instead of leaving a null binding.
    return Preconditions.checkNotNullFromProvides(module.createDeviceStateLogProvider(appConfigStore, clock));
  }

  @Override
  public OrderPopupNotifierContract get() {
    return provideNotifier(module, appConfigProvider.get(), clockProvider.get());
  }
}

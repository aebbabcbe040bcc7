/*
 * Builds a PaymentPageProvider on request by resolving an ApiCreator from its provider and passing
 * it to the module's create method. Each get() call resolves the ApiCreator again, and a null
 * result from create throws NullPointerException inside proxyProvideTopUpService instead of being
 * returned.
 */
package com.zenberel.delivery.model.top_up;

import app.network.helpers.ApiCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TopUpServiceFactory implements Factory<PaymentPageProvider> {
  /**
   * The module is kept for the factory's whole life and reused on every get() call.
   */
  private final TopUpBalanceProviderFactory module;

  private final Provider<ApiCreator> dataProvider;

  public TopUpServiceFactory(TopUpBalanceProviderFactory module,
      Provider<ApiCreator> dataProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
  }

  @Override
  public PaymentPageProvider get() {
    return proxyProvideTopUpService(module, dataProvider.get());
  }

  public static TopUpServiceFactory create(TopUpBalanceProviderFactory module,
      Provider<ApiCreator> dataProvider) {
    return new TopUpServiceFactory(module, dataProvider);
  }

  public static PaymentPageProvider proxyProvideTopUpService(TopUpBalanceProviderFactory instance,
      ApiCreator api) {
    return Preconditions.checkNotNullFromProvides(instance.create(api));
  }
}

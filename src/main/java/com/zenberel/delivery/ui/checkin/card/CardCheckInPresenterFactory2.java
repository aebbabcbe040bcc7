/*
 * A Dagger factory that produces a CardCheckInPresenter by passing a COD payment provider, the
 * fragment, an order repository and string resources to the module's createPresenter. get()
 * resolves all four providers on every call, and the static createPresenter does the same with
 * values already in hand. If the module returns null, checkNotNullFromProvides throws instead of
 * handing null onward.
 */
package com.zenberel.delivery.ui.checkin.card;

import com.zenberel.delivery.model.cod.CodPaymentProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.resource.strings.StringResources;
import ru.mibetec.model.order.OrderRepository;

import javax.inject.Provider;

public final class CardCheckInPresenterFactory2 implements Factory<CardCheckInPresenter> {
  public static CardCheckInPresenter createPresenter(CardCheckInPresenterFactory module,
      CodPaymentProvider codPaymentProvider, CardCheckInFragment fragment,
      OrderRepository orderRepository, StringResources strings) {
    return Preconditions.checkNotNullFromProvides(
        module.createPresenter(codPaymentProvider, fragment, orderRepository, strings));
  }

  private final CardCheckInPresenterFactory module;

  /**
   * Supplies the CodPaymentProvider passed as the module's first argument.
   */
  private final Provider<CodPaymentProvider> paymentProvider;

  private final Provider<CardCheckInFragment> fragmentProvider;

  /**
   * Supplies the OrderRepository passed as the module's third argument.
   */
  private final Provider<OrderRepository> ordersMappingProvider;

  private final Provider<StringResources> stringsProvider;

  public CardCheckInPresenterFactory2(CardCheckInPresenterFactory module,
      Provider<CodPaymentProvider> paymentProvider,
      Provider<CardCheckInFragment> fragmentProvider,
      Provider<OrderRepository> ordersMappingProvider,
      Provider<StringResources> stringsProvider) {
    this.module = module;
    this.paymentProvider = paymentProvider;
    this.fragmentProvider = fragmentProvider;
    this.ordersMappingProvider = ordersMappingProvider;
    this.stringsProvider = stringsProvider;
  }

  @Override
  public CardCheckInPresenter get() {
    // Arguments keep the module's parameter order: payment provider, fragment, order repository,
    // strings.
    return Preconditions.checkNotNullFromProvides(
        module.createPresenter(paymentProvider.get(), fragmentProvider.get(), ordersMappingProvider.get(), stringsProvider.get()));
  }
}

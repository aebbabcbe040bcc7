/*
 * Supplies PaymentPagePresenter instances for Dagger. On each get() it reads a payment page
 * provider, the fragment and string resources from three providers, then hands them to the module
 * through the static createPresenter, which null-checks the result.
 */
package com.zenberel.delivery.ui.top_up.payment_page;

import com.zenberel.delivery.model.top_up.PaymentPageProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.resource.strings.StringResources;

import javax.inject.Provider;

public final class PaymentPagePresenterFactory2 implements Factory<PaymentPagePresenter> {
  private final PaymentPagePresenterFactory module;

  /**
   * Supplies the PaymentPageProvider, which is passed to the module first, ahead of the fragment.
   */
  private final Provider<PaymentPageProvider> topUpProvider;

  private final Provider<PaymentPageFragment> fragmentProvider;

  private final Provider<StringResources> stringsProvider;

  public PaymentPagePresenterFactory2(PaymentPagePresenterFactory module,
      Provider<PaymentPageProvider> topUpProvider, Provider<PaymentPageFragment> fragmentProvider,
      Provider<StringResources> stringsProvider) {
    this.module = module;
    this.topUpProvider = topUpProvider;
    this.fragmentProvider = fragmentProvider;
    this.stringsProvider = stringsProvider;
  }

  public static PaymentPagePresenterFactory2 create(PaymentPagePresenterFactory module,
      Provider<PaymentPageProvider> topUpProvider, Provider<PaymentPageFragment> fragmentProvider,
      Provider<StringResources> stringsProvider) {
    return new PaymentPagePresenterFactory2(module, topUpProvider, fragmentProvider, stringsProvider);
  }

  /**
   * The fragment arrives here as view. The module receives the arguments in the order provider,
   * view, strings, and a null result raises a NullPointerException.
   */
  public static PaymentPagePresenter createPresenter(PaymentPagePresenterFactory module,
      PaymentPageProvider paymentPageProvider, PaymentPageFragment view, StringResources strings) {
    return Preconditions.checkNotNullFromProvides(module.createPresenter(paymentPageProvider, view, strings));
  }

  @Override
  public PaymentPagePresenter get() {
    return createPresenter(module, topUpProvider.get(), fragmentProvider.get(), stringsProvider.get());
  }
}

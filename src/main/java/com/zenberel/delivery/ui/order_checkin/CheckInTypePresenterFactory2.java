/*
 * Builds CheckInTypePresenter for Dagger from the fragment's Parameters, string resources, an
 * OrderDetailsView, app config, COD payment, paid waiting and the order repository. The Parameters
 * and the OrderDetailsView have the same types that CheckInTypeFragmentBuilderFactory and
 * CheckInTypePresenterProviderFactory derive from the fragment with the same module type. This
 * factory itself never sees the fragment. get() resolves all seven providers on every call and
 * forwards them to createPresenter. A null result is rejected with a NullPointerException.
 */
package com.zenberel.delivery.ui.order_checkin;

import com.zenberel.delivery.model.cod.CodPaymentProvider;
import com.zenberel.delivery.model.order.waiting.PaidWaitingProvider;
import com.zenberel.delivery.ui.orders.OrderDetailsView;

import dagger.internal.Preconditions;

import ru.mibetec.base.resource.strings.StringResources;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.order.OrderRepository;

import javax.inject.Provider;

public final class CheckInTypePresenterFactory2 implements dagger.internal.Factory<CheckInTypePresenter> {
  private final CheckInTypePresenterFactory module;

  /**
   * Holds Parameters rather than the fragment. CheckInTypeFragmentBuilderFactory produces this
   * type from the fragment and can back this provider.
   */
  private final Provider<CheckInTypeFragment.Parameters> fragmentBuilderProvider;

  private final Provider<StringResources> stringsProvider;

  /**
   * The OrderDetailsView has the same type that CheckInTypePresenterProviderFactory gets from the
   * module's getOrderExecutionView.
   */
  private final Provider<OrderDetailsView> ordersProvider;

  private final Provider<AppConfigRepository> appConfigProvider;

  private final Provider<CodPaymentProvider> codPaymentProvider;

  private final Provider<PaidWaitingProvider> paidWaitingProvider;

  private final Provider<OrderRepository> orderProvider;

  /**
   * Stores the module and seven providers without resolving them. Their order must match
   * createPresenter, which the distinct types check at compile time.
   */
  public CheckInTypePresenterFactory2(CheckInTypePresenterFactory module, Provider<CheckInTypeFragment.Parameters> fragmentBuilderProvider, Provider<StringResources> stringsProvider, Provider<OrderDetailsView> ordersProvider, Provider<AppConfigRepository> appConfigProvider, Provider<CodPaymentProvider> codPaymentProvider, Provider<PaidWaitingProvider> paidWaitingProvider, Provider<OrderRepository> orderProvider) {
    this.module = module;
    this.fragmentBuilderProvider = fragmentBuilderProvider;
    this.stringsProvider = stringsProvider;
    this.ordersProvider = ordersProvider;
    this.appConfigProvider = appConfigProvider;
    this.codPaymentProvider = codPaymentProvider;
    this.paidWaitingProvider = paidWaitingProvider;
    this.orderProvider = orderProvider;
  }

  @Override
  public CheckInTypePresenter get() {
    // Resolves Parameters first and the order repository last, once each per call. A failing
    // provider stops the chain before createPresenter runs.
    return Preconditions.checkNotNullFromProvides(
        module.createPresenter(fragmentBuilderProvider.get(), stringsProvider.get(), ordersProvider.get(), appConfigProvider.get(), codPaymentProvider.get(), paidWaitingProvider.get(), orderProvider.get()));
  }

  public static CheckInTypePresenterFactory2 create(CheckInTypePresenterFactory module, Provider<CheckInTypeFragment.Parameters> fragmentBuilderProvider, Provider<StringResources> stringsProvider, Provider<OrderDetailsView> ordersProvider, Provider<AppConfigRepository> appConfigProvider, Provider<CodPaymentProvider> codPaymentProvider, Provider<PaidWaitingProvider> paidWaitingProvider, Provider<OrderRepository> orderProvider) {
    return new CheckInTypePresenterFactory2(module, fragmentBuilderProvider, stringsProvider, ordersProvider, appConfigProvider, codPaymentProvider, paidWaitingProvider, orderProvider);
  }

  /**
   * Proxies {@link CheckInTypePresenterFactory#createPresenter(CheckInTypeFragment.Parameters, StringResources, OrderDetailsView, AppConfigRepository, CodPaymentProvider, PaidWaitingProvider, OrderRepository)}.
   */
  public static CheckInTypePresenter provideInstance(CheckInTypePresenterFactory module, CheckInTypeFragment.Parameters fragment, StringResources strings, OrderDetailsView orders, AppConfigRepository appConfig, CodPaymentProvider codPayment, PaidWaitingProvider paidWaiting, OrderRepository order) {
    // The argument named fragment is actually the fragment's Parameters, not the fragment itself,
    // matching the first parameter of createPresenter.
    return Preconditions.checkNotNullFromProvides(module.createPresenter(fragment, strings, orders, appConfig, codPayment, paidWaiting, order));
  }
}

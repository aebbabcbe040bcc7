/*
 * Supplies the OrderDetailsView for the check-in screen by passing the check-in fragment to the
 * module's getOrderExecutionView. get() queries the fragment provider on each call.
 * provideInstance takes the fragment directly. A null view from the module leads to a
 * NullPointerException.
 */
package com.zenberel.delivery.ui.order_checkin;

import com.zenberel.delivery.ui.orders.OrderDetailsView;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CheckInTypePresenterProviderFactory implements dagger.internal.Factory<OrderDetailsView> {
  private final CheckInTypePresenterFactory module;

  private final Provider<CheckInTypeFragment> fragmentProvider;

  public CheckInTypePresenterProviderFactory(CheckInTypePresenterFactory module, Provider<CheckInTypeFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public OrderDetailsView get() {
    // The view is derived from the fragment alone, so what the presenter receives as its
    // OrderDetailsView depends on what the module returns for that fragment.
    return Preconditions.checkNotNullFromProvides(
        module.getOrderExecutionView(fragmentProvider.get()));
  }

  public static CheckInTypePresenterProviderFactory create(CheckInTypePresenterFactory module, Provider<CheckInTypeFragment> fragmentProvider) {
    return new CheckInTypePresenterProviderFactory(module, fragmentProvider);
  }

  /**
   * Proxies {@link CheckInTypePresenterFactory#getOrderExecutionView(CheckInTypeFragment)}.
   */
  public static OrderDetailsView provideInstance(CheckInTypePresenterFactory module, CheckInTypeFragment fragment) {
    return Preconditions.checkNotNullFromProvides(module.getOrderExecutionView(fragment));
  }
}

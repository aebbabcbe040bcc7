/*
 * Supplies a ClipboardSink for the order batch details screen by passing the details fragment to
 * the module's provideClipboardProvider. get() queries the fragment provider on each call.
 * provideInstance takes the fragment directly. A null sink from the module causes a
 * NullPointerException.
 */
package com.zenberel.delivery.ui.order_batch;

import clipboard.ClipboardSink;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrderBatchDetailsProviderFactory implements dagger.internal.Factory<ClipboardSink> {
  private final OrderBatchDetailsModule module;

  private final Provider<OrderBatchDetailsFragment> fragmentProvider;

  public OrderBatchDetailsProviderFactory(OrderBatchDetailsModule module, Provider<OrderBatchDetailsFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public ClipboardSink get() {
    // The sink depends only on the fragment, so a different fragment instance from the provider
    // can yield a different sink.
    return Preconditions.checkNotNullFromProvides(
        module.provideClipboardProvider(fragmentProvider.get()));
  }

  public static OrderBatchDetailsProviderFactory create(OrderBatchDetailsModule module, Provider<OrderBatchDetailsFragment> fragmentProvider) {
    return new OrderBatchDetailsProviderFactory(module, fragmentProvider);
  }

  /**
   * Proxies {@link OrderBatchDetailsModule#provideClipboardProvider(OrderBatchDetailsFragment)}.
   */
  public static ClipboardSink provideInstance(OrderBatchDetailsModule module, OrderBatchDetailsFragment fragment) {
    return Preconditions.checkNotNullFromProvides(module.provideClipboardProvider(fragment));
  }
}

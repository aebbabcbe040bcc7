/*
 * Builds OrderBatchDetailsMapPresenter for Dagger. It resolves the map fragment, the order batch
 * repository and string resources and passes them to the module's create method. get() repeats
 * that on every call without caching. provideInstance takes the three values directly. A null
 * presenter from the module leads to a NullPointerException.
 */
package com.zenberel.delivery.ui.order_batch.map;

import dagger.internal.Preconditions;

import ru.mibetec.base.resource.strings.StringResources;
import ru.mibetec.model.order_batch.OrderBatchRepository;

import javax.inject.Provider;

public final class OrderBatchDetailsMapPresenterFactory2 implements dagger.internal.Factory<OrderBatchDetailsMapPresenter> {
  /**
   * The module's create method is the real constructor of the presenter; the static create below
   * only builds this factory, and the two should not be confused.
   */
  private final OrderBatchDetailsMapPresenterFactory module;

  private final Provider<OrderBatchDetailsMapFragment> fragmentProvider;

  private final Provider<OrderBatchRepository> orderBatchProvider;

  private final Provider<StringResources> stringsProvider;

  public OrderBatchDetailsMapPresenterFactory2(OrderBatchDetailsMapPresenterFactory module, Provider<OrderBatchDetailsMapFragment> fragmentProvider, Provider<OrderBatchRepository> orderBatchProvider, Provider<StringResources> stringsProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.orderBatchProvider = orderBatchProvider;
    this.stringsProvider = stringsProvider;
  }

  @Override
  public OrderBatchDetailsMapPresenter get() {
    // Dependencies are fetched in the order fragment, repository, strings. An exception in an
    // earlier provider prevents the later ones from being queried.
    return Preconditions.checkNotNullFromProvides(
        module.create(fragmentProvider.get(), orderBatchProvider.get(), stringsProvider.get()));
  }

  public static OrderBatchDetailsMapPresenterFactory2 create(OrderBatchDetailsMapPresenterFactory module, Provider<OrderBatchDetailsMapFragment> fragmentProvider, Provider<OrderBatchRepository> orderBatchProvider, Provider<StringResources> stringsProvider) {
    return new OrderBatchDetailsMapPresenterFactory2(module, fragmentProvider, orderBatchProvider, stringsProvider);
  }

  /**
   * Proxies {@link OrderBatchDetailsMapPresenterFactory#create(OrderBatchDetailsMapFragment, OrderBatchRepository, StringResources)}.
   */
  public static OrderBatchDetailsMapPresenter provideInstance(OrderBatchDetailsMapPresenterFactory module, OrderBatchDetailsMapFragment fragment, OrderBatchRepository orderBatch, StringResources strings) {
    // Passes the given objects straight through in the same order as get(), keeping the non-null
    // check on the result.
    return Preconditions.checkNotNullFromProvides(module.create(fragment, orderBatch, strings));
  }
}

/*
 * Builds TaxiTabsPresenter instances for Dagger. get() pulls one value from each of four providers
 * and passes them, with the held module, to the static provideTaxiTabsPresenter, which calls the
 * module's createPresenter. Nothing is cached, so every get() queries the providers again and asks
 * the module for a presenter. Whether that yields a new object is decided by createPresenter and
 * the providers.
 */
package com.zenberel.delivery.ui.taxi.tabs;

import com.zenberel.delivery.model.AuthorizationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import navigation.AppRouter;

import ru.mibetec.base.resource.strings.StringResources;
import ru.mibetec.model.order_list.OrderListItemsRepository;

public final class TaxiTabsPresenterFactory2 implements Factory<TaxiTabsPresenter> {
  /**
   * Held as a plain reference rather than behind a Provider, so every get() calls createPresenter
   * on this same module.
   */
  private final TaxiTabsPresenterFactory module;

  private final Provider<AuthorizationManager> ordersProvider;

  private final Provider<AppRouter> sessionProvider;

  private final Provider<OrderListItemsRepository> orderListProvider;

  private final Provider<StringResources> resourcesProvider;

  /**
   * Only stores its arguments; no provider is queried until get().
   */
  public TaxiTabsPresenterFactory2(TaxiTabsPresenterFactory module,
      Provider<AuthorizationManager> ordersProvider, Provider<AppRouter> sessionProvider,
      Provider<OrderListItemsRepository> orderListProvider,
      Provider<StringResources> resourcesProvider) {
    this.module = module;
    this.ordersProvider = ordersProvider;
    this.sessionProvider = sessionProvider;
    this.orderListProvider = orderListProvider;
    this.resourcesProvider = resourcesProvider;
  }

  public static TaxiTabsPresenterFactory2 create(TaxiTabsPresenterFactory module,
      Provider<AuthorizationManager> ordersProvider, Provider<AppRouter> sessionProvider,
      Provider<OrderListItemsRepository> orderListProvider,
      Provider<StringResources> resourcesProvider) {
    return new TaxiTabsPresenterFactory2(module, ordersProvider, sessionProvider, orderListProvider, resourcesProvider);
  }
  
  /**
   * Static, so a caller that already holds the four values can build the presenter without this
   * factory. The result goes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static TaxiTabsPresenter provideTaxiTabsPresenter(TaxiTabsPresenterFactory instance,
      AuthorizationManager ordersModel, AppRouter sessionModel, OrderListItemsRepository orderList, StringResources resources) {
    return Preconditions.checkNotNullFromProvides(instance.createPresenter(ordersModel, sessionModel, orderList, resources));
  }

  @Override
  public TaxiTabsPresenter get() {
    // Providers are called left to right on every call, authorization first and strings last. If
    // one throws, createPresenter never runs.
    return provideTaxiTabsPresenter(module, ordersProvider.get(), sessionProvider.get(), orderListProvider.get(), resourcesProvider.get());
  }

}

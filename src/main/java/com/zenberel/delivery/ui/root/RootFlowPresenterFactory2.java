/*
 * Dagger factory that assembles a RootFlowPresenter from nine dependencies: the fragment,
 * AuthorizationManager, InviteFriendsProvider, OrderListItemsRepository, OrderScreens,
 * WaitingPageProviderContract, CourierRepository, GstWarningManager and StringResources. The
 * constructor and create keep only the providers. get fetches one value from each and passes them,
 * with the module, to createPresenter, whose result must not be null.
 */
package com.zenberel.delivery.ui.root;

import app.di.GstWarningManager;

import com.zenberel.delivery.model.AuthorizationManager;
import com.zenberel.delivery.model.waiting_page.WaitingPageProviderContract;
import com.zenberel.delivery.ui.orders.OrderScreens;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import invitefriends.InviteFriendsProvider;

import ru.mibetec.base.resource.strings.StringResources;
import ru.mibetec.model.courier.CourierRepository;
import ru.mibetec.model.order_list.OrderListItemsRepository;

import javax.inject.Provider;

public final class RootFlowPresenterFactory2 implements Factory<RootFlowPresenter> {
  /**
   * Holds the module whose createPresenter does the actual building; the module is used directly,
   * not through a provider.
   */
  private final RootFlowPresenterFactory module;

  private final Provider<RootFlowFragment> fragmentProvider;

  /**
   * Supplies the AuthorizationManager, passed to createPresenter as the user argument.
   */
  private final Provider<AuthorizationManager> userProvider;

  /**
   * Supplies the InviteFriendsProvider, passed to createPresenter as the auth argument.
   */
  private final Provider<InviteFriendsProvider> authProvider;

  private final Provider<OrderListItemsRepository> orderListProvider;

  private final Provider<OrderScreens> ordersProvider;

  private final Provider<WaitingPageProviderContract> waitingPageProvider;

  private final Provider<CourierRepository> courierProvider;

  /**
   * Supplies the GstWarningManager, passed to createPresenter as the router argument.
   */
  private final Provider<GstWarningManager> routerProvider;

  private final Provider<StringResources> stringsProvider;

  public RootFlowPresenterFactory2(RootFlowPresenterFactory module,
      Provider<RootFlowFragment> fragmentProvider, Provider<AuthorizationManager> userProvider,
      Provider<InviteFriendsProvider> authProvider, Provider<OrderListItemsRepository> orderListProvider,
      Provider<OrderScreens> ordersProvider,
      Provider<WaitingPageProviderContract> waitingPageProvider,
      Provider<CourierRepository> courierProvider, Provider<GstWarningManager> routerProvider,
      Provider<StringResources> stringsProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.userProvider = userProvider;
    this.authProvider = authProvider;
    this.orderListProvider = orderListProvider;
    this.ordersProvider = ordersProvider;
    this.waitingPageProvider = waitingPageProvider;
    this.courierProvider = courierProvider;
    this.routerProvider = routerProvider;
    this.stringsProvider = stringsProvider;
  }

  public static RootFlowPresenterFactory2 create(RootFlowPresenterFactory module,
      Provider<RootFlowFragment> fragmentProvider, Provider<AuthorizationManager> userProvider,
      Provider<InviteFriendsProvider> authProvider, Provider<OrderListItemsRepository> orderListProvider,
      Provider<OrderScreens> ordersProvider,
      Provider<WaitingPageProviderContract> waitingPageProvider,
      Provider<CourierRepository> courierProvider, Provider<GstWarningManager> routerProvider,
      Provider<StringResources> stringsProvider) {
    return new RootFlowPresenterFactory2(module, fragmentProvider, userProvider, authProvider, orderListProvider, ordersProvider, waitingPageProvider, courierProvider, routerProvider, stringsProvider);
  }

  /**
   * Usable without a factory instance; checkNotNullFromProvides turns a null presenter from the
   * module into a NullPointerException.
   */
  public static RootFlowPresenter provideRootFlowPresenter(RootFlowPresenterFactory module,
      RootFlowFragment fragment, AuthorizationManager user, InviteFriendsProvider auth,
      OrderListItemsRepository orderList, OrderScreens orders,
      WaitingPageProviderContract waitingPage, CourierRepository courier,
      GstWarningManager router, StringResources strings) {
    return Preconditions.checkNotNullFromProvides(module.createPresenter(fragment, user, auth, orderList, orders, waitingPage, courier, router, strings));
  }

  @Override
  public RootFlowPresenter get() {
    // All nine providers are read on every call, in the order of the constructor parameters, so a
    // change to the dependency list has to be made in the fields, the constructor, create,
    // provideRootFlowPresenter and here together.
    return provideRootFlowPresenter(module, fragmentProvider.get(), userProvider.get(), authProvider.get(), orderListProvider.get(), ordersProvider.get(), waitingPageProvider.get(), courierProvider.get(), routerProvider.get(), stringsProvider.get());
  }
}

/*
 * Dagger factory that assembles an OrderActionPresenter from nine dependencies by calling
 * ApplicationModule.provideOrdersPresenter. The constructor and create() only store the nine
 * providers, and no dependency is resolved until get(). get() calls each provider once, in
 * declaration order, and passes the results by position to the static provideOrders. provideOrders
 * can also be called directly with values that are already resolved. It throws
 * NullPointerException if the module returns null.
 */
package com.zenberel.delivery.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.network.helpers.ApiCreator;
import com.zenberel.delivery.model.AuthorizationManager;
import com.zenberel.delivery.ui.orders.OrderActionPresenter;
import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.utils.AutoClickerDetector;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.checkin.CheckInProvider;
import ru.mibetec.model.order.OrderRepository;
import ru.mibetec.model.order_list.OrderListItemsRepository;
import chat.ChatService;
import javax.inject.Provider;

public final class OrdersPresenterFactory implements Factory<OrderActionPresenter> {
  /**
   * Source of the ApiCreator, which is the first argument handed to the module.
   */
  private final Provider<ApiCreator> dependencyProvider;

  private final Provider<AppConfigRepository> appConfigProvider;

  private final Provider<OrderRepository> orderProvider;

  private final Provider<OrderListItemsRepository> orderListProvider;

  private final Provider<CheckInProvider> checkInProvider;

  /**
   * Source of the AuthorizationManager, passed to provideOrders as its model argument.
   */
  private final Provider<AuthorizationManager> modelProvider;

  /**
   * Resolved on every get(), so each presenter receives the Country the binding yields at that
   * moment.
   */
  private final Provider<Country> countryProvider;

  private final Provider<ChatService> chatServiceProvider;

  private final Provider<AutoClickerDetector> autoClickerDetectorProvider;

  /**
   * Only stores references; building the factory calls no provider and creates no presenter.
   */
  public OrdersPresenterFactory(Provider<ApiCreator> dependencyProvider,
      Provider<AppConfigRepository> appConfigProvider, Provider<OrderRepository> orderProvider,
      Provider<OrderListItemsRepository> orderListProvider,
      Provider<CheckInProvider> checkInProvider, Provider<AuthorizationManager> modelProvider,
      Provider<Country> countryProvider, Provider<ChatService> chatServiceProvider,
      Provider<AutoClickerDetector> autoClickerDetectorProvider) {
    this.dependencyProvider = dependencyProvider;
    this.appConfigProvider = appConfigProvider;
    this.orderProvider = orderProvider;
    this.orderListProvider = orderListProvider;
    this.checkInProvider = checkInProvider;
    this.modelProvider = modelProvider;
    this.countryProvider = countryProvider;
    this.chatServiceProvider = chatServiceProvider;
    this.autoClickerDetectorProvider = autoClickerDetectorProvider;
  }

  public static OrdersPresenterFactory create(Provider<ApiCreator> dependencyProvider,
      Provider<AppConfigRepository> appConfigProvider, Provider<OrderRepository> orderProvider,
      Provider<OrderListItemsRepository> orderListProvider,
      Provider<CheckInProvider> checkInProvider, Provider<AuthorizationManager> modelProvider,
      Provider<Country> countryProvider, Provider<ChatService> chatServiceProvider,
      Provider<AutoClickerDetector> autoClickerDetectorProvider) {
    return new OrdersPresenterFactory(dependencyProvider, appConfigProvider, orderProvider, orderListProvider, checkInProvider, modelProvider, countryProvider, chatServiceProvider, autoClickerDetectorProvider);
  }

  public static OrderActionPresenter provideOrders(ApiCreator dependency,
      AppConfigRepository appConfig, OrderRepository order, OrderListItemsRepository orderList,
      CheckInProvider checkIn, AuthorizationManager model, Country country, ChatService chatService,
      AutoClickerDetector autoClickerDetector) {
    // Arguments reach the module in parameter order, so a change to the module's parameter list
    // needs the matching change here and in get().
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideOrdersPresenter(dependency, appConfig, order, orderList, checkIn, model, country, chatService, autoClickerDetector));
  }

  @Override
  public OrderActionPresenter get() {
    // Each call resolves all nine providers and asks the module for a new presenter; this factory
    // caches nothing.
    return provideOrders(dependencyProvider.get(), appConfigProvider.get(), orderProvider.get(), orderListProvider.get(), checkInProvider.get(), modelProvider.get(), countryProvider.get(), chatServiceProvider.get(), autoClickerDetectorProvider.get());
  }
}

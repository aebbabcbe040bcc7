/*
 * Builds the NotificationServicePresenter for a Service of type S by resolving fourteen providers
 * and handing thirteen of the values to the resolved NotificationServiceFactory's createPresenter.
 * There is no stored module: the object that builds the presenter is itself resolved through a
 * provider on every get(). The constructor and create only store providers, so resolution, and any
 * failure in it, happens at get(). A null presenter triggers NullPointerException from
 * checkNotNullFromProvides.
 */
package com.zenberel.delivery.notifications.push_services;

import android.app.Service;

import com.zenberel.delivery.model.AuthorizationManager;
import com.zenberel.delivery.model.app_review.AppReviewStateProvider;
import com.zenberel.delivery.model.contract.ContractProvider;
import com.zenberel.delivery.notifications.action_push.ScreenNotificationHandler;
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract;
import com.zenberel.delivery.ui.order_popup.OrderPopupHandler;

import cancellation.CancellationMessageProvider;
import time.Clock;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.mibetec.base.resource.strings.StringResources;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.order.OrderRepository;
import ru.mibetec.model.order_list.OrderListItemsRepository;
import app.selfemployed.SelfEmployedSource;

/**
 * S ties the NotificationServiceFactory provider to one Service subtype. The presenter type is not
 * generic, so the same presenter interface comes back for any S.
 */
public final class NotificationServicePresenterFactory<S extends Service> implements Factory<NotificationServicePresenter> {
  /**
   * Resolved first in get(); its createPresenter receives every other resolved value.
   */
  private final Provider<NotificationServiceFactory<S>> notificationServiceFactory;

  private final Provider<ContractProvider> contractProvider;

  private final Provider<CancellationMessageProvider> cancellationMessageProvider;

  private final Provider<ScreenNotificationHandler> screenNotificationHandler;

  private final Provider<OrderPopupHandler> orderPopupHandler;

  private final Provider<AppConfigRepository> appConfigRepository;

  private final Provider<SelfEmployedSource> selfEmployedSource;

  /**
   * OrderListItemsRepository and the OrderRepository below travel separately, in positions seven
   * and eight of createPresenter.
   */
  private final Provider<OrderListItemsRepository> orderListItemsProvider;

  private final Provider<OrderRepository> orderProvider;

  private final Provider<AppReviewStateProvider> appReviewStateProvider;

  private final Provider<GlobalPushHandlerContract> globalPushHandler;

  private final Provider<StringResources> stringResources;

  /**
   * Resolved to the Clock that createPresenter receives in its twelfth position.
   */
  private final Provider<Clock> clockProvider;

  private final Provider<AuthorizationManager> authorizationManager;

  /**
   * Stores the fourteen providers without calling any of them, so building this factory has no
   * effect on the dependencies.
   */
  public NotificationServicePresenterFactory(Provider<NotificationServiceFactory<S>> notificationServiceFactory,
      Provider<ContractProvider> contractProvider,
      Provider<CancellationMessageProvider> cancellationMessageProvider,
      Provider<ScreenNotificationHandler> screenNotificationHandler,
      Provider<OrderPopupHandler> orderPopupHandler,
      Provider<AppConfigRepository> appConfigRepository,
      Provider<SelfEmployedSource> selfEmployedSource,
      Provider<OrderListItemsRepository> orderListItemsProvider,
      Provider<OrderRepository> orderProvider,
      Provider<AppReviewStateProvider> appReviewStateProvider,
      Provider<GlobalPushHandlerContract> globalPushHandler,
      Provider<StringResources> stringResources,
      Provider<Clock> clockProvider,
      Provider<AuthorizationManager> authorizationManager) {
    this.notificationServiceFactory = notificationServiceFactory;
    this.contractProvider = contractProvider;
    this.cancellationMessageProvider = cancellationMessageProvider;
    this.screenNotificationHandler = screenNotificationHandler;
    this.orderPopupHandler = orderPopupHandler;
    this.appConfigRepository = appConfigRepository;
    this.selfEmployedSource = selfEmployedSource;
    this.orderListItemsProvider = orderListItemsProvider;
    this.orderProvider = orderProvider;
    this.appReviewStateProvider = appReviewStateProvider;
    this.globalPushHandler = globalPushHandler;
    this.stringResources = stringResources;
    this.clockProvider = clockProvider;
    this.authorizationManager = authorizationManager;
  }

  /**
   * Each call resolves every provider left to right in field order and builds a new presenter,
   * unless a provider or createPresenter returns a cached instance. If a provider throws, the ones
   * after it are never called.
   */
  @Override
  public NotificationServicePresenter get() {
    return provideNotificationServicePresenter(notificationServiceFactory.get(), contractProvider.get(), cancellationMessageProvider.get(), screenNotificationHandler.get(), orderPopupHandler.get(), appConfigRepository.get(), selfEmployedSource.get(), orderListItemsProvider.get(), orderProvider.get(), appReviewStateProvider.get(), globalPushHandler.get(), stringResources.get(), clockProvider.get(), authorizationManager.get());
  }

  /**
   * Static counterpart of the constructor; S is inferred from the NotificationServiceFactory
   * provider passed in.
   */
  public static <S extends Service> NotificationServicePresenterFactory<S> create(Provider<NotificationServiceFactory<S>> notificationServiceFactory,
      Provider<ContractProvider> contractProvider,
      Provider<CancellationMessageProvider> cancellationMessageProvider,
      Provider<ScreenNotificationHandler> screenNotificationHandler,
      Provider<OrderPopupHandler> orderPopupHandler,
      Provider<AppConfigRepository> appConfigRepository,
      Provider<SelfEmployedSource> selfEmployedSource,
      Provider<OrderListItemsRepository> orderListItemsProvider,
      Provider<OrderRepository> orderProvider,
      Provider<AppReviewStateProvider> appReviewStateProvider,
      Provider<GlobalPushHandlerContract> globalPushHandler,
      Provider<StringResources> stringResources,
      Provider<Clock> clockProvider,
      Provider<AuthorizationManager> authorizationManager) {
    return new NotificationServicePresenterFactory<>(notificationServiceFactory, contractProvider, cancellationMessageProvider, screenNotificationHandler, orderPopupHandler, appConfigRepository, selfEmployedSource, orderListItemsProvider, orderProvider, appReviewStateProvider, globalPushHandler, stringResources, clockProvider, authorizationManager);
  }

  /**
   * Public, so the presenter can be built from values already in hand. It returns whatever
   * createPresenter gives, and throws NullPointerException if that is null.
   */
  public static <S extends Service> NotificationServicePresenter provideNotificationServicePresenter(
      NotificationServiceFactory<S> notificationServiceFactory, ContractProvider contractProvider,
      CancellationMessageProvider cancellationMessageProvider,
      ScreenNotificationHandler screenNotificationHandler, OrderPopupHandler orderPopupHandler,
      AppConfigRepository appConfigRepository, SelfEmployedSource selfEmployedSource,
      OrderListItemsRepository orderListItemsProvider, OrderRepository orderProvider,
      AppReviewStateProvider appReviewStateProvider, GlobalPushHandlerContract globalPushHandler,
      StringResources stringResources, Clock clockProvider, AuthorizationManager authorizationManager) {
    // Arguments reach createPresenter by position: clockProvider is the Clock. Renaming
    // parameters is harmless, but reordering them here or in the signature changes the wiring.
    return Preconditions.checkNotNullFromProvides(notificationServiceFactory.createPresenter(contractProvider, cancellationMessageProvider, screenNotificationHandler, orderPopupHandler, appConfigRepository, selfEmployedSource, orderListItemsProvider, orderProvider, appReviewStateProvider, globalPushHandler, stringResources, clockProvider, authorizationManager));
  }
}

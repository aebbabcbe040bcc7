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
import ru.mibetec.base.resource.strings.StringResources;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.order.OrderRepository;
import ru.mibetec.model.order_list.OrderListItemsRepository;
import app.selfemployed.SelfEmployedSource;

/**
 * Holds only a static method. S ties the NotificationServiceFactory to a Service type, but the
 * returned presenter is not generic.
 */
public final class NotificationServicePresenterFactory<S extends Service> implements Factory<NotificationServicePresenter> {
  public static <S extends Service> NotificationServicePresenter provideNotificationServicePresenter(
      NotificationServiceFactory<S> notificationServiceFactory, ContractProvider contractProvider,
      CancellationMessageProvider cancellationMessageProvider,
      ScreenNotificationHandler screenNotificationHandler, OrderPopupHandler orderPopupHandler,
      AppConfigRepository appConfigRepository, SelfEmployedSource selfEmployedSource,
      OrderListItemsRepository orderListItemsProvider2, OrderRepository silentOrderDebounceProvider,
      AppReviewStateProvider appReviewStateProvider, GlobalPushHandlerContract globalPushHandler,
      StringResources stringResources, Clock clockProvider, AuthorizationManager dataManager) {
    // Arguments reach createPresenter by position: silentOrderDebounceProvider is the
    // OrderRepository and clockProvider is the Clock. Renaming parameters is harmless, but
    // reordering them here or in the signature changes the wiring.
    return Preconditions.checkNotNullFromProvides(notificationServiceFactory.createPresenter(contractProvider, cancellationMessageProvider, screenNotificationHandler, orderPopupHandler, appConfigRepository, selfEmployedSource, orderListItemsProvider2, silentOrderDebounceProvider, appReviewStateProvider, globalPushHandler, stringResources, clockProvider, dataManager));
  }
}

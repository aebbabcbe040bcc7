/*
 * Holds one static setter for each of the fourteen package-private dependency fields of
 * BaseOrderActivity and assigns the given value directly. It sits in the same package so it can
 * reach those fields. The setters do no null check and hold no state, so a second call for the
 * same field overwrites the first. onStart uses eventBus, checkInProvider and orderRouter
 * directly, so at least those setters must have run before the activity starts.
 */
package com.zenberel.delivery.ui.orders;

import com.zenberel.delivery.model.AuthorizationManager;
import com.zenberel.delivery.model.registration.form.RegistrationFormContract;

import navigator.NavigatorSettings;

import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.formatter.date.DateFormatterApi;
import ru.mibetec.base.resource.strings.StringResources;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.checkin.CheckInProvider;
import ru.mibetec.model.order.OrderRepository;
import ru.mibetec.model.order.version_history.VersionHistoryProvider;
import ru.mibetec.model.order_batch.OrderBatchRepository;
import ru.mibetec.model.order_list.OrderListItemsRepository;
import ru.mibetec.model.region.RegionProviderContract;

public final class BaseOrderActivityInjector {
  public static void injectAppConfig(BaseOrderActivity instance, AppConfigRepository appConfig) {
    instance.appConfig = appConfig;
  }

  public static void injectEventBus(BaseOrderActivity instance, AuthorizationManager eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectCheckInProvider(BaseOrderActivity instance, CheckInProvider checkInProvider) {
    instance.checkInProvider = checkInProvider;
  }

  public static void injectCountry(BaseOrderActivity instance, Country country) {
    instance.country = country;
  }

  public static void injectDateFormatter(BaseOrderActivity instance, DateFormatterApi dateFormatter) {
    instance.dateFormatter = dateFormatter;
  }

  public static void injectNavigationProvider(BaseOrderActivity instance,
      NavigatorSettings navigationProvider) {
    instance.navigationProvider = navigationProvider;
  }

  public static void injectOrderBatch(BaseOrderActivity instance, OrderBatchRepository orderBatchManager) {
    instance.orderBatchManager = orderBatchManager;
  }

  /**
   * Set before onStart, because nearly every action handler and both lifecycle callbacks call
   * orderRouter unguarded.
   */
  public static void injectOrderRouter(BaseOrderActivity instance, OrderActionPresenter orderRouter) {
    instance.orderRouter = orderRouter;
  }

  public static void injectOrderList(BaseOrderActivity instance, OrderListItemsRepository orderList) {
    instance.orderList = orderList;
  }

  public static void injectOrderRepository(BaseOrderActivity instance, OrderRepository orderRepository) {
    // acceptOrderChanges depends on this one, together with the version history provider.
    instance.orderRepository = orderRepository;
  }

  public static void injectVersionHistory(BaseOrderActivity instance,
      VersionHistoryProvider orderVersionHistory) {
    instance.orderVersionHistory = orderVersionHistory;
  }

  public static void injectRegion(BaseOrderActivity instance, RegionProviderContract region) {
    instance.region = region;
  }

  public static void injectRegistrationForm(BaseOrderActivity instance,
      RegistrationFormContract registrationForm) {
    instance.registrationForm = registrationForm;
  }

  public static void injectStringProvider(BaseOrderActivity instance, StringResources stringProvider) {
    instance.stringProvider = stringProvider;
  }
}

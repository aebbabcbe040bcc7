/*
 * Builds OrderBatchDetailsPresenter for Dagger from twelve dependencies: the details fragment,
 * order batch and order list repositories, version history, app config, clipboard, time zone, date
 * and currency formatting, string resources, the API template formatter, and a clock. The
 * constructor only stores the module and the providers. get() then resolves every provider and
 * forwards the values in a fixed order to the module's provideOrderBatchDetailsPresenter.
 * provideInstance performs the same forwarding with concrete values. A null presenter from the
 * module becomes a NullPointerException. The factory caches nothing, so each get() call reaches
 * the module again.
 */
package com.zenberel.delivery.ui.order_batch;

import clipboard.ClipboardSink;

import dagger.internal.Preconditions;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.formatter.date.DateFormatterApi;
import ru.mibetec.base.resource.strings.StringResources;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.order.version_history.VersionHistoryProvider;
import ru.mibetec.model.order_batch.OrderBatchRepository;
import ru.mibetec.model.order_list.OrderListItemsRepository;

import javax.inject.Provider;

import ru.mibetec.base.formatter.templates.ApiTemplateFormatter;
import time.Clock;
import timezone.TimeZoneProvider;

public final class OrderBatchDetailsPresenterFactory implements dagger.internal.Factory<OrderBatchDetailsPresenter> {
  /**
   * Holds the module instance whose provideOrderBatchDetailsPresenter does the actual
   * construction; this class only gathers its arguments.
   */
  private final OrderBatchDetailsModule module;

  private final Provider<OrderBatchDetailsFragment> fragmentProvider;

  private final Provider<OrderBatchRepository> orderBatchProvider;

  private final Provider<OrderListItemsRepository> orderListProvider;

  private final Provider<VersionHistoryProvider> versionHistoryProvider;

  private final Provider<AppConfigRepository> appConfigProvider;

  /**
   * ClipboardSink is also produced by OrderBatchDetailsProviderFactory from the same module type
   * and fragment, so that factory can fill this slot.
   */
  private final Provider<ClipboardSink> clipboardProvider;

  private final Provider<TimeZoneProvider> timeZoneProvider;

  private final Provider<DateFormatterApi> dateFormatterProvider;

  private final Provider<CurrencyFormatUtils> currencyFormatUtilsProvider;

  private final Provider<StringResources> stringsProvider;

  private final Provider<ApiTemplateFormatter> apiTemplateFormatterProvider;

  /**
   * Provides the clock as the last argument. Keeping it injected rather than read inside the
   * presenter lets the module decide which time source the presenter sees.
   */
  private final Provider<Clock> clockProvider;

  /**
   * Stores the module and twelve providers without calling any of them. A provider that would fail
   * therefore fails only when get() runs, not while the factory is being wired.
   */
  public OrderBatchDetailsPresenterFactory(OrderBatchDetailsModule module, Provider<OrderBatchDetailsFragment> fragmentProvider, Provider<OrderBatchRepository> orderBatchProvider, Provider<OrderListItemsRepository> orderListProvider, Provider<VersionHistoryProvider> versionHistoryProvider, Provider<AppConfigRepository> appConfigProvider, Provider<ClipboardSink> clipboardProvider, Provider<TimeZoneProvider> timeZoneProvider, Provider<DateFormatterApi> dateFormatterProvider, Provider<CurrencyFormatUtils> currencyFormatUtilsProvider, Provider<StringResources> stringsProvider, Provider<ApiTemplateFormatter> apiTemplateFormatterProvider, Provider<Clock> clockProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.orderBatchProvider = orderBatchProvider;
    this.orderListProvider = orderListProvider;
    this.versionHistoryProvider = versionHistoryProvider;
    this.appConfigProvider = appConfigProvider;
    this.clipboardProvider = clipboardProvider;
    this.timeZoneProvider = timeZoneProvider;
    this.dateFormatterProvider = dateFormatterProvider;
    this.currencyFormatUtilsProvider = currencyFormatUtilsProvider;
    this.stringsProvider = stringsProvider;
    this.apiTemplateFormatterProvider = apiTemplateFormatterProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public OrderBatchDetailsPresenter get() {
    // Calls the providers in parameter order, fragment first and clock last, once each per call.
    // An exception from any provider stops the call before the module method runs, and any
    // providers after it are never queried.
    return Preconditions.checkNotNullFromProvides(
        module.provideOrderBatchDetailsPresenter(fragmentProvider.get(), orderBatchProvider.get(), orderListProvider.get(), versionHistoryProvider.get(), appConfigProvider.get(), clipboardProvider.get(), timeZoneProvider.get(), dateFormatterProvider.get(), currencyFormatUtilsProvider.get(), stringsProvider.get(), apiTemplateFormatterProvider.get(), clockProvider.get()));
  }

  /**
   * All twelve provider types differ from one another, so passing two providers in the wrong
   * positions fails to compile instead of silently swapping arguments.
   */
  public static OrderBatchDetailsPresenterFactory create(OrderBatchDetailsModule module, Provider<OrderBatchDetailsFragment> fragmentProvider, Provider<OrderBatchRepository> orderBatchProvider, Provider<OrderListItemsRepository> orderListProvider, Provider<VersionHistoryProvider> versionHistoryProvider, Provider<AppConfigRepository> appConfigProvider, Provider<ClipboardSink> clipboardProvider, Provider<TimeZoneProvider> timeZoneProvider, Provider<DateFormatterApi> dateFormatterProvider, Provider<CurrencyFormatUtils> currencyFormatUtilsProvider, Provider<StringResources> stringsProvider, Provider<ApiTemplateFormatter> apiTemplateFormatterProvider, Provider<Clock> clockProvider) {
    return new OrderBatchDetailsPresenterFactory(module, fragmentProvider, orderBatchProvider, orderListProvider, versionHistoryProvider, appConfigProvider, clipboardProvider, timeZoneProvider, dateFormatterProvider, currencyFormatUtilsProvider, stringsProvider, apiTemplateFormatterProvider, clockProvider);
  }

  /**
   * Proxies {@link OrderBatchDetailsModule#provideOrderBatchDetailsPresenter(OrderBatchDetailsFragment, OrderBatchRepository, OrderListItemsRepository, VersionHistoryProvider, AppConfigRepository, ClipboardSink, TimeZoneProvider, DateFormatterApi, CurrencyFormatUtils, StringResources, ApiTemplateFormatter, Clock)}.
   */
  public static OrderBatchDetailsPresenter provideInstance(OrderBatchDetailsModule module, OrderBatchDetailsFragment fragment, OrderBatchRepository orderBatch, OrderListItemsRepository orderList, VersionHistoryProvider versionHistory, AppConfigRepository appConfig, ClipboardSink clipboard, TimeZoneProvider timeZone, DateFormatterApi dateFormatter, CurrencyFormatUtils currencyFormatUtils, StringResources strings, ApiTemplateFormatter apiTemplateFormatter, Clock clock) {
    // Passes the arguments in the same order as get() without resolving anything. Tests or callers
    // holding real objects can build the presenter this way and still get the null check.
    return Preconditions.checkNotNullFromProvides(module.provideOrderBatchDetailsPresenter(fragment, orderBatch, orderList, versionHistory, appConfig, clipboard, timeZone, dateFormatter, currencyFormatUtils, strings, apiTemplateFormatter, clock));
  }
}

/*
 * Supplies OrderPopupHandler instances to Dagger. The constructor or create() stores the module
 * and twelve Provider objects without resolving them. Each get() pulls one value from every
 * provider and passes them all to the static provideHandler. That method forwards them, in the
 * same positional order, to the module's createOrderPopupHandler and throws if the module returns
 * null. Several field names do not describe the type they supply, so match the fields to their
 * declared Provider types when rewiring.
 */
package com.zenberel.delivery.ui.order_popup;

import ru.mibetec.base.formatter.templates.ApiTemplateFormatter;

import time.Clock;

import com.zenberel.delivery.model.AuthorizationManager;
import com.zenberel.delivery.model.order_popup.OrderPopupSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.formatter.distance.local.DistanceFormatter;
import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.translations.Translations;
import ru.mibetec.model.appconfig.AppConfigRepository;

import app.devicestate.DeviceStateSource;

import colors.ColorResolver;

import currency.CurrencyFormatProvider;

public final class OrderPopupHandlerFactory2 implements Factory<OrderPopupHandler> {
  /**
   * Owns the factory method that actually assembles the handler.
   */
  private final OrderPopupHandlerFactory module;

  private final Provider<AppConfigRepository> appConfigProvider;

  /**
   * Supplies the CurrencyFormatProvider, which provideHandler receives under the parameter name
   * popupSettings.
   */
  private final Provider<CurrencyFormatProvider> settingsProvider;

  private final Provider<DistanceFormatter> distanceFormatterProvider;

  /**
   * Supplies the DeviceStateSource despite its name.
   */
  private final Provider<DeviceStateSource> analyticsProvider;

  private final Provider<OrderPopupSource> popupStoreProvider;

  private final Provider<Country> countryProvider;

  private final Provider<OrderPopupNotifierContract> notifierProvider;

  private final Provider<Translations> translationsProvider;

  private final Provider<Clock> clockProvider;

  /**
   * Supplies the ApiTemplateFormatter.
   */
  private final Provider<ApiTemplateFormatter> helperProvider;

  /**
   * Supplies the AuthorizationManager.
   */
  private final Provider<AuthorizationManager> orderListStoreProvider;

  /**
   * Supplies the ColorResolver.
   */
  private final Provider<ColorResolver> eventLoggerProvider;

  public OrderPopupHandlerFactory2(OrderPopupHandlerFactory module,
      Provider<AppConfigRepository> appConfigProvider,
      Provider<CurrencyFormatProvider> settingsProvider,
      Provider<DistanceFormatter> distanceFormatterProvider,
      Provider<DeviceStateSource> analyticsProvider,
      Provider<OrderPopupSource> popupStoreProvider,
      Provider<Country> countryProvider, Provider<OrderPopupNotifierContract> notifierProvider,
      Provider<Translations> translationsProvider, Provider<Clock> clockProvider,
      Provider<ApiTemplateFormatter> helperProvider,
      Provider<AuthorizationManager> orderListStoreProvider,
      Provider<ColorResolver> eventLoggerProvider) {
    this.module = module;
    this.appConfigProvider = appConfigProvider;
    this.settingsProvider = settingsProvider;
    this.distanceFormatterProvider = distanceFormatterProvider;
    this.analyticsProvider = analyticsProvider;
    this.popupStoreProvider = popupStoreProvider;
    this.countryProvider = countryProvider;
    this.notifierProvider = notifierProvider;
    this.translationsProvider = translationsProvider;
    this.clockProvider = clockProvider;
    this.helperProvider = helperProvider;
    this.orderListStoreProvider = orderListStoreProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  /**
   * Static counterpart of the constructor. Its thirteen parameters appear in exactly the
   * constructor's order, so a reorder in one place must be mirrored in the other.
   */
  public static OrderPopupHandlerFactory2 create(OrderPopupHandlerFactory module,
      Provider<AppConfigRepository> appConfigProvider,
      Provider<CurrencyFormatProvider> settingsProvider,
      Provider<DistanceFormatter> distanceFormatterProvider,
      Provider<DeviceStateSource> analyticsProvider,
      Provider<OrderPopupSource> popupStoreProvider,
      Provider<Country> countryProvider, Provider<OrderPopupNotifierContract> notifierProvider,
      Provider<Translations> translationsProvider, Provider<Clock> clockProvider,
      Provider<ApiTemplateFormatter> helperProvider,
      Provider<AuthorizationManager> orderListStoreProvider,
      Provider<ColorResolver> eventLoggerProvider) {
    return new OrderPopupHandlerFactory2(module, appConfigProvider, settingsProvider, distanceFormatterProvider, analyticsProvider, popupStoreProvider, countryProvider, notifierProvider, translationsProvider, clockProvider, helperProvider, orderListStoreProvider, eventLoggerProvider);
  }

  /**
   * Callable directly with already-resolved values. Every argument is forwarded unchanged and by
   * position, so parameters of the same or compatible types would be swapped silently if the order
   * drifted from createOrderPopupHandler's signature.
   */
  public static OrderPopupHandler provideHandler(OrderPopupHandlerFactory module,
      AppConfigRepository appConfigStore,
      CurrencyFormatProvider popupSettings,
      DistanceFormatter distanceFormatter,
      DeviceStateSource deviceStateSource,
      OrderPopupSource popupStore,
      Country country,
      OrderPopupNotifierContract notifier,
      Translations translations,
      Clock clock,
      ApiTemplateFormatter apiTemplateFormatter,
      AuthorizationManager authorizationManager,
      ColorResolver colorResolver) {
    // Preconditions.checkNotNullFromProvides turns a null handler from the module into an
    // immediate NullPointerException instead of a later failure inside the UI.
    return Preconditions.checkNotNullFromProvides(module.createOrderPopupHandler(appConfigStore, popupSettings, distanceFormatter, deviceStateSource, popupStore, country, notifier, translations, clock, apiTemplateFormatter, authorizationManager, colorResolver));
  }

  @Override
  public OrderPopupHandler get() {
    // Calls each Provider on every get(), so the handler receives whatever scope those providers
    // apply. The module is invoked again each time, and no instance is kept here.
    return provideHandler(module, appConfigProvider.get(), settingsProvider.get(), distanceFormatterProvider.get(), analyticsProvider.get(), popupStoreProvider.get(), countryProvider.get(), notifierProvider.get(), translationsProvider.get(), clockProvider.get(), helperProvider.get(), orderListStoreProvider.get(), eventLoggerProvider.get());
  }
}

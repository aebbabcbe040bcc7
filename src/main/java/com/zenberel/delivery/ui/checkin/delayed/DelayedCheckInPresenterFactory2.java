/*
 * A Dagger factory for DelayedCheckInPresenter that holds the module and seven providers and turns
 * them into a presenter through the module's createPresenter. The static create builds the factory
 * from providers. get() resolves each provider and routes through the static createPresenter,
 * which wraps the module call in a non-null check. Values always flow in the same order: app
 * config, clock, fragment, phone format provider, COD payment provider, strings and date
 * formatter.
 */
package com.zenberel.delivery.ui.checkin.delayed;

import com.zenberel.delivery.model.cod.CodPaymentProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import phoneformat.PhoneFormatProvider;
import ru.mibetec.base.formatter.date.DateFormatterApi;
import ru.mibetec.base.resource.strings.StringResources;
import ru.mibetec.model.appconfig.AppConfigRepository;
import time.Clock;
import javax.inject.Provider;

public final class DelayedCheckInPresenterFactory2 implements Factory<DelayedCheckInPresenter> {
  /**
   * Mirrors the public constructor parameter for parameter and adds no checks of its own.
   */
  public static DelayedCheckInPresenterFactory2 create(
      DelayedCheckInPresenterFactory module,
      Provider<AppConfigRepository> appConfigProvider,
      Provider<Clock> dataProvider,
      Provider<DelayedCheckInFragment> fragmentProvider,
      Provider<PhoneFormatProvider> sessionProvider,
      Provider<CodPaymentProvider> codPaymentProvider,
      Provider<StringResources> stringsProvider,
      Provider<DateFormatterApi> dateFormatterProvider) {
    return new DelayedCheckInPresenterFactory2(
        module,
        appConfigProvider,
        dataProvider,
        fragmentProvider,
        sessionProvider,
        codPaymentProvider,
        stringsProvider,
        dateFormatterProvider);
  }

  /**
   * Shared by get() and by callers that hold concrete instances; it throws rather than returning
   * null when the module gives null.
   */
  public static DelayedCheckInPresenter createPresenter(
      DelayedCheckInPresenterFactory instance,
      AppConfigRepository appConfig,
      Clock data,
      DelayedCheckInFragment fragment,
      PhoneFormatProvider phoneFormatProvider,
      CodPaymentProvider codPaymentProvider,
      StringResources strings,
      DateFormatterApi dateFormatter) {
    return Preconditions.checkNotNullFromProvides(
        instance.createPresenter(
            appConfig,
            data,
            fragment,
            phoneFormatProvider,
            codPaymentProvider,
            strings,
            dateFormatter));
  }

  private final DelayedCheckInPresenterFactory module;

  private final Provider<AppConfigRepository> appConfigProvider;

  /**
   * Provides the Clock passed as the module's second argument.
   */
  private final Provider<Clock> dataProvider;

  private final Provider<DelayedCheckInFragment> fragmentProvider;

  /**
   * Provides the PhoneFormatProvider passed as the module's fourth argument.
   */
  private final Provider<PhoneFormatProvider> sessionProvider;

  private final Provider<CodPaymentProvider> codPaymentProvider;

  private final Provider<StringResources> stringsProvider;

  /**
   * Provides the DateFormatterApi passed as the module's last argument.
   */
  private final Provider<DateFormatterApi> dateFormatterProvider;

  public DelayedCheckInPresenterFactory2(
      DelayedCheckInPresenterFactory module,
      Provider<AppConfigRepository> appConfigProvider,
      Provider<Clock> dataProvider,
      Provider<DelayedCheckInFragment> fragmentProvider,
      Provider<PhoneFormatProvider> sessionProvider,
      Provider<CodPaymentProvider> codPaymentProvider,
      Provider<StringResources> stringsProvider,
      Provider<DateFormatterApi> dateFormatterProvider) {
    this.module = module;
    this.appConfigProvider = appConfigProvider;
    this.dataProvider = dataProvider;
    this.fragmentProvider = fragmentProvider;
    this.sessionProvider = sessionProvider;
    this.codPaymentProvider = codPaymentProvider;
    this.stringsProvider = stringsProvider;
    this.dateFormatterProvider = dateFormatterProvider;
  }

  @Override
  public DelayedCheckInPresenter get() {
    // Resolves all seven providers on each call and then delegates, so the null check sits in one
    // place.
    return createPresenter(
        this.module,
        appConfigProvider.get(),
        dataProvider.get(),
        fragmentProvider.get(),
        sessionProvider.get(),
        codPaymentProvider.get(),
        stringsProvider.get(),
        dateFormatterProvider.get());
  }
}

package com.zenberel.delivery.ui.checkin.delayed;

import com.zenberel.delivery.model.cod.CodPaymentProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import phoneformat.PhoneFormatProvider;
import ru.mibetec.base.formatter.date.DateFormatterApi;
import ru.mibetec.base.resource.strings.StringResources;
import ru.mibetec.model.appconfig.AppConfigRepository;
import time.Clock;
import xk.a_2;

/**
 * Dagger factory for DelayedCheckInPresenter. It holds eight providers and the module.
 */
public final class DelayedCheckInPresenterFactory2 implements Factory<DelayedCheckInPresenter> {
  /**
   * Only wraps the constructor. Providers are passed by position, so this order must match the
   * constructor's parameter order.
   */
  public static DelayedCheckInPresenterFactory2 create(
      DelayedCheckInPresenterFactory module,
      a_2<AppConfigRepository> appConfigProvider,
      a_2<Clock> dataProvider,
      a_2<DelayedCheckInFragment> fragmentProvider,
      a_2<PhoneFormatProvider> sessionProvider,
      a_2<CodPaymentProvider> codPaymentProvider,
      a_2<StringResources> stringsProvider,
      a_2<DateFormatterApi> dateFormatterProvider) {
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
   * The module must not return null. checkNotNullFromProvides throws NullPointerException if it
   * does.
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

  private final a_2<AppConfigRepository> appConfigProvider;

  /**
   * Supplies the Clock. Pairing with the module parameter is by position, not by field name.
   */
  private final a_2<Clock> dataProvider;

  private final a_2<DelayedCheckInFragment> fragmentProvider;

  /**
   * Supplies the PhoneFormatProvider. Pairing is by position, not by field name.
   */
  private final a_2<PhoneFormatProvider> sessionProvider;

  private final a_2<CodPaymentProvider> codPaymentProvider;

  private final a_2<StringResources> stringsProvider;

  private final a_2<DateFormatterApi> dateFormatterProvider;

  public DelayedCheckInPresenterFactory2(
      DelayedCheckInPresenterFactory module,
      a_2<AppConfigRepository> appConfigProvider,
      a_2<Clock> dataProvider,
      a_2<DelayedCheckInFragment> fragmentProvider,
      a_2<PhoneFormatProvider> sessionProvider,
      a_2<CodPaymentProvider> codPaymentProvider,
      a_2<StringResources> stringsProvider,
      a_2<DateFormatterApi> dateFormatterProvider) {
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
    // Goes through the static createPresenter, so the null check applies here too. Every provider
    // is resolved once per call.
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

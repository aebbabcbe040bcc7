/*
 * Builds a BannedPresenter for dependency injection from six providers and the module's
 * createPresenter method. The constructor and create only store the module and the providers. get
 * resolves every provider at call time and passes the values to provideBannedPresenter, which
 * forwards them to createPresenter and rejects a null result. Callers that already hold the six
 * values can call provideBannedPresenter directly and skip the providers.
 */
package com.zenberel.delivery.ui.waiting_page.banned;

import com.zenberel.delivery.model.AuthorizationManager;
import com.zenberel.delivery.model.waiting_page.WaitingPageProviderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.formatter.date.DateFormatterApi;
import ru.mibetec.base.resource.strings.StringResources;
import ru.mibetec.model.appconfig.AppConfigRepository;

import javax.inject.Provider;

public final class BannedPresenterFactory2 implements Factory<BannedPresenter> {
  /**
   * Module whose createPresenter builds the presenter; this factory only supplies its arguments in
   * order.
   */
  private final BannedPresenterFactory module;

  private final Provider<AppConfigRepository> appConfigProvider;

  private final Provider<CurrencyFormatUtils> currencyFormatterProvider;

  private final Provider<DateFormatterApi> dateFormatterProvider;

  /**
   * Supplies the AuthorizationManager that is passed as createPresenter's fourth argument.
   */
  private final Provider<AuthorizationManager> deliveryModelProvider;

  private final Provider<StringResources> stringsProvider;

  private final Provider<WaitingPageProviderContract> waitingPageModelProvider;

  public BannedPresenterFactory2(
      BannedPresenterFactory module, Provider<AppConfigRepository> appConfigProvider,
      Provider<CurrencyFormatUtils> currencyFormatterProvider,
      Provider<DateFormatterApi> dateFormatterProvider,
      Provider<AuthorizationManager> deliveryModelProvider,
      Provider<StringResources> stringsProvider,
      Provider<WaitingPageProviderContract> waitingPageModelProvider) {
    this.module = module;
    this.appConfigProvider = appConfigProvider;
    this.currencyFormatterProvider = currencyFormatterProvider;
    this.dateFormatterProvider = dateFormatterProvider;
    this.deliveryModelProvider = deliveryModelProvider;
    this.stringsProvider = stringsProvider;
    this.waitingPageModelProvider = waitingPageModelProvider;
  }

  /**
   * Arguments must follow createPresenter's order: app config, currency formatter, date formatter,
   * authorization manager, strings, waiting-page model. The result passes through Preconditions.checkNotNullFromProvides
   * before it is returned.
   */
  public static BannedPresenter provideBannedPresenter(BannedPresenterFactory instance,
      AppConfigRepository appConfigRepository, CurrencyFormatUtils currencyFormat,
      DateFormatterApi dateFormatter, AuthorizationManager deliveryModel, StringResources strings,
      WaitingPageProviderContract waitingPageModel) {
    // A null presenter from the module makes checkNotNullFromProvides throw NullPointerException,
    // so callers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.createPresenter(appConfigRepository, currencyFormat, dateFormatter, deliveryModel, strings, waitingPageModel));
  }

  public static BannedPresenterFactory2 create(
      BannedPresenterFactory module, Provider<AppConfigRepository> appConfigProvider,
      Provider<CurrencyFormatUtils> currencyFormatterProvider,
      Provider<DateFormatterApi> dateFormatterProvider,
      Provider<AuthorizationManager> deliveryModelProvider,
      Provider<StringResources> stringsProvider,
      Provider<WaitingPageProviderContract> waitingPageModelProvider) {
    // Static counterpart of the constructor. The arguments are stored, not resolved, so no
    // provider is touched until get.
    return new BannedPresenterFactory2(module, appConfigProvider, currencyFormatterProvider, dateFormatterProvider, deliveryModelProvider, stringsProvider, waitingPageModelProvider);
  }

  @Override
  public BannedPresenter get() {
    // Each get resolves all six providers in the order createPresenter expects. The providers' own
    // scoping decides whether the values are new or shared. If any provider throws, construction
    // stops before createPresenter runs.
    return provideBannedPresenter(module, appConfigProvider.get(), currencyFormatterProvider.get(), dateFormatterProvider.get(), deliveryModelProvider.get(), stringsProvider.get(), waitingPageModelProvider.get());
  }
}

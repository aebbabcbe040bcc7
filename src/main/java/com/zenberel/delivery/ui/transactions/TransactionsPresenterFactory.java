/*
 * Dagger factory that assembles a TransactionsPresenter from a module and five providers. get()
 * resolves each provider in order (parameters, balance source, currency formatter, date formatter,
 * strings) and passes the values to the static proxyProvidePresenter. That method delegates to the
 * module's providePresenter and fails fast if it returns null. The constructor and create only
 * store references, so no provider is queried until get() runs.
 */
package com.zenberel.delivery.ui.transactions;

import balance.BalanceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.formatter.date.DateFormatterApi;
import ru.mibetec.base.resource.strings.StringResources;

public final class TransactionsPresenterFactory implements Factory<TransactionsPresenter> {
  private final TransactionsFragmentModule module;

  /**
   * Despite its name, this provider yields the fragment's Parameters, not the fragment itself, and
   * its value becomes the first argument of providePresenter.
   */
  private final Provider<TransactionsFragment.Parameters> fragmentProvider;

  private final Provider<BalanceProvider> dependencyProvider;

  private final Provider<CurrencyFormatUtils> currencyFormatUtilsProvider;

  private final Provider<DateFormatterApi> dateFormatterProvider;

  private final Provider<StringResources> stringsProvider;

  public TransactionsPresenterFactory(TransactionsFragmentModule module,
      Provider<TransactionsFragment.Parameters> fragmentProvider, Provider<BalanceProvider> dependencyProvider,
      Provider<CurrencyFormatUtils> currencyFormatUtilsProvider,
      Provider<DateFormatterApi> dateFormatterProvider,
      Provider<StringResources> stringsProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.dependencyProvider = dependencyProvider;
    this.currencyFormatUtilsProvider = currencyFormatUtilsProvider;
    this.dateFormatterProvider = dateFormatterProvider;
    this.stringsProvider = stringsProvider;
  }

  @Override
  public TransactionsPresenter get() {
    // Each call asks every provider anew and caches nothing here, so whether the inputs and the
    // presenter are shared or fresh depends on how those providers are scoped.
    return proxyProvidePresenter(module, fragmentProvider.get(), dependencyProvider.get(), currencyFormatUtilsProvider.get(), dateFormatterProvider.get(), stringsProvider.get());
  }

  public static TransactionsPresenterFactory create(TransactionsFragmentModule module,
      Provider<TransactionsFragment.Parameters> fragmentProvider, Provider<BalanceProvider> dependencyProvider,
      Provider<CurrencyFormatUtils> currencyFormatUtilsProvider,
      Provider<DateFormatterApi> dateFormatterProvider,
      Provider<StringResources> stringsProvider) {
    return new TransactionsPresenterFactory(module, fragmentProvider, dependencyProvider, currencyFormatUtilsProvider, dateFormatterProvider, stringsProvider);
  }

  public static TransactionsPresenter proxyProvidePresenter(
      TransactionsFragmentModule instance, TransactionsFragment.Parameters fragment, BalanceProvider dependency,
      CurrencyFormatUtils currencyFormatUtils, DateFormatterApi dateFormatterModel,
      StringResources errorStrings) {
    // The StringResources from stringsProvider arrives here under the name errorStrings and is
    // passed as the module method's last argument.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(fragment, dependency, currencyFormatUtils, dateFormatterModel, errorStrings));
  }
}

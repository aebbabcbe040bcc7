/*
 * Builds OrderFiltersSelectionPresenter instances for Dagger from six inputs: the module and five
 * Provider objects. Construction or create() only stores the providers. Each get() resolves all
 * five, in a fixed order, and hands them to the static providePresenter. That method delegates to
 * the module's createPresenter and rejects a null result.
 */
package com.zenberel.delivery.ui.order_filter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.resource.strings.StringResources;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.order_filter.OrderFilterRepository;

public final class OrderFiltersSelectionPresenterFactory2 implements Factory<OrderFiltersSelectionPresenter> {
  /**
   * The module instance does the real construction, and this factory only supplies its arguments.
   */
  private final OrderFiltersSelectionPresenterFactory module;

  private final Provider<OrderFiltersSelectionFragment> fragmentProvider;

  private final Provider<OrderFilterRepository> filterProvider;

  private final Provider<AppConfigRepository> appConfigProvider;

  private final Provider<CurrencyFormatUtils> currencyFormatUtilsProvider;

  private final Provider<StringResources> stringResourcesProvider;

  public OrderFiltersSelectionPresenterFactory2(OrderFiltersSelectionPresenterFactory module,
      Provider<OrderFiltersSelectionFragment> fragmentProvider,
      Provider<OrderFilterRepository> filterProvider,
      Provider<AppConfigRepository> appConfigProvider,
      Provider<CurrencyFormatUtils> currencyFormatUtilsProvider,
      Provider<StringResources> stringResourcesProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.filterProvider = filterProvider;
    this.appConfigProvider = appConfigProvider;
    this.currencyFormatUtilsProvider = currencyFormatUtilsProvider;
    this.stringResourcesProvider = stringResourcesProvider;
  }

  /**
   * Static so callers holding concrete instances can build a presenter without Provider wrappers.
   * The argument order must match createPresenter's parameter list, because several parameters are
   * distinct types passed purely by position.
   */
  public static OrderFiltersSelectionPresenter providePresenter(OrderFiltersSelectionPresenterFactory module, 
      OrderFiltersSelectionFragment fragment,
      OrderFilterRepository filterStore,
      AppConfigRepository appConfigStore,
      CurrencyFormatUtils currencyFormatter,
      StringResources stringResources) {
    // checkNotNullFromProvides throws a NullPointerException if createPresenter returns null, so a
    // null presenter never reaches the fragment.
    return Preconditions.checkNotNullFromProvides(module.createPresenter(fragment, filterStore, appConfigStore, currencyFormatter, stringResources));
  }

  /**
   * Equivalent to calling the constructor, and it keeps the same six-argument order.
   */
  public static OrderFiltersSelectionPresenterFactory2 create(OrderFiltersSelectionPresenterFactory module, 
      Provider<OrderFiltersSelectionFragment> fragmentProvider,
      Provider<OrderFilterRepository> filterProvider,
      Provider<AppConfigRepository> appConfigProvider,
      Provider<CurrencyFormatUtils> currencyFormatUtilsProvider,
      Provider<StringResources> stringResourcesProvider) {
    return new OrderFiltersSelectionPresenterFactory2(module, fragmentProvider, filterProvider, appConfigProvider, currencyFormatUtilsProvider, stringResourcesProvider);
  }

  @Override
  public OrderFiltersSelectionPresenter get() {
    // The providers are queried on every call, and the module is called again each time, so this
    // class caches nothing between calls.
    return providePresenter(module, fragmentProvider.get(), filterProvider.get(), appConfigProvider.get(), currencyFormatUtilsProvider.get(), stringResourcesProvider.get());
  }
}

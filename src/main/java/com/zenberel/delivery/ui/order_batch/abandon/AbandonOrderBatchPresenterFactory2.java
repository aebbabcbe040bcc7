/*
 * Builds AbandonOrderBatchPresenter for Dagger. It takes the abandon fragment, the order batch
 * repository, currency formatting and string resources from their providers and passes them to
 * createPresenter on the object held in the module field. get() resolves all four providers on
 * every call and keeps no instance. provideInstance does the same with ready values. A null
 * presenter is rejected with a NullPointerException.
 */
package com.zenberel.delivery.ui.order_batch.abandon;

import dagger.internal.Preconditions;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.resource.strings.StringResources;
import ru.mibetec.model.order_batch.OrderBatchRepository;

import javax.inject.Provider;

public final class AbandonOrderBatchPresenterFactory2 implements dagger.internal.Factory<AbandonOrderBatchPresenter> {
  /**
   * Despite its type name, this object is used here only as the module whose createPresenter
   * builds the presenter.
   */
  private final AbandonOrderBatchPresenterFactory module;

  private final Provider<AbandonOrderBatchFragment> fragmentProvider;

  private final Provider<OrderBatchRepository> orderBatchProvider;

  private final Provider<CurrencyFormatUtils> currencyFormatUtilsProvider;

  private final Provider<StringResources> stringsProvider;

  /**
   * Only stores the references. The four providers are first used when get() is called.
   */
  public AbandonOrderBatchPresenterFactory2(AbandonOrderBatchPresenterFactory module, Provider<AbandonOrderBatchFragment> fragmentProvider, Provider<OrderBatchRepository> orderBatchProvider, Provider<CurrencyFormatUtils> currencyFormatUtilsProvider, Provider<StringResources> stringsProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.orderBatchProvider = orderBatchProvider;
    this.currencyFormatUtilsProvider = currencyFormatUtilsProvider;
    this.stringsProvider = stringsProvider;
  }

  @Override
  public AbandonOrderBatchPresenter get() {
    // Resolves the fragment, the repository, the currency formatter and then the strings, in that
    // order. If one throws, the later ones are not requested and createPresenter is not called.
    return Preconditions.checkNotNullFromProvides(
        module.createPresenter(fragmentProvider.get(), orderBatchProvider.get(), currencyFormatUtilsProvider.get(), stringsProvider.get()));
  }

  public static AbandonOrderBatchPresenterFactory2 create(AbandonOrderBatchPresenterFactory module, Provider<AbandonOrderBatchFragment> fragmentProvider, Provider<OrderBatchRepository> orderBatchProvider, Provider<CurrencyFormatUtils> currencyFormatUtilsProvider, Provider<StringResources> stringsProvider) {
    return new AbandonOrderBatchPresenterFactory2(module, fragmentProvider, orderBatchProvider, currencyFormatUtilsProvider, stringsProvider);
  }

  /**
   * Proxies {@link AbandonOrderBatchPresenterFactory#createPresenter(AbandonOrderBatchFragment, OrderBatchRepository, CurrencyFormatUtils, StringResources)}.
   */
  public static AbandonOrderBatchPresenter provideInstance(AbandonOrderBatchPresenterFactory module, AbandonOrderBatchFragment fragment, OrderBatchRepository orderBatch, CurrencyFormatUtils currencyFormatUtils, StringResources strings) {
    // Has the same argument order as get() but takes resolved values, so any object of the right
    // type can be passed without going through a Provider.
    return Preconditions.checkNotNullFromProvides(module.createPresenter(fragment, orderBatch, currencyFormatUtils, strings));
  }
}

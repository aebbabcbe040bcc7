/*
 * Dagger factory that builds a ResubmitRequisitesPresenter by drawing an interactor and a
 * StringResources instance from their providers and passing both to the module's createPresenter
 * method. Each get() call asks both providers again, interactor first. The static create and
 * createPresenter methods give the same construction without a factory instance.
 */
package com.zenberel.delivery.ui.waiting_page.resubmit;

import com.zenberel.delivery.model.waiting_page.WaitingPageProviderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.resource.strings.StringResources;

import javax.inject.Provider;

public final class ResubmitRequisitesPresenterFactory2
    implements Factory<ResubmitRequisitesPresenter> {
  /**
   * Module object whose createPresenter does the actual construction; this class only feeds
   * provider results into it.
   */
  private final ResubmitRequisitesPresenterFactory module;

  private final Provider<WaitingPageProviderContract> interactorProvider;

  private final Provider<StringResources> stringsProvider;

  public ResubmitRequisitesPresenterFactory2(ResubmitRequisitesPresenterFactory module,
      Provider<WaitingPageProviderContract> interactorProvider,
      Provider<StringResources> stringsProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.stringsProvider = stringsProvider;
  }

  @Override
  public ResubmitRequisitesPresenter get() {
    return createPresenter(module, interactorProvider.get(), stringsProvider.get());
  }

  public static ResubmitRequisitesPresenterFactory2 create(
      ResubmitRequisitesPresenterFactory module,
      Provider<WaitingPageProviderContract> interactorProvider,
      Provider<StringResources> stringsProvider) {
    return new ResubmitRequisitesPresenterFactory2(module, interactorProvider, stringsProvider);
  }

  public static ResubmitRequisitesPresenter createPresenter(ResubmitRequisitesPresenterFactory instance,
      WaitingPageProviderContract interactor, StringResources strings) {
    // checkNotNullFromProvides throws if the module returns null, so a missing presenter fails at
    // creation rather than when the screen uses it.
    return Preconditions.checkNotNullFromProvides(instance.createPresenter(interactor, strings));
  }
}

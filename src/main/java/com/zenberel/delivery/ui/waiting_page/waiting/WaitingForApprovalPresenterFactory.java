/*
 * Dagger factory that creates a WaitingForApprovalPresenter by fetching an interactor and a
 * StringResources instance from their providers and passing them to the module's createPresenter
 * method. Every get() call asks both providers again, interactor first. The static create and
 * createPresenter methods offer the same construction without holding a factory instance.
 */
package com.zenberel.delivery.ui.waiting_page.waiting;

import com.zenberel.delivery.model.waiting_page.WaitingPageProviderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.resource.strings.StringResources;

import javax.inject.Provider;

public final class WaitingForApprovalPresenterFactory
    implements Factory<WaitingForApprovalPresenter> {
  /**
   * Supplies the construction logic; this factory only feeds provider results into it.
   */
  private final WaitingForApprovalPresenterProvider module;

  private final Provider<WaitingPageProviderContract> interactorProvider;

  private final Provider<StringResources> stringsProvider;

  public WaitingForApprovalPresenterFactory(WaitingForApprovalPresenterProvider module,
      Provider<WaitingPageProviderContract> interactorProvider,
      Provider<StringResources> stringsProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.stringsProvider = stringsProvider;
  }

  @Override
  public WaitingForApprovalPresenter get() {
    return createPresenter(module, interactorProvider.get(), stringsProvider.get());
  }

  public static WaitingForApprovalPresenterFactory create(
      WaitingForApprovalPresenterProvider module,
      Provider<WaitingPageProviderContract> interactorProvider,
      Provider<StringResources> stringsProvider) {
    return new WaitingForApprovalPresenterFactory(module, interactorProvider, stringsProvider);
  }

  public static WaitingForApprovalPresenter createPresenter(
      WaitingForApprovalPresenterProvider instance, WaitingPageProviderContract interactor,
      StringResources strings) {
    // A null returned by the module becomes an exception at this point rather than a null
    // presenter.
    return Preconditions.checkNotNullFromProvides(instance.createPresenter(interactor, strings));
  }
}

/*
 * Dagger factory that produces a RegistrationFailedPresenter by taking an interactor from its
 * provider and handing it to the module's createPresenter method. get() asks the provider again on
 * every call. The static create and createPresenter methods give the same construction without
 * holding a factory instance.
 */
package com.zenberel.delivery.ui.waiting_page.failed;

import com.zenberel.delivery.model.waiting_page.WaitingPageProviderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegistrationFailedPresenterFactory
    implements Factory<RegistrationFailedPresenter> {
  private final PresenterFactory module;

  private final Provider<WaitingPageProviderContract> interactorProvider;

  public RegistrationFailedPresenterFactory(PresenterFactory module,
      Provider<WaitingPageProviderContract> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public RegistrationFailedPresenter get() {
    return createPresenter(module, interactorProvider.get());
  }

  public static RegistrationFailedPresenterFactory create(PresenterFactory module,
      Provider<WaitingPageProviderContract> interactorProvider) {
    return new RegistrationFailedPresenterFactory(module, interactorProvider);
  }

  public static RegistrationFailedPresenter createPresenter(PresenterFactory instance,
      WaitingPageProviderContract interactor) {
    // A null from the module's method is turned into an exception here instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.createPresenter(interactor));
  }
}

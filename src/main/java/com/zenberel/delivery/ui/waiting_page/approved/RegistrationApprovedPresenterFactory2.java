/*
 * Builds a RegistrationApprovedPresenter for dependency injection by taking a waiting-page model
 * and string resources from their providers and handing them to the module's createPresenter
 * method. The constructor and create only store the module and the two providers, so nothing is
 * resolved until get is called. Each get call reads both providers again, asks the module for a
 * presenter, and requires that presenter to be non-null.
 */
package com.zenberel.delivery.ui.waiting_page.approved;

import com.zenberel.delivery.model.waiting_page.WaitingPageProviderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.resource.strings.StringResources;

import javax.inject.Provider;

public final class RegistrationApprovedPresenterFactory2 implements Factory<RegistrationApprovedPresenter> {
  /**
   * Module whose createPresenter does the real construction; this class only gathers its
   * arguments.
   */
  private final RegistrationApprovedPresenterFactory module;

  private final Provider<WaitingPageProviderContract> waitingPageModelProvider;

  private final Provider<StringResources> stringsProvider;

  public RegistrationApprovedPresenterFactory2(
      RegistrationApprovedPresenterFactory module,
      Provider<WaitingPageProviderContract> waitingPageModelProvider,
      Provider<StringResources> stringsProvider) {
    this.module = module;
    this.waitingPageModelProvider = waitingPageModelProvider;
    this.stringsProvider = stringsProvider;
  }

  public static RegistrationApprovedPresenterFactory2 create(
      RegistrationApprovedPresenterFactory module,
      Provider<WaitingPageProviderContract> waitingPageModelProvider,
      Provider<StringResources> stringsProvider) {
    return new RegistrationApprovedPresenterFactory2(
        module, waitingPageModelProvider, stringsProvider);
  }

  /**
   * Static entry point that takes the module and ready values; the presenter from createPresenter
   * is passed through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static RegistrationApprovedPresenter provideRegistrationApprovedPresenter(
      RegistrationApprovedPresenterFactory instance,
      WaitingPageProviderContract waitingPageModel, StringResources strings) {
    return Preconditions.checkNotNullFromProvides(instance.createPresenter(waitingPageModel, strings));
  }

  @Override
  public RegistrationApprovedPresenter get() {
    // The providers are read in argument order, waiting-page model first and strings second. A
    // null presenter makes checkNotNullFromProvides throw NullPointerException rather than return.
    return provideRegistrationApprovedPresenter(module, waitingPageModelProvider.get(), stringsProvider.get());
  }
}

/*
 * Dagger factory that yields a WaitingPagePresenter from a WaitingPagePresenterFactory module plus
 * two providers, an authorization manager and a waiting-page provider contract. get() resolves
 * both providers on each call and routes them through the static createPresenter. That method
 * calls the module's create and throws if it returns null, while the static create only wraps
 * references in a new factory.
 */
package com.zenberel.delivery.ui.waiting_page;

import com.zenberel.delivery.model.AuthorizationManager;
import com.zenberel.delivery.model.waiting_page.WaitingPageProviderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WaitingPagePresenterFactory2 implements Factory<WaitingPagePresenter> {
  private final WaitingPagePresenterFactory module;

  private final Provider<AuthorizationManager> deliveryModelProvider;

  private final Provider<WaitingPageProviderContract> waitingPageModelProvider;

  public WaitingPagePresenterFactory2(WaitingPagePresenterFactory module,
      Provider<AuthorizationManager> deliveryModelProvider,
      Provider<WaitingPageProviderContract> waitingPageModelProvider) {
    this.module = module;
    this.deliveryModelProvider = deliveryModelProvider;
    this.waitingPageModelProvider = waitingPageModelProvider;
  }

  @Override
  public WaitingPagePresenter get() {
    // No fragment is passed here, unlike the other presenter factories, so this presenter is built
    // only from the two model dependencies.
    return createPresenter(module, deliveryModelProvider.get(), waitingPageModelProvider.get());
  }

  public static WaitingPagePresenterFactory2 create(WaitingPagePresenterFactory module,
      Provider<AuthorizationManager> deliveryModelProvider,
      Provider<WaitingPageProviderContract> waitingPageModelProvider) {
    return new WaitingPagePresenterFactory2(module, deliveryModelProvider, waitingPageModelProvider);
  }

  public static WaitingPagePresenter createPresenter(WaitingPagePresenterFactory instance,
      AuthorizationManager deliveryModel, WaitingPageProviderContract waitingPageModel) {
    return Preconditions.checkNotNullFromProvides(instance.create(deliveryModel, waitingPageModel));
  }
}

/*
 * Builds OnboardingDialogPresenter instances for Dagger. It takes a fragment and an
 * OnboardingRepository from their providers and passes both to the module's createPresenter. get()
 * resolves both providers again on every call and caches nothing. The static provideInstance does
 * the same work with values the caller already holds. If createPresenter returns null,
 * Preconditions.checkNotNullFromProvides turns that into a NullPointerException instead of handing
 * null on.
 */
package com.zenberel.delivery.ui.onboarding;

import com.zenberel.delivery.model.onboarding.OnboardingRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnboardingPresenterFactory implements dagger.internal.Factory<OnboardingDialogPresenter> {
  private final OnboardingDialogPresenterFactory module;

  private final Provider<OnboardingDialogFragment> fragmentProvider;

  private final Provider<OnboardingRepository> modelProvider;

  public OnboardingPresenterFactory(OnboardingDialogPresenterFactory module, Provider<OnboardingDialogFragment> fragmentProvider, Provider<OnboardingRepository> modelProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public OnboardingDialogPresenter get() {
    // The fragment provider is queried before the repository provider because Java evaluates
    // arguments left to right, so an exception from the fragment side means the repository is
    // never requested.
    return Preconditions.checkNotNullFromProvides(
        module.createPresenter(fragmentProvider.get(), modelProvider.get()));
  }

  public static OnboardingPresenterFactory create(OnboardingDialogPresenterFactory module, Provider<OnboardingDialogFragment> fragmentProvider, Provider<OnboardingRepository> modelProvider) {
    return new OnboardingPresenterFactory(module, fragmentProvider, modelProvider);
  }

  /**
   * Proxies {@link OnboardingDialogPresenterFactory#createPresenter(OnboardingDialogFragment, OnboardingRepository)}.
   */
  public static OnboardingDialogPresenter provideInstance(OnboardingDialogPresenterFactory module, OnboardingDialogFragment fragment, OnboardingRepository model) {
    return Preconditions.checkNotNullFromProvides(module.createPresenter(fragment, model));
  }
}

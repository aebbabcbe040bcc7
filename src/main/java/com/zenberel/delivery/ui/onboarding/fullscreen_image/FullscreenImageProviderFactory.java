/*
 * Supplies an OnboardingDialogPresenter from the fullscreen image fragment by passing the fragment
 * to the module's provideOnboardingPresenter. get() queries the fragment provider on every call.
 * provideInstance accepts the fragment directly. A null return from the module is turned into a
 * NullPointerException rather than returned.
 */
package com.zenberel.delivery.ui.onboarding.fullscreen_image;

import com.zenberel.delivery.ui.onboarding.OnboardingDialogPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FullscreenImageProviderFactory implements dagger.internal.Factory<OnboardingDialogPresenter> {
  private final OnboardingFullscreenImageModule module;

  private final Provider<OnboardingFullscreenImageFragment> fragmentProvider;

  public FullscreenImageProviderFactory(OnboardingFullscreenImageModule module, Provider<OnboardingFullscreenImageFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public OnboardingDialogPresenter get() {
    // Only one dependency is resolved here, so the result depends entirely on what the module
    // derives from the current fragment.
    return Preconditions.checkNotNullFromProvides(
        module.provideOnboardingPresenter(fragmentProvider.get()));
  }

  public static FullscreenImageProviderFactory create(OnboardingFullscreenImageModule module, Provider<OnboardingFullscreenImageFragment> fragmentProvider) {
    return new FullscreenImageProviderFactory(module, fragmentProvider);
  }

  /**
   * Proxies {@link OnboardingFullscreenImageModule#provideOnboardingPresenter(OnboardingFullscreenImageFragment)}.
   */
  public static OnboardingDialogPresenter provideInstance(OnboardingFullscreenImageModule module, OnboardingFullscreenImageFragment fragment) {
    return Preconditions.checkNotNullFromProvides(module.provideOnboardingPresenter(fragment));
  }
}

/*
 * Builds the fullscreen-image onboarding presenter for Dagger. It takes the fullscreen image
 * fragment and an already built OnboardingDialogPresenter from their providers and passes them to
 * the module's providePresenter. get() resolves both providers again on each call and stores no
 * result. provideInstance skips the providers and takes the two values directly. A null result
 * from the module method is rejected with a NullPointerException.
 */
package com.zenberel.delivery.ui.onboarding.fullscreen_image;

import com.zenberel.delivery.ui.onboarding.OnboardingDialogPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FullscreenImagePresenterFactory implements dagger.internal.Factory<OnboardingFullscreenImagePresenter> {
  private final OnboardingFullscreenImageModule module;

  private final Provider<OnboardingFullscreenImageFragment> fragmentProvider;

  /**
   * The dialog presenter handed in here has the same type that FullscreenImageProviderFactory in
   * this package produces from the same module type, so that factory can serve as this provider.
   */
  private final Provider<OnboardingDialogPresenter> presenterProvider;

  public FullscreenImagePresenterFactory(OnboardingFullscreenImageModule module, Provider<OnboardingFullscreenImageFragment> fragmentProvider, Provider<OnboardingDialogPresenter> presenterProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public OnboardingFullscreenImagePresenter get() {
    // The fragment is fetched first and the dialog presenter second. If the dialog presenter
    // provider itself depends on the fragment provider, the fragment is requested once for each.
    return Preconditions.checkNotNullFromProvides(
        module.providePresenter(fragmentProvider.get(), presenterProvider.get()));
  }

  public static FullscreenImagePresenterFactory create(OnboardingFullscreenImageModule module, Provider<OnboardingFullscreenImageFragment> fragmentProvider, Provider<OnboardingDialogPresenter> presenterProvider) {
    return new FullscreenImagePresenterFactory(module, fragmentProvider, presenterProvider);
  }

  /**
   * Proxies {@link OnboardingFullscreenImageModule#providePresenter(OnboardingFullscreenImageFragment, OnboardingDialogPresenter)}.
   */
  public static OnboardingFullscreenImagePresenter provideInstance(OnboardingFullscreenImageModule module, OnboardingFullscreenImageFragment fragment, OnboardingDialogPresenter presenter) {
    return Preconditions.checkNotNullFromProvides(module.providePresenter(fragment, presenter));
  }
}

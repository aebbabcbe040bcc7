/*
 * Declares the injector for OnboardingFullscreenImageFragment and the factory interface that
 * creates an injector for a given instance of that fragment.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.onboarding.fullscreen_image.OnboardingFullscreenImageFragment;

import dagger.android.AndroidInjector;

public interface OnboardingFullscreenImageFragmentSubcomponent extends AndroidInjector<OnboardingFullscreenImageFragment> {
  public interface OnboardingFullscreenImageFragmentSubcomponentBuilder extends AndroidInjector.Factory<OnboardingFullscreenImageFragment> {}
}

/*
 * Declares the injector that fills OnboardingDialogFragment dependencies and the factory interface
 * that creates it per dialog instance.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.onboarding.OnboardingDialogFragment;

import dagger.android.AndroidInjector;

public interface OnboardingDialogFragmentSubcomponent extends AndroidInjector<OnboardingDialogFragment> {
  public interface OnboardingDialogFragmentSubcomponentBuilder extends AndroidInjector.Factory<OnboardingDialogFragment> {}
}

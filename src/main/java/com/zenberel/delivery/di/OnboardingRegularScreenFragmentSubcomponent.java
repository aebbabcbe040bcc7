/*
 * Declares the injector that fills OnboardingRegularScreenFragment dependencies and the factory
 * interface that creates it for each fragment instance.
 */
package com.zenberel.delivery.di;

import app.onboarding2.OnboardingRegularScreenFragment;

import dagger.android.AndroidInjector;

public interface OnboardingRegularScreenFragmentSubcomponent extends AndroidInjector<OnboardingRegularScreenFragment> {
  public interface OnboardingRegularScreenFragmentSubcomponentBuilder extends AndroidInjector.Factory<OnboardingRegularScreenFragment> {}
}

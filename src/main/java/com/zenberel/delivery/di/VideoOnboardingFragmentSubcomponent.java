/*
 * Declares the injector for VideoOnboardingFragment members and the factory interface that creates
 * one for each fragment.
 */
package com.zenberel.delivery.di;

import dagger.android.AndroidInjector;
import onboarding.di.VideoOnboardingFragment;

public interface VideoOnboardingFragmentSubcomponent extends AndroidInjector<VideoOnboardingFragment> {
  public interface VideoOnboardingFragmentSubcomponentBuilder extends AndroidInjector.Factory<VideoOnboardingFragment> {}
}

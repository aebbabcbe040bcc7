/*
 * Writes the given onboarding dialog presenter straight into the fragment's presenter field,
 * replacing any earlier value.
 */
package com.zenberel.delivery.ui.onboarding;

public final class OnboardingDialogFragmentInjector {
  public static void injectPresenter(OnboardingDialogFragment instance, OnboardingDialogPresenter presenter) {
    instance.presenter = presenter;
  }
}

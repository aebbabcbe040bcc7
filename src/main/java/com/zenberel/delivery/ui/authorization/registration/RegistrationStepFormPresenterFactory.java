/*
 * Obtains the RegistrationFormPresenter for a step by handing the step fragment to
 * RegistrationStepModule.provideParentPresenter. Each get reads the fragment provider once and
 * returns whatever the module gives, rejecting null through checkNotNullFromProvides.
 */
package com.zenberel.delivery.ui.authorization.registration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RegistrationStepFormPresenterFactory implements Factory<RegistrationFormPresenter> {
  private final RegistrationStepModule module;
  private final Provider<RegistrationStepFragment> fragmentProvider;

  public RegistrationStepFormPresenterFactory(
      RegistrationStepModule module,
        Provider<RegistrationStepFragment> fragmentProvider) {
    this.module = module;
        this.fragmentProvider = fragmentProvider;
  }

  @Override
  public RegistrationFormPresenter get() {
    return provideFormPresenter(module, fragmentProvider.get());
  }

  public static RegistrationStepFormPresenterFactory create(
      RegistrationStepModule module,
        Provider<RegistrationStepFragment> fragmentProvider) {
    return new RegistrationStepFormPresenterFactory(module, fragmentProvider);
  }

  /**
   * Proxies {@link RegistrationStepModule#provideParentPresenter(RegistrationStepFragment)}.
   */
  public static RegistrationFormPresenter provideFormPresenter(RegistrationStepModule instance, RegistrationStepFragment fragment) {
    // The module decides which presenter belongs to the fragment; this method adds only the
    // non-null check.
    return Preconditions.checkNotNullFromProvides(
        instance.provideParentPresenter(fragment));
  }
}

/*
 * Supplies the RegistrationFormStep for a step fragment by passing the fragment and the current
 * RegistrationForm to RegistrationStepModule.provideRegistrationStep. Both providers are read on
 * each get call, the fragment first and then the form, and the module's result must be non-null or
 * checkNotNullFromProvides throws.
 */
package com.zenberel.delivery.ui.authorization.registration;

import com.zenberel.delivery.model.registration.form.structure.RegistrationForm;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import registration.form.step.RegistrationFormStep;

public final class RegistrationStepFactory implements Factory<RegistrationFormStep> {
  private final RegistrationStepModule module;
  private final Provider<RegistrationStepFragment> fragmentProvider;
  private final Provider<RegistrationForm> formProvider;

  public RegistrationStepFactory(
      RegistrationStepModule module,
        Provider<RegistrationStepFragment> fragmentProvider, 
        Provider<RegistrationForm> formProvider) {
    this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.formProvider = formProvider;
  }

  @Override
  public RegistrationFormStep get() {
    return provideStep(module, fragmentProvider.get(), formProvider.get());
  }

  public static RegistrationStepFactory create(
      RegistrationStepModule module,
        Provider<RegistrationStepFragment> fragmentProvider, 
        Provider<RegistrationForm> formProvider) {
    // Stores the module and the providers only; nothing is resolved until get.
    return new RegistrationStepFactory(module, fragmentProvider, formProvider);
  }

  /**
   * Proxies {@link RegistrationStepModule#provideRegistrationStep(RegistrationStepFragment, RegistrationForm)}.
   */
  public static RegistrationFormStep provideStep(RegistrationStepModule instance, RegistrationStepFragment fragment, RegistrationForm registrationForm) {
    // If the module returns null, this throws a NullPointerException rather than returning a null
    // step to the caller.
    return Preconditions.checkNotNullFromProvides(
        instance.provideRegistrationStep(fragment, registrationForm));
  }
}

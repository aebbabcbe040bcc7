/*
 * Supplies a RegistrationForm by asking formDataProvider for the form data and passing it to
 * RegistrationStepModule.provideRegistrationForm. Each get call asks the provider and the module
 * again, and this class caches nothing.
 */
package com.zenberel.delivery.ui.authorization.registration;

import com.zenberel.delivery.model.registration.form.RegistrationFormContract;
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RegistrationFormFactory implements Factory<RegistrationForm> {
  private final RegistrationStepModule module;
  private final Provider<RegistrationFormContract> formDataProvider;

  public RegistrationFormFactory(
      RegistrationStepModule module,
        Provider<RegistrationFormContract> formDataProvider) {
    this.module = module;
        this.formDataProvider = formDataProvider;
  }

  @Override
  public RegistrationForm get() {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException instead
    // of handing null to the caller.
    return provideRegistrationForm(module, formDataProvider.get());
  }

  /**
   * Builds the factory without touching the provider.
   */
  public static RegistrationFormFactory create(
      RegistrationStepModule module,
        Provider<RegistrationFormContract> formDataProvider) {
    return new RegistrationFormFactory(module, formDataProvider);
  }

  /**
   * Proxies {@link RegistrationStepModule#provideRegistrationForm(RegistrationFormContract)}.
   */
  public static RegistrationForm provideRegistrationForm(RegistrationStepModule instance, RegistrationFormContract formData) {
    // The module's result passes through Preconditions.checkNotNullFromProvides. How the form is built is decided in the
    // module.
    return Preconditions.checkNotNullFromProvides(
        instance.provideRegistrationForm(formData));
  }
}

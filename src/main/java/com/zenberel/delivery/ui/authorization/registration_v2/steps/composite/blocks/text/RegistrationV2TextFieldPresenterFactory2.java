/*
 * Dagger factory that produces the text-field presenter by handing the fragment, registration form
 * and string resources to the module's createPresenter. get() pulls a fresh value from each
 * provider on every call and passes them to the static provideInstance, which fails with an
 * exception if createPresenter returns null. The factory caches nothing, so every get() yields
 * whatever createPresenter builds at that moment.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.text;

import com.zenberel.delivery.model.registration.form.RegistrationFormContract;
import ru.mibetec.base.resource.strings.StringResources;
import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class RegistrationV2TextFieldPresenterFactory2 implements dagger.internal.Factory<RegistrationV2TextFieldPresenter> {
  /**
   * Held directly rather than through a Provider, so the same module instance serves every get()
   * call.
   */
  private final RegistrationV2TextFieldPresenterFactory module;

  private final Provider<RegistrationV2TextFieldFragment> fragment;

  private final Provider<RegistrationFormContract> registrationForm;

  private final Provider<StringResources> resourceStrings;

  public RegistrationV2TextFieldPresenterFactory2(RegistrationV2TextFieldPresenterFactory module,
      Provider<RegistrationV2TextFieldFragment> fragment,
      Provider<RegistrationFormContract> registrationForm,
      Provider<StringResources> resourceStrings) {
    this.module = module;
    this.fragment = fragment;
    this.registrationForm = registrationForm;
    this.resourceStrings = resourceStrings;
  }

  public static RegistrationV2TextFieldPresenterFactory2 create(
      RegistrationV2TextFieldPresenterFactory module,
      Provider<RegistrationV2TextFieldFragment> fragment,
      Provider<RegistrationFormContract> registrationForm,
      Provider<StringResources> resourceStrings) {
    return new RegistrationV2TextFieldPresenterFactory2(module, fragment, registrationForm, resourceStrings);
  }

  public static RegistrationV2TextFieldPresenter provideInstance(
      RegistrationV2TextFieldPresenterFactory module,
      RegistrationV2TextFieldFragment fragment, RegistrationFormContract registrationForm,
      StringResources resourceStrings) {
		// Static, so the presenter can be built from already resolved values without a factory
		// instance; a null from createPresenter is rejected here instead of reaching the injection
		// site.
		return Preconditions.checkNotNullFromProvides(module.createPresenter(fragment, registrationForm, resourceStrings));
  }

  @Override
  public RegistrationV2TextFieldPresenter get() {
    // Providers are resolved in the order of createPresenter's parameters, and whether these
    // values are shared or new depends on the providers' own scoping.
    return provideInstance(module, fragment.get(), registrationForm.get(), resourceStrings.get());
  }
}

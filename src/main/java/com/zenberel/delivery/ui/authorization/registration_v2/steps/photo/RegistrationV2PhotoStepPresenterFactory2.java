/*
 * Dagger factory that supplies the photo step presenter. It holds the module and three providers,
 * and each get() resolves the fragment, form and string providers and passes the results to the
 * module's createPresenter.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.photo;

import com.zenberel.delivery.model.registration.form.RegistrationFormContract;

import ru.mibetec.base.resource.strings.StringResources;

import javax.inject.Provider;

public final class RegistrationV2PhotoStepPresenterFactory2 implements dagger.internal.Factory<RegistrationV2PhotoStepPresenter> {
  /**
   * module is held directly rather than through a Provider, so the same instance serves every
   * get().
   */
  private final RegistrationV2PhotoStepPresenterFactory module;

  private final Provider<RegistrationV2PhotoStepFragment> fragmentProvider;

  private final Provider<RegistrationFormContract> formProvider;

  private final Provider<StringResources> stringsProvider;

  public RegistrationV2PhotoStepPresenterFactory2(RegistrationV2PhotoStepPresenterFactory module,
      Provider<RegistrationV2PhotoStepFragment> fragmentProvider,
      Provider<RegistrationFormContract> formProvider,
      Provider<StringResources> stringsProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.formProvider = formProvider;
    this.stringsProvider = stringsProvider;
  }

  /**
   * create only wraps the constructor and stores the providers without calling them, so nothing is
   * resolved until get() runs.
   */
  public static RegistrationV2PhotoStepPresenterFactory2 create(RegistrationV2PhotoStepPresenterFactory module,
      Provider<RegistrationV2PhotoStepFragment> fragmentProvider,
      Provider<RegistrationFormContract> formProvider,
      Provider<StringResources> stringsProvider) {
    return new RegistrationV2PhotoStepPresenterFactory2(module, fragmentProvider, formProvider, stringsProvider);
  }

  public static RegistrationV2PhotoStepPresenter providePresenter(RegistrationV2PhotoStepPresenterFactory module,
      RegistrationV2PhotoStepFragment fragment,
      RegistrationFormContract form,
      StringResources strings) {
    // A null from createPresenter is turned into a NullPointerException here instead of being
    // injected.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createPresenter(fragment, form, strings));
  }

  @Override
  public RegistrationV2PhotoStepPresenter get() {
    // The providers are resolved in argument order on each call, and every get() makes a new
    // createPresenter call.
    return providePresenter(module, fragmentProvider.get(), formProvider.get(), stringsProvider.get());
  }
}

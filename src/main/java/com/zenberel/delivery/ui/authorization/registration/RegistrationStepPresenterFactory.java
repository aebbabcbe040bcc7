/*
 * Builds a RegistrationStepPresenter from the form, the current step, the parent form presenter,
 * an AbTestingProvider, app config and strings. get reads every provider except the form presenter
 * right away. The form presenter is wrapped with DoubleCheck.lazy, so it is not obtained until the
 * step presenter first calls Lazy.get, and that first result is reused for later calls on the same
 * Lazy. Each get creates a new Lazy, so two step presenters built by this factory do not share a
 * cached value through it.
 */
package com.zenberel.delivery.ui.authorization.registration;

import abtest.AbTestingProvider;
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.Lazy;
import javax.inject.Provider;
import ru.mibetec.base.resource.strings.StringResources;
import ru.mibetec.model.appconfig.AppConfigRepository;
import registration.form.step.RegistrationFormStep;

public final class RegistrationStepPresenterFactory implements Factory<RegistrationStepPresenter> {
  /**
   * Module whose provideStepPresenter builds the presenter.
   */
  private final RegistrationStepModule module;
  private final Provider<RegistrationForm> formProvider;
  private final Provider<RegistrationFormStep> stepProvider;
  /**
   * Kept as a Provider, not a value, so that get can defer it behind a Lazy.
   */
  private final Provider<RegistrationFormPresenter> formPresenterProvider;
  private final Provider<AbTestingProvider> abTestingProvider;
  private final Provider<AppConfigRepository> appConfigProvider;
  private final Provider<StringResources> stringsProvider;

  public RegistrationStepPresenterFactory(
      RegistrationStepModule module,
        Provider<RegistrationForm> formProvider, 
        Provider<RegistrationFormStep> stepProvider, 
        Provider<RegistrationFormPresenter> formPresenterProvider, 
        Provider<AbTestingProvider> abTestingProvider, 
        Provider<AppConfigRepository> appConfigProvider, 
        Provider<StringResources> stringsProvider) {
    this.module = module;
        this.formProvider = formProvider;
        this.stepProvider = stepProvider;
        this.formPresenterProvider = formPresenterProvider;
        this.abTestingProvider = abTestingProvider;
        this.appConfigProvider = appConfigProvider;
        this.stringsProvider = stringsProvider;
  }

  @Override
  public RegistrationStepPresenter get() {
    // Unlike the other arguments, formPresenterProvider is not called here; it is only wrapped by
    // DoubleCheck.lazy, so a failure in that provider shows up later, at the first Lazy.get.
    return provideStepPresenter(module, formProvider.get(), stepProvider.get(), DoubleCheck.lazy(this.formPresenterProvider), abTestingProvider.get(), appConfigProvider.get(), stringsProvider.get());
  }

  public static RegistrationStepPresenterFactory create(
      RegistrationStepModule module,
        Provider<RegistrationForm> formProvider, 
        Provider<RegistrationFormStep> stepProvider, 
        Provider<RegistrationFormPresenter> formPresenterProvider, 
        Provider<AbTestingProvider> abTestingProvider, 
        Provider<AppConfigRepository> appConfigProvider, 
        Provider<StringResources> stringsProvider) {
    // Stores the providers only; no dependency is resolved until get.
    return new RegistrationStepPresenterFactory(module, formProvider, stepProvider, formPresenterProvider, abTestingProvider, appConfigProvider, stringsProvider);
  }

  /**
   * Proxies {@link RegistrationStepModule#provideStepPresenter(RegistrationForm, RegistrationFormStep, Lazy, AbTestingProvider, AppConfigRepository, StringResources)}.
   */
  public static RegistrationStepPresenter provideStepPresenter(RegistrationStepModule instance, RegistrationForm form, RegistrationFormStep step, Lazy<RegistrationFormPresenter> formPresenter, AbTestingProvider abTestingProvider, AppConfigRepository appConfigRepository, StringResources strings) {
    // Parameter order must match the module's provideStepPresenter. The AbTestingProvider argument
    // comes from abTestingProvider.
    return Preconditions.checkNotNullFromProvides(
        instance.provideStepPresenter(form, step, formPresenter, abTestingProvider, appConfigRepository, strings));
  }
}

/*
 * Builds a NumberPresenter on demand by taking one value from each of six providers and handing
 * them, with the stored NumberModule, to the module's createPresenter. The constructor and create
 * only store references, and no provider is touched until get runs. Each get call asks every
 * provider again, so whether the fragment, repositories and strings are shared or fresh depends on
 * how those providers are scoped, not on this class. provideNumberPresenter is static, so it can
 * be called directly with ready values instead of providers.
 */
package com.zenberel.delivery.ui.authorization.number;

import com.zenberel.delivery.model.registration.RegistrationContract;
import com.zenberel.delivery.model.registration.form.RegistrationFormContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import phoneformat.PhoneFormatProvider;
import javax.inject.Provider;
import ru.mibetec.base.resource.strings.StringResources;
import ru.mibetec.model.appconfig.AppConfigRepository;

public final class NumberPresenterFactory implements Factory<NumberPresenter> {
  /**
   * Module instance whose createPresenter does the actual construction; it is fixed for the
   * factory's whole life.
   */
  private final NumberModule module;
  private final Provider<NumberFragment> fragmentProvider;
  private final Provider<AppConfigRepository> appConfigProvider;
  private final Provider<PhoneFormatProvider> phoneFormatProvider;
  private final Provider<RegistrationFormContract> formProvider;
  private final Provider<RegistrationContract> repositoryProvider;
  private final Provider<StringResources> stringsProvider;

  public NumberPresenterFactory(
      NumberModule module,
        Provider<NumberFragment> fragmentProvider, 
        Provider<AppConfigRepository> appConfigProvider, 
        Provider<PhoneFormatProvider> phoneFormatProvider, 
        Provider<RegistrationFormContract> formProvider, 
        Provider<RegistrationContract> repositoryProvider, 
        Provider<StringResources> stringsProvider) {
    this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.appConfigProvider = appConfigProvider;
        this.phoneFormatProvider = phoneFormatProvider;
        this.formProvider = formProvider;
        this.repositoryProvider = repositoryProvider;
        this.stringsProvider = stringsProvider;
  }

  /**
   * Java evaluates the provider calls left to right, so fragmentProvider.get runs first and
   * stringsProvider.get last; an exception from any provider stops the call before the module is
   * reached.
   */
  @Override
  public NumberPresenter get() {
    // Arguments must follow createPresenter's parameter order. The PhoneFormatProvider argument
    // comes from phoneFormatProvider.
    return provideNumberPresenter(module, fragmentProvider.get(), appConfigProvider.get(), phoneFormatProvider.get(), formProvider.get(), repositoryProvider.get(), stringsProvider.get());
  }

  /**
   * Equivalent to the constructor: it stores the seven arguments unchanged and calls no provider.
   */
  public static NumberPresenterFactory create(
      NumberModule module,
        Provider<NumberFragment> fragmentProvider, 
        Provider<AppConfigRepository> appConfigProvider, 
        Provider<PhoneFormatProvider> phoneFormatProvider, 
        Provider<RegistrationFormContract> formProvider, 
        Provider<RegistrationContract> repositoryProvider, 
        Provider<StringResources> stringsProvider) {
    return new NumberPresenterFactory(module, fragmentProvider, appConfigProvider, phoneFormatProvider, formProvider, repositoryProvider, stringsProvider);
  }

  /**
   * Proxies {@link NumberModule#createPresenter(NumberFragment, AppConfigRepository, PhoneFormatProvider, RegistrationFormContract, RegistrationContract, StringResources)}.
   */
  public static NumberPresenter provideNumberPresenter(NumberModule instance, NumberFragment fragment, AppConfigRepository appConfigRepository, PhoneFormatProvider phoneFormatProvider, RegistrationFormContract registrationForm, RegistrationContract registrationRepository, StringResources stringResources) {
    // The module's result goes through Preconditions.checkNotNullFromProvides before it is returned. How the presenter is
    // built is decided in NumberModule, not here.
    return Preconditions.checkNotNullFromProvides(
        instance.createPresenter(fragment, appConfigRepository, phoneFormatProvider, registrationForm, registrationRepository, stringResources));
  }
}

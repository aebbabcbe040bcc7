/*
 * Builds a RegistrationFormPresenter from eight dependencies: region data, form data, phone
 * formatter, strings, router, the fragment, a screen factory and the authorization manager. The
 * stored providers are only read in get, which asks each one once per call, in argument order, and
 * passes the results with the stored module to provideFormPresenter. That static method delegates
 * to the module's provideRegistrationFormPresenter, so a caller holding plain values can build a
 * presenter without providers. Nothing is cached here, and each get call reaches the module again.
 */
package com.zenberel.delivery.ui.authorization.registration;

import com.zenberel.delivery.model.AuthorizationManager;
import com.zenberel.delivery.model.registration.form.RegistrationFormContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import navigation.AppRouter;
import javax.inject.Provider;
import ru.mibetec.base.formatter.phone.local.PhoneFormatter;
import ru.mibetec.base.resource.strings.StringResources;
import ru.mibetec.model.region.RegionProviderContract;

public final class RegistrationFormFragmentPresenterFactory implements Factory<RegistrationFormPresenter> {
  /**
   * Object whose provideRegistrationFormPresenter constructs the presenter; it is fixed at
   * construction.
   */
  private final RegistrationFormPresenterProvider module;
  private final Provider<RegionProviderContract> regionProvider;
  private final Provider<RegistrationFormContract> formDataProvider;
  private final Provider<PhoneFormatter> phoneFormatterProvider;
  private final Provider<StringResources> stringsProvider;
  private final Provider<AppRouter> routerProvider;
  /**
   * Supplies the fragment the presenter is built for; like the others it is taken through a
   * provider, so it is read when get runs, not when the factory is created.
   */
  private final Provider<RegistrationFormFragment> fragmentProvider;
  private final Provider<RegistrationFormScreenFactory> screenFactoryProvider;
  /**
   * Supplies the AuthorizationManager passed last to the module;
   * RegistrationFormFragmentMembersInjector writes a value of this same type into the fragment's
   * manager field.
   */
  private final Provider<AuthorizationManager> sessionProvider;

  public RegistrationFormFragmentPresenterFactory(
      RegistrationFormPresenterProvider module,
        Provider<RegionProviderContract> regionProvider, 
        Provider<RegistrationFormContract> formDataProvider, 
        Provider<PhoneFormatter> phoneFormatterProvider, 
        Provider<StringResources> stringsProvider, 
        Provider<AppRouter> routerProvider, 
        Provider<RegistrationFormFragment> fragmentProvider, 
        Provider<RegistrationFormScreenFactory> screenFactoryProvider, 
        Provider<AuthorizationManager> sessionProvider) {
    this.module = module;
        this.regionProvider = regionProvider;
        this.formDataProvider = formDataProvider;
        this.phoneFormatterProvider = phoneFormatterProvider;
        this.stringsProvider = stringsProvider;
        this.routerProvider = routerProvider;
        this.fragmentProvider = fragmentProvider;
        this.screenFactoryProvider = screenFactoryProvider;
        this.sessionProvider = sessionProvider;
  }

  @Override
  public RegistrationFormPresenter get() {
    // If any provider throws, the later providers are not called and the module is never reached.
    return provideFormPresenter(module, regionProvider.get(), formDataProvider.get(), phoneFormatterProvider.get(), stringsProvider.get(), routerProvider.get(), fragmentProvider.get(), screenFactoryProvider.get(), sessionProvider.get());
  }

  /**
   * Stores the nine arguments unchanged without calling any provider.
   */
  public static RegistrationFormFragmentPresenterFactory create(
      RegistrationFormPresenterProvider module,
        Provider<RegionProviderContract> regionProvider, 
        Provider<RegistrationFormContract> formDataProvider, 
        Provider<PhoneFormatter> phoneFormatterProvider, 
        Provider<StringResources> stringsProvider, 
        Provider<AppRouter> routerProvider, 
        Provider<RegistrationFormFragment> fragmentProvider, 
        Provider<RegistrationFormScreenFactory> screenFactoryProvider, 
        Provider<AuthorizationManager> sessionProvider) {
    return new RegistrationFormFragmentPresenterFactory(module, regionProvider, formDataProvider, phoneFormatterProvider, stringsProvider, routerProvider, fragmentProvider, screenFactoryProvider, sessionProvider);
  }

  /**
   * Proxies {@link RegistrationFormPresenterProvider#provideRegistrationFormPresenter(RegionProviderContract, RegistrationFormContract, PhoneFormatter, StringResources, AppRouter, RegistrationFormFragment, RegistrationFormScreenFactory, AuthorizationManager)}.
   */
  public static RegistrationFormPresenter provideFormPresenter(RegistrationFormPresenterProvider instance, RegionProviderContract regionProvider, RegistrationFormContract registrationForm, PhoneFormatter phoneFormatter, StringResources stringProvider, AppRouter router, RegistrationFormFragment fragment, RegistrationFormScreenFactory screenFactory, AuthorizationManager session) {
    // The module's result passes through Preconditions.checkNotNullFromProvides. How the presenter is built is decided in
    // the module.
    return Preconditions.checkNotNullFromProvides(
        instance.provideRegistrationFormPresenter(regionProvider, registrationForm, phoneFormatter, stringProvider, router, fragment, screenFactory, session));
  }
}

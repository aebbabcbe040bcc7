/*
 * Dagger factory that builds a TaxAppRegistrationPresenter. On each get() it pulls a
 * SelfEmployedSource, StringResources and AuthorizationManager from their providers and passes
 * them to the module's createPresenter. The static create builds the factory, and the static
 * provide method can be called without a factory instance. Preconditions.checkNotNullFromProvides
 * throws if createPresenter returns null, so a null presenter is never handed out.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration.tax_app_registration;

import app.selfemployed.SelfEmployedSource;

import com.zenberel.delivery.model.AuthorizationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.resource.strings.StringResources;

import javax.inject.Provider;

public final class CreateTaxAppRegistrationPresenterFactory implements Factory<TaxAppRegistrationPresenter> {
  private final TaxAppRegistrationPresenterFactory module;

  private final Provider<SelfEmployedSource> interactorProvider;

  private final Provider<StringResources> stringsProvider;

  private final Provider<AuthorizationManager> profileProvider;

  public CreateTaxAppRegistrationPresenterFactory(TaxAppRegistrationPresenterFactory module,
      Provider<SelfEmployedSource> interactorProvider, Provider<StringResources> stringsProvider,
      Provider<AuthorizationManager> profileProvider) {
    // The constructor only stores references; no provider is invoked until get() runs.
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.stringsProvider = stringsProvider;
    this.profileProvider = profileProvider;
  }

  public static CreateTaxAppRegistrationPresenterFactory create(TaxAppRegistrationPresenterFactory module,
      Provider<SelfEmployedSource> interactorProvider, Provider<StringResources> stringsProvider,
      Provider<AuthorizationManager> profileProvider) {
    return new CreateTaxAppRegistrationPresenterFactory(module, interactorProvider, stringsProvider, profileProvider);
  }

  public static TaxAppRegistrationPresenter provideTaxAppRegistrationPresenter(
      TaxAppRegistrationPresenterFactory module, SelfEmployedSource interactor, StringResources strings,
      AuthorizationManager profile) {
    return Preconditions.checkNotNullFromProvides(module.createPresenter(interactor, strings, profile));
  }

  @Override
  public TaxAppRegistrationPresenter get() {
    // Every get() asks each provider again, so whether two presenters share dependencies depends
    // on how those providers are scoped.
    return provideTaxAppRegistrationPresenter(module, interactorProvider.get(), stringsProvider.get(), profileProvider.get());
  }
}

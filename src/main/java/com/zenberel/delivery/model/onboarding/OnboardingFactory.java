/*
 * Supplies an OnboardingRepository to Dagger by calling the module's create with an ApiCreator, an
 * AuthorizationManager and OnboardingSettings. The three providers are held unresolved and are
 * read only when get runs, once per call. Each get therefore passes whatever instances the
 * providers return at that moment.
 */
package com.zenberel.delivery.model.onboarding;

import app.network.helpers.ApiCreator;

import onboardingsettings.OnboardingSettings;

import com.zenberel.delivery.model.AuthorizationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnboardingFactory implements Factory<OnboardingRepository> {
  private final OnboardingProviderFactory module;

  private final Provider<ApiCreator> sessionProvider;

  private final Provider<AuthorizationManager> userProvider;

  private final Provider<OnboardingSettings> settingsProvider;

  public OnboardingFactory(OnboardingProviderFactory module, Provider<ApiCreator> sessionProvider,
      Provider<AuthorizationManager> userProvider, Provider<OnboardingSettings> settingsProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.userProvider = userProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public OnboardingRepository get() {
    return proxyProvide(module, sessionProvider.get(), userProvider.get(), settingsProvider.get());
  }

  public static OnboardingFactory create(OnboardingProviderFactory module,
      Provider<ApiCreator> sessionProvider, Provider<AuthorizationManager> userProvider,
      Provider<OnboardingSettings> settingsProvider) {
    // Construction does nothing beyond storing the module and providers, so it is cheap and
    // touches no dependency.
    return new OnboardingFactory(module, sessionProvider, userProvider, settingsProvider);
  }

  public static OnboardingRepository proxyProvide(OnboardingProviderFactory instance,
      ApiCreator session, AuthorizationManager user, OnboardingSettings settings) {
    // A null result from the module's create makes this throw instead of injecting null.
    return Preconditions.checkNotNullFromProvides(instance.create(session, user, settings));
  }
}

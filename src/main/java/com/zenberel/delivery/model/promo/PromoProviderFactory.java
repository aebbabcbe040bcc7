/*
 * Supplies a PromoProvider. On each get it pulls an ApiCreator and a Context from their providers
 * and passes them to the module's createPromoCodeProvider, then applies Dagger's null check to the
 * result. The static create only bundles the module and the two providers.
 */
package com.zenberel.delivery.model.promo;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.network.helpers.ApiCreator;

public final class PromoProviderFactory implements Factory<PromoProvider> {
   private final PromoCodeProviderFactory module;

   private final Provider<ApiCreator> sessionProvider;

   private final Provider<Context> contextProvider;

   public PromoProviderFactory(PromoCodeProviderFactory module,
       Provider<ApiCreator> sessionProvider, Provider<Context> contextProvider) {
     this.module = module;
     this.sessionProvider = sessionProvider;
     this.contextProvider = contextProvider;
  }

  public static PromoProviderFactory create(PromoCodeProviderFactory module,
      Provider<ApiCreator> sessionProvider, Provider<Context> contextProvider) {
    return new PromoProviderFactory(module, sessionProvider, contextProvider);
  }

  public static PromoProvider proxyProvide(PromoCodeProviderFactory instance, ApiCreator session,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.createPromoCodeProvider(session, context));
  }

  @Override
  public PromoProvider get() {
    // Both providers are asked again on every call and nothing is cached in this factory, so
    // instance reuse depends on the module and on provider scoping.
    return proxyProvide(module, sessionProvider.get(), contextProvider.get());
  }
}

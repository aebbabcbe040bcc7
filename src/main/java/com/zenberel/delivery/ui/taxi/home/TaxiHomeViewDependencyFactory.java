package com.zenberel.delivery.ui.taxi.home;

import android.content.Context;

import dagger.internal.d_2;
import dagger.internal.g_2;

import inject.Provider;

/**
 * Supplies TaxiHomePrefs by calling the module's createView with a Context taken from the provider
 * on every get. Nothing is cached here, so each get calls createView again.
 */
public final class TaxiHomeViewDependencyFactory implements d_2<TaxiHomePrefs> {
  private final TaxiHomeViewFactory module;

  private final Provider<Context> contextProvider;

  public TaxiHomeViewDependencyFactory(TaxiHomeViewFactory module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TaxiHomePrefs get() {
    return provideViewDependency(module, contextProvider.get());
  }

  public static TaxiHomeViewDependencyFactory create(TaxiHomeViewFactory module,
      Provider<Context> contextProvider) {
    return new TaxiHomeViewDependencyFactory(module, contextProvider);
  }

  public static TaxiHomePrefs provideViewDependency(TaxiHomeViewFactory module, Context context) {
    return g_2.e(module.createView(context));
  }
}

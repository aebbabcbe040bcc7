/*
 * Supplies TaxiHomePrefs for Dagger by taking a Context from its provider and passing it to the
 * module's createView, then rejecting a null result through
 * Preconditions.checkNotNullFromProvides. get resolves the Context again on each call, and
 * provideViewDependency lets callers pass a Context they already hold.
 */
package com.zenberel.delivery.ui.taxi.home;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TaxiHomeViewDependencyFactory implements Factory<TaxiHomePrefs> {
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
    return Preconditions.checkNotNullFromProvides(module.createView(context));
  }
}

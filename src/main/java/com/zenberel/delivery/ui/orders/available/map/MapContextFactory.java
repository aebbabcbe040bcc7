/*
 * Supplies AvailableOrdersMapPrefs for Dagger by fetching a Context from its provider and passing
 * it to the module's createPrefs, with the Context fetched anew on every get() call.
 */
package com.zenberel.delivery.ui.orders.available.map;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapContextFactory implements Factory<AvailableOrdersMapPrefs> {
  private final AvailableOrdersMapPrefsFactory module;

  private final javax.inject.Provider<Context> contextProvider;

  /**
   * Stores both inputs without calling the provider, so no Context is needed until get() runs.
   */
  public MapContextFactory(AvailableOrdersMapPrefsFactory module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static MapContextFactory create(AvailableOrdersMapPrefsFactory module, javax.inject.Provider<Context> contextProvider) {
    return new MapContextFactory(module, contextProvider);
  }

  public static AvailableOrdersMapPrefs provideMapCache(AvailableOrdersMapPrefsFactory module, Context context) {
    // A null from createPrefs becomes a NullPointerException here rather than a null prefs object
    // reaching callers.
    return Preconditions.checkNotNullFromProvides(module.createPrefs(context));
  }

  @Override
  public AvailableOrdersMapPrefs get() {
    return provideMapCache(module, contextProvider.get());
  }
}

/*
 * Supplies a WifiManager from a Context provider: get resolves the context each time and hands it
 * to the static provide method, which asks the ApplicationModule singleton and checks for null.
 */
package com.zenberel.delivery.di;

import android.content.Context;
import android.net.wifi.WifiManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WifiManagerFactory implements Factory<WifiManager> {
  private final javax.inject.Provider<Context> contextProvider;

  public WifiManagerFactory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WifiManager get() {
    return provideWifiManager(contextProvider.get());
  }

  public static WifiManagerFactory create(javax.inject.Provider<Context> contextProvider) {
    return new WifiManagerFactory(contextProvider);
  }

  public static WifiManager provideWifiManager(Context context) {
    // A null manager from ApplicationModule raises NullPointerException here rather than reaching
    // callers.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideWifiManager(context));
  }
}

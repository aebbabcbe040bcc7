/*
 * Supplies a TelephonyManager from a Context provider: get resolves the context on each call and
 * passes it to the static provide method, which delegates to the ApplicationModule singleton and
 * rejects a null result.
 */
package com.zenberel.delivery.di;

import android.content.Context;
import android.telephony.TelephonyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TelephonyManagerFactory implements Factory<TelephonyManager> {
  private final javax.inject.Provider<Context> contextProvider;

  public TelephonyManagerFactory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TelephonyManager get() {
    return provideTelephonyManager(contextProvider.get());
  }

  public static TelephonyManagerFactory create(javax.inject.Provider<Context> contextProvider) {
    return new TelephonyManagerFactory(contextProvider);
  }

  public static TelephonyManager provideTelephonyManager(Context context) {
    // A null manager from ApplicationModule causes NullPointerException here instead of reaching
    // callers.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideTelephonyManager(context));
  }
}

/*
 * Dagger factory for the Handler returned by ApplicationModule.provideMainHandler. It holds no
 * state, so create() hands out one shared instance, built lazily in InstanceHolder.
 */
package com.zenberel.delivery.di;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HandlerFactory implements Factory<Handler> {
  public static HandlerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Handler provideHandler() {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideMainHandler());
  }

  @Override
  public Handler get() {
    return provideHandler();
  }

  private static final class InstanceHolder {
    private static final HandlerFactory INSTANCE = new HandlerFactory();
  }
}

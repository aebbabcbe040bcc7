/*
 * Stateless Dagger factory for AutoClickerDetector that calls
 * ApplicationModule.INSTANCE.provideAutoClickerDetector on each get(). create() returns the single
 * INSTANCE, which is built lazily.
 */
package com.zenberel.delivery.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.utils.AutoClickerDetector;

public final class UtilsSingletonFactory implements Factory<AutoClickerDetector> {
  public static UtilsSingletonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AutoClickerDetector provideUtils() {
    // A null from the module throws NullPointerException here rather than being handed to the
    // caller.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideAutoClickerDetector());
  }

  @Override
  public AutoClickerDetector get() {
    return provideUtils();
  }

  private static final class InstanceHolder {
    private static final UtilsSingletonFactory INSTANCE = new UtilsSingletonFactory();
  }
}

/*
 * Stateless Dagger factory for ApprovedStatusManager that calls the ApplicationModule singleton
 * directly, so create() always returns one shared factory instance.
 */
package com.zenberel.delivery.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import approval.ApprovedStatusManager;

public final class ApprovedStatusManagerFactory implements Factory<ApprovedStatusManager> {
  public static ApprovedStatusManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApprovedStatusManager provideApprovedStatusManager() {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideApprovedStatusManager());
  }

  @Override
  public ApprovedStatusManager get() {
    return provideApprovedStatusManager();
  }

  /**
   * The holder delays building INSTANCE until create() first touches it, and the JVM initializes
   * it exactly once.
   */
  private static final class InstanceHolder {
    private static final ApprovedStatusManagerFactory INSTANCE = new ApprovedStatusManagerFactory();
  }
}

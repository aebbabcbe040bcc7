/*
 * Builds a CheckInRetryManager for Dagger by handing a Context and the CheckInProvider provider to
 * CheckInRetryManagerFactory.create. The Context is resolved on each get(), but the
 * CheckInProvider is passed on still wrapped in its Provider. The result is null-checked, and
 * nothing is cached here, so each get() asks the module again.
 */
package ru.mibetec.model.checkin.retry;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.mibetec.model.checkin.CheckInProvider;

public final class RetryProviderFactory implements Factory<CheckInRetryManager> {
  private final CheckInRetryManagerFactory module;

  private final Provider<Context> context;

  private final Provider<CheckInProvider> checkInProvider;

  public RetryProviderFactory(
      CheckInRetryManagerFactory module, Provider<Context> context, Provider<CheckInProvider> checkInProvider) {
    this.module = module;
    this.context = context;
    this.checkInProvider = checkInProvider;
  }

  public static RetryProviderFactory create(
      CheckInRetryManagerFactory module, Provider<Context> context, Provider<CheckInProvider> checkInProvider) {
    return new RetryProviderFactory(module, context, checkInProvider);
  }

  public static CheckInRetryManager provideRetry(
      CheckInRetryManagerFactory module, Context context, Provider<CheckInProvider> checkInProvider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.create(context, checkInProvider));
  }

  @Override
  public CheckInRetryManager get() {
    // checkInProvider is handed over unresolved, so when and how often a CheckInProvider is
    // fetched is left to the module and the manager it builds.
    return provideRetry(module, context.get(), checkInProvider);
  }
}

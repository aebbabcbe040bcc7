/*
 * Adapts RetryOfflineRequestsWorkerFactory to the RetryOfflineRequestsWorker.Factory interface,
 * forwarding each create call to its createWorker.
 */
package ru.mibetec.model.checkin.retry.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

public final class RetryWorkerAssistedFactory implements RetryOfflineRequestsWorker.Factory {
  private final RetryOfflineRequestsWorkerFactory factory;

  RetryWorkerAssistedFactory(RetryOfflineRequestsWorkerFactory factory) {
    this.factory = factory;
  }

  /**
   * Wraps one new adapter in an InstanceFactory, so every get() on the returned Provider yields
   * that same adapter.
   */
  public static Provider<RetryOfflineRequestsWorker.Factory> create(
      RetryOfflineRequestsWorkerFactory factory) {
    return dagger.internal.InstanceFactory.create(new RetryWorkerAssistedFactory(factory));
  }

  @Override
  public RetryOfflineRequestsWorker create(Context context, WorkerParameters workerParams) {
    return factory.createWorker(context, workerParams);
  }
}

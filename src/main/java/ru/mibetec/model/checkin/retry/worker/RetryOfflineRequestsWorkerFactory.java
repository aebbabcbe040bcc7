/*
 * Creates RetryOfflineRequestsWorker instances from a Context and WorkerParameters given per call,
 * adding a CheckInProvider taken from the injected Provider.
 */
package ru.mibetec.model.checkin.retry.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import ru.mibetec.model.checkin.CheckInProvider;

public final class RetryOfflineRequestsWorkerFactory {
  private final Provider<CheckInProvider> checkInProvider;

  public RetryOfflineRequestsWorkerFactory(Provider<CheckInProvider> checkInProvider) {
    this.checkInProvider = checkInProvider;
  }

  public static RetryOfflineRequestsWorkerFactory create(Provider<CheckInProvider> checkInProvider) {
    return new RetryOfflineRequestsWorkerFactory(checkInProvider);
  }

  public static RetryOfflineRequestsWorker newInstance(
      Context context, WorkerParameters workerParams, CheckInProvider checkInProvider) {
    return new RetryOfflineRequestsWorker(context, workerParams, checkInProvider);
  }

  /**
   * Resolves checkInProvider on every call, so each worker gets whatever instance the Provider
   * returns at that moment; newInstance then does the construction.
   */
  public RetryOfflineRequestsWorker createWorker(Context context, WorkerParameters workerParams) {
    return newInstance(context, workerParams, checkInProvider.get());
  }
}

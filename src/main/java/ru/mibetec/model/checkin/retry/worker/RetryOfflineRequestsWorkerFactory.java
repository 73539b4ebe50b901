/*
 * Builds RetryOfflineRequestsWorker instances. The CheckInProvider comes from the graph, and the
 * WorkerParameters and Context come from the caller. createWorker resolves the CheckInProvider
 * anew on each call and hands all three to newWorker, which only calls the worker's constructor.
 */
package ru.mibetec.model.checkin.retry.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import ru.mibetec.model.checkin.CheckInProvider;

public final class RetryOfflineRequestsWorkerFactory {
  private final Provider checkInProvider;

  public RetryOfflineRequestsWorkerFactory(Provider checkInProvider) {
    this.checkInProvider = checkInProvider;
  }

  public static RetryOfflineRequestsWorkerFactory create(Provider checkInProvider) {
    return new RetryOfflineRequestsWorkerFactory(checkInProvider);
  }

  public static RetryOfflineRequestsWorker newWorker(CheckInProvider checkInProvider,
      WorkerParameters workerParams, Context androidContext) {
    return new RetryOfflineRequestsWorker(checkInProvider, workerParams, androidContext);
  }

  public RetryOfflineRequestsWorker createWorker(WorkerParameters workerParams,
      Context androidContext) {
    // The raw Provider's value is cast here, so a binding of another type fails at this call with
    // ClassCastException.
    return newWorker((CheckInProvider) checkInProvider.get(), workerParams, androidContext);
  }
}

/*
 * Adapts RetryOfflineRequestsWorkerFactory to the RetryOfflineRequestsWorker.Factory interface.
 * create wraps one instance in InstanceFactory, so the returned Provider yields that same object
 * on every get().
 */
package ru.mibetec.model.checkin.retry.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class RetryOfflineRequestsWorkerFactoryImpl implements RetryOfflineRequestsWorker.Factory {
  private final RetryOfflineRequestsWorkerFactory workerFactory;

  RetryOfflineRequestsWorkerFactoryImpl(RetryOfflineRequestsWorkerFactory workerFactory) {
    this.workerFactory = workerFactory;
  }

  public static Provider create(
      RetryOfflineRequestsWorkerFactory workerFactory) {
    return InstanceFactory.create(new RetryOfflineRequestsWorkerFactoryImpl(workerFactory));
  }

  @Override
  public RetryOfflineRequestsWorker create(Context context, WorkerParameters workerParams) {
    // The interface receives the context first while createWorker takes the parameters first, so
    // the two are swapped here.
    return workerFactory.createWorker(workerParams, context);
  }
}

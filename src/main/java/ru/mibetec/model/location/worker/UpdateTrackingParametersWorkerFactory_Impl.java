/*
 * Adapts UpdateTrackingParametersWorker_Factory to the worker's Factory interface. The Context and
 * WorkerParameters supplied at creation time are forwarded unchanged to the delegate, which builds
 * the worker.
 */
package ru.mibetec.model.location.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;


public final class UpdateTrackingParametersWorkerFactory_Impl implements UpdateTrackingParametersWorker.Factory {
  private final UpdateTrackingParametersWorker_Factory delegateFactory;

  UpdateTrackingParametersWorkerFactory_Impl(
      UpdateTrackingParametersWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public UpdateTrackingParametersWorker create(final Context context, final WorkerParameters parameters) {
    // Passes both arguments straight through; a new worker comes from the delegate on each call.
    return delegateFactory.create(context, parameters);
  }

  /**
   * Wraps one adapter instance in a provider that returns that same instance on every get.
   */
  public static javax.inject.Provider<UpdateTrackingParametersWorker.Factory> createFactoryProvider(
      UpdateTrackingParametersWorker_Factory delegateFactory) {
    return InstanceFactory.create(new UpdateTrackingParametersWorkerFactory_Impl(delegateFactory));
  }
}

/*
 * Adapts a TrackingWatchdogWorkerCreator to the TrackingWatchdogWorker.WorkerFactory interface by
 * passing each create call straight to it.
 */
package com.zenberel.delivery.location.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import worker.TrackingWatchdogWorkerCreator;

public final class TrackingWatchdogWorkerFactory implements TrackingWatchdogWorker.WorkerFactory {
    private final TrackingWatchdogWorkerCreator delegate;

    /**
     * Package-private, so code outside this package gets an instance through the static create.
     */
    TrackingWatchdogWorkerFactory(TrackingWatchdogWorkerCreator delegate) {
        this.delegate = delegate;
    }

    /**
     * Wraps a single factory in InstanceFactory, so every get() on the returned Provider yields
     * that same object.
     */
    public static Provider<TrackingWatchdogWorker.WorkerFactory> create(TrackingWatchdogWorkerCreator delegate) {
        return InstanceFactory.create(new TrackingWatchdogWorkerFactory(delegate));
    }

    @Override
    public TrackingWatchdogWorker create(Context appContext, WorkerParameters workerParams) {
        // Passes both arguments through unchanged and returns the creator's worker as is.
        return delegate.create(appContext, workerParams);
    }
}

/*
 * Holds only a provider and asks it for the LocationTrackingManager each time a worker is made.
 * Whether workers share one manager is therefore up to the provider.
 */
package worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.zenberel.delivery.location.LocationTrackingManager;
import com.zenberel.delivery.location.workers.TrackingWatchdogWorker;

import javax.inject.Provider;

/**
 * Creates TrackingWatchdogWorker with the LocationTrackingManager of the graph; WorkManager
 * supplies the context and the parameters.
 */
public final class TrackingWatchdogWorkerCreator {
    private final Provider<LocationTrackingManager> locationTrackingManagerProvider;

    public TrackingWatchdogWorkerCreator(Provider<LocationTrackingManager> locationTrackingManagerProvider) {
        this.locationTrackingManagerProvider = locationTrackingManagerProvider;
    }

    /**
     * Static factory with the same effect as the constructor.
     */
    public static TrackingWatchdogWorkerCreator create(Provider<LocationTrackingManager> locationTrackingManagerProvider) {
        return new TrackingWatchdogWorkerCreator(locationTrackingManagerProvider);
    }

    /**
     * Calls get on the provider on each call, never at construction, so the graph is reached only
     * when a worker is made.
     */
    public TrackingWatchdogWorker create(Context context, WorkerParameters params) {
        return new TrackingWatchdogWorker(locationTrackingManagerProvider.get(), context, params);
    }
}

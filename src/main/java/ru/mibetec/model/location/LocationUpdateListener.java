package ru.mibetec.model.location;

import android.location.Location;

/**
 * Receives location updates.
 */
public interface LocationUpdateListener {

    /**
     * The interface sets no order between stop() and onLocationChanged().
     */
    void stop();

    /**
     * Receive a location update.
     */
    void onLocationChanged(Location location);
}

package com.zenberel.delivery.location.geofence;

import android.location.Location;

import java.util.List;

/**
 * Handlers receive transitions through onGeofenceEvent, and their lifecycle is controlled through
 * start and stop.
 */
public interface GeofenceHandler {
    /**
     * Processes geofence transition event.
     *
     * @param location   current location
     * @param geofences  geofences involved in the transition
     * @param transition transition type
     */
    void onGeofenceEvent(Location location,
                         List<String> geofences,
                         GeofenceTransition transition);

    /**
     * Starts geofence handling.
     */
    void start();

    /**
     * Stops geofence handling.
     */
    void stop();
}

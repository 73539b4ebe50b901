/*
 * Static setter that stores a GeofenceHandler in a GeofenceBroadcastReceiver's geofenceProvider
 * field.
 */
package com.zenberel.delivery.location.geofence;

public abstract class GeofenceReceiver_MembersInjector {
  public static void injectGeofenceHandler(GeofenceBroadcastReceiver instance,
      GeofenceHandler geofenceHandler) {
    instance.geofenceProvider = geofenceHandler;
  }
}

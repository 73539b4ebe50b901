/*
 * Receives geofence broadcasts from Play services, checks the event and passes it to the injected
 * GeofenceHandler. Each failed check (error event, transition other than enter or exit, no
 * triggering location, no request ids) logs a debug line and returns early, so the handler gets
 * only events with a transition, a location and at least one id.
 */
package com.zenberel.delivery.location.geofence

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zenberel.delivery.DApplication
import com.google.android.gms.location.GeofenceStatusCodes
import com.google.android.gms.location.GeofencingEvent
import javax.inject.Inject
import ru.mibetec.base.logging.Log

class GeofenceBroadcastReceiver : BroadcastReceiver() {

    @Inject
    lateinit var geofenceProvider: GeofenceHandler

    override fun onReceive(context: Context?, intent: Intent?) {
        // Field injection has to run before geofenceProvider is read at the end of this method.
        DApplication.getInstance().getComponent().inject(this)
        // Both !! throw if the intent is null or no GeofencingEvent can be read from it.
        val geofencingEvent = GeofencingEvent.fromIntent(intent!!)!!
        if (geofencingEvent.hasError()) {
            Log.logDebugTagged(
                "Geofences",
                "Geofence event error: ${GeofenceStatusCodes.getStatusCodeString(geofencingEvent.errorCode)}"
            )
            return
        }

        // Play services transition codes: 1 is enter, 2 is exit
        val transition = when (val transitionType = geofencingEvent.geofenceTransition) {
            1 -> GeofenceTransition.ENTER
            2 -> GeofenceTransition.EXIT
            else -> {
                Log.logDebugTagged("Geofences", "Unknown transition: $transitionType")
                return
            }
        }
        val location = geofencingEvent.triggeringLocation
        if (location == null) {
            Log.logDebugTagged("Geofences", "Geofence event received with null location")
            return
        }
        // Null request ids are dropped, so a list of all-null ids counts as empty below.
        val ids = geofencingEvent.triggeringGeofences?.mapNotNull { it.requestId }
        if (ids.isNullOrEmpty()) {
            Log.logDebugTagged("Geofences", "Geofence ids are empty")
            return
        }
        geofenceProvider.onGeofenceEvent(location, ids, transition)
    }
}

/*
 * Holds one location fix as a row of user_locations: latitude, longitude, altitude, accuracy, the
 * active Wi-Fi network name and the fix time. All values but the id are final and set only in the
 * constructor.
 */
package com.zenberel.delivery.model.location;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A location fix waiting to be sent (table user_locations). An id of 0 lets the database assign
 * the next one.
 */
@Entity(tableName = "user_locations")
public class LocationRecord {

    @PrimaryKey(autoGenerate = true)
    private long id;

    private final double lat;

    private final double lon;

    private final double alt;

    private final float accuracy;

    private final String activeSsid;

    private final long time;

    public LocationRecord(long id, double lat, double lon, double alt, float accuracy, String activeSsid, long time) {
        this.id = id;
        this.lat = lat;
        this.lon = lon;
        this.alt = alt;
        this.accuracy = accuracy;
        this.activeSsid = activeSsid;
        this.time = time;
    }

    public long getId() {
        return id;
    }

    /**
     * The only setter, so the id is the only value that can change after construction.
     */
    public void setId(long id) {
        this.id = id;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public double getAlt() {
        return alt;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public String getActiveSsid() {
        return activeSsid;
    }

    public long getTime() {
        return time;
    }

    /**
     * The time of the fix in milliseconds.
     */
    public long getTimestamp() {
        // Returns the same value as getTime.
        return time;
    }
}

/*
 * Exposes a fixed maximum location age through a single shared instance.
 */
package ru.mibetec.model.location;

import java.util.concurrent.TimeUnit;

public final class LocationTimeout {

    public static final LocationTimeout INSTANCE = new LocationTimeout();

    /**
     * 15 minutes converted to milliseconds gives 900000.
     */
    private static final long MAX_AGE_MILLIS = TimeUnit.MINUTES.toMillis(15);
    public final long getMaxAgeMillis() {
      return MAX_AGE_MILLIS;
    }

    private LocationTimeout() {}
}

/*
 * Declares a yes-or-no check of a Location against a maximum age.
 */
package ru.mibetec.model.location;

import android.location.Location;

import org.joda.time.Duration;

public interface LocationAgeChecker {

    boolean isFresh(Location location, Duration maxAge);
}

package settings;

import org.joda.time.DateTimeZone;

/**
 * Supplies the time zone that dates are shown in (the courier's region's zone).
 */
public interface AppSettings {
    DateTimeZone getTimeZone();
}

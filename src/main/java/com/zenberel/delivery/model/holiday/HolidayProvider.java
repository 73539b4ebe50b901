/*
 * Holds a settable Holiday and exposes it together with a Joda-Time Duration.
 */
package com.zenberel.delivery.model.holiday;

import org.joda.time.Duration;

public interface HolidayProvider {
    void setHoliday(Holiday holiday);
    Holiday getHoliday();
    Duration getDuration();
}

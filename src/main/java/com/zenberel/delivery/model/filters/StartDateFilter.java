/*
 * Filters orders on a start date-time. It sends its value as an ISO 8601 string under the
 * when_start_datetime parameter and counts as outdated once that moment has passed.
 */
package com.zenberel.delivery.model.filters;

import com.zenberel.utils.SharedDateFormatter;

import java.io.Serializable;

import org.joda.time.DateTime;

public class StartDateFilter implements Filter<DateTime>, Serializable {

    private static final long serialVersionUID = 4447541316038240377L;

    private DateTime value;

    public StartDateFilter(DateTime value) {
        this.value = value;
    }

    @Override
    public boolean filterIsOutdated() {
        DateTime now = DateTime.now().withZone(SharedDateFormatter.getDateTimeZone());
        // isAfter compares instants, so a start value exactly equal to now is not yet outdated.
        return now.isAfter(getValue());
    }

    @Override
    public String getUrlParamName() {
        return "when_start_datetime";
    }

    @Override
    public String getUrlParamValue() {
        return SharedDateFormatter.toISO8601Format(getValue());
    }

    @Override
    public DateTime getValue() {
        return value;
    }

    @Override
    public void setValue(DateTime t) {
        value = t;
    }
}

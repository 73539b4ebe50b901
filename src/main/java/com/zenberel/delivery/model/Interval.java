package com.zenberel.delivery.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import ru.mibetec.base.utils.JsonUtils;

public class Interval implements Serializable {

    private Integer timeFrom;
    private Integer timeTo;
    private static final String START_HOUR = "time_from";
    private static final String END_HOUR = "time_to";

    public Interval(int start, int end) {
        timeFrom = start;
        timeTo = end;
    }

    public Integer getTimeFrom() {
        return timeFrom;
    }

    public Integer getTimeTo() {
        return timeTo;
    }

    public void setTimeFrom(Integer interval) {
        timeFrom = interval;
    }

    public void setTimeTo(Integer interval) {
        timeTo = interval;
    }

    @Override
    public String toString() {
        // The end hour is exclusive. For example, 9 and 18 give "9:00 - 17:59". A null timeTo
        // throws on unboxing.
        return timeFrom + ":00 - " + (timeTo - 1) + ":59";
    }

    /**
     * The server sends hour*100. Integer division drops the minutes, so 930 / 100 = 9.
     */
    public Interval(JSONObject json) throws JSONException {
        timeFrom = JsonUtils.asInt(json.get(START_HOUR)) / 100;
        timeTo = JsonUtils.asInt(json.get(END_HOUR)) / 100;
    }
}

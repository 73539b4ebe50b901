/*
 * Represents one calendar date together with the time intervals worked on it. A day is built
 * either from a JSON array of interval objects, or empty and then filled through addInterval.
 * toString renders the localized weekday name followed by the intervals in parentheses. Weekday
 * names are loaded once into a shared static map when the class is first used, so the application
 * context must already exist at that point.
 */
package com.zenberel.delivery.model;

import android.content.Context;

import com.zenberel.delivery.DApplication;

import in.wefast.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.joda.time.LocalDate;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkDay implements Serializable {
    public static final String DATE_PATTERN = "yyyy-MM-dd";
    private LocalDate dateOfDay;
    /**
     * Starts empty. getIntervals hands out this same list, so changes made through it or through
     * addInterval affect the day directly.
     */
    private List<Interval> intervals =  new ArrayList<>(2);
    /**
     * Keys 1 to 7 follow Joda's ISO day-of-week numbering, Monday being 1 and Sunday 7, which is
     * what the lookup in toString relies on.
     */
    private static Map<Integer, String> daysOfWeek = new TreeMap<Integer, String>();
    static {
        // If the application context is null here, class initialisation fails and WorkDay cannot
        // be used afterwards.
        Context mainContext = DApplication.getAppContext();
        daysOfWeek.put(1, mainContext.getString(R.string.monday));
        daysOfWeek.put(2,  mainContext.getString(R.string.tuesday));
        daysOfWeek.put(3,  mainContext.getString(R.string.wednesday));
        daysOfWeek.put(4,  mainContext.getString(R.string.thursday));
        daysOfWeek.put(5,  mainContext.getString(R.string.friday));
        daysOfWeek.put(6,  mainContext.getString(R.string.saturday));
        daysOfWeek.put(7,  mainContext.getString(R.string.sunday));
    }

    public WorkDay(LocalDate date, JSONArray jsonArray) throws JSONException {
        dateOfDay = date;
        // Intervals are appended in array order. Each element must be a JSON object, or
        // getJSONObject throws.
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            intervals.add(new Interval(jsonObject));
        }
    }

    public WorkDay(LocalDate dateOfDay) {
        this.dateOfDay = dateOfDay;
    }
    public void addInterval(Interval interval) {
        intervals.add(interval);
    }

    public LocalDate getDateOfDay() {
        return dateOfDay;
    }

    public List<Interval> getIntervals() {
        return intervals;
    }

    public void setDateOfDay(LocalDate dateOfDay) {
        this.dateOfDay = dateOfDay;
    }

    /**
     * Replaces the list reference without copying it, so the caller's list becomes the day's list.
     */
    public void setIntervals(List<Interval> intervals) {
        this.intervals = intervals;
    }

    @Override
    public String toString() {
        String result = daysOfWeek.get(dateOfDay.getDayOfWeek());
        if (getIntervals().size() > 0) {
            result = result.concat(" ( ");
            for (Interval interval : getIntervals()) {
                result = result.concat(interval.toString()).concat(", ");
            }
            // Drops the ", " left after the last interval. For example, intervals a and b build
            // "Monday ( a, b, ", which becomes "Monday ( a, b )". With no intervals, only the day
            // name is returned.
            result = result.substring(0, result.length() - 2).concat(" )");
        }
        return result;
    }
}

/*
 * Declares an enabled flag and a method that turns a list of strings into lists of coordinate
 * lists.
 */
package ru.mibetec.model.heatmap;

import com.uber.h3core.util.GeoCoord;

import java.util.List;

public interface HeatmapFilter {
    boolean isEnabled();

    List<List<GeoCoord>> filterPoints(List<String> allPoints);
}

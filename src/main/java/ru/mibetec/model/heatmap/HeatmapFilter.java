package ru.mibetec.model.heatmap;

import java.util.List;

public interface HeatmapFilter {
    boolean isEnabled();

    /**
     * Uses raw List types, so element types are not checked at compile time.
     */
    List filterPoints(List allPoints);
}

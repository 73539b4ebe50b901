/*
 * Singleton giving the straight-line Euclidean distance between two coordinate pairs, treating
 * latitude and longitude as flat plane axes.
 */
package ru.mibetec.base.utils;

public final class DistanceCalculator {
    public static final DistanceCalculator INSTANCE = new DistanceCalculator();

    public final float distance(float lat1, float lng1, float lat2, float lng2) {
        return (float) Math.sqrt((lat1 - lat2) * (lat1 - lat2) + (double) (lng1 - lng2) * (lng1 - lng2));
    }

    private DistanceCalculator() {}
}

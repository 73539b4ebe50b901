/*
 * Declares an empty abstract base type that DecimalDistanceFormatter extends.
 */
package ru.mibetec.base.formatter.distance.local;

public abstract class DistanceFormatter {
}

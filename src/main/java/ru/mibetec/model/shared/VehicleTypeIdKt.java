/*
 * Static helpers for an id held as a plain long: construction returns it unchanged, equality
 * compares raw longs, and toStringImpl(7) gives VehicleTypeId(value=7).
 */
package ru.mibetec.model.shared;

public abstract class VehicleTypeIdKt {
    public static long constructorImpl(long j) {
        return j;
    }

    public static final boolean equalsImpl(long j, long j2) {
        return j == j2;
    }

    public static int hashCodeImpl(long j) {
        return Long.hashCode(j);
    }

    public static String toStringImpl(long j) {
        return "VehicleTypeId(value=" + j + ')';
    }
}

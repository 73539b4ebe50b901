/*
 * Converts AttributionSource values to stored text and back. It writes the value's toString and
 * reads by comparing the text with each enum name without regard to case.
 */
package ru.mibetec.model.attribution.local;

import kotlin.text.StringsKt;

public final class AttributionSourceConverter {

    public final String toDatabaseValue(final AttributionSource source) {
        return source != null ? source.toString() : null;
    }

    // Matches the stored value against the enum names, ignoring case.
    public final AttributionSource fromDatabaseValue(final String value) {
        if (value != null) {
            for (final AttributionSource source : AttributionSource.values()) {
                final String sourceName = source.name();

                if (StringsKt.equals(sourceName, value, true)) {
                    return source;
                }
            }
        }

        // A null value or one that matches no name gives null, which the DAO read methods turn
        // into an IllegalStateException.
        return null;
    }
}

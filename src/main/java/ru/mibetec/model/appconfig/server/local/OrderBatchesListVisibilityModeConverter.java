/*
 * Converts OrderBatchesListVisibilityMode values to and from stored text, writing the constant's
 * name and reading it back by a case-insensitive match on names.
 */
package ru.mibetec.model.appconfig.server.local;

import kotlin.text.StringsKt;

public final class OrderBatchesListVisibilityModeConverter {

    public final String encode(final OrderBatchesListVisibilityMode mode) {
        return mode != null ? mode.name() : null;
    }

    // Matches the stored value against the enum names, ignoring case.
    public final OrderBatchesListVisibilityMode decode(final String value) {
        if (value != null) {
            for (final OrderBatchesListVisibilityMode mode : OrderBatchesListVisibilityMode.values()) {
                final String modeName = mode.name();

                if (StringsKt.equals(modeName, value, true)) {
                    return mode;
                }
            }
        }

        // A null value or one that matches no constant name gives null rather than an exception.
        return null;
    }
}

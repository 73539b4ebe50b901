/*
 * Contract for localized text: lookup by translation key or integer resource id, plus formatting
 * with positional, map-based or pair-based named arguments, time strings and count-aware variants.
 */
package ru.mibetec.base.resource.strings;

import java.util.Map;

import kotlin.Pair;

public interface Strings {

    String translate(String key);

    String getTimeString(int formatStringRes, int hour, int min, int sec);

    String getQuantityString(int stringRes, int quantity, int min, int sec);

    String getString(int stringRes);

    String formatString(int stringRes, Object... args);

    /**
     * Named format arguments are passed as a Map from name to value.
     */
    String formatWithMap(int stringRes, Map<String, Object> formatArgs);

    String formatWithPairs(int stringRes, Pair<String, Object>... formatArgs);

    String translateWithCount(String key, int count);
}

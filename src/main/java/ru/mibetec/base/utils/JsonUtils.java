package ru.mibetec.base.utils;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Converts raw org.json values (what JSONObject.get returns) to Java types. The server sends
 * numbers and flags either as JSON numbers/booleans or as strings, so both are accepted. A
 * missing value (null or JSONObject.NULL) gives null for objects and 0/false for primitives.
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    private static boolean isNull(Object value) {
        return value == null || value == JSONObject.NULL;
    }

    public static String getString(Object value) {
        return isNull(value) ? null : String.valueOf(value);
    }

    public static String asString(Object value) {
        return getString(value);
    }

    public static String toStringValue(Object value) {
        return getString(value);
    }

    public static boolean getBoolean(Object value) {
        if (isNull(value)) {
            return false;
        }
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue() != 0;
        }
        String s = value.toString().trim();
        return s.equalsIgnoreCase("true") || s.equals("1");
    }

    public static boolean asBoolean(Object value) {
        return getBoolean(value);
    }

    public static boolean toBoolean(Object value) {
        return getBoolean(value);
    }

    public static double getDouble(Object value) {
        if (isNull(value)) {
            return 0;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        String s = value.toString().trim();
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    public static double asDouble(Object value) {
        return getDouble(value);
    }

    public static double toDouble(Object value) {
        return getDouble(value);
    }

    public static long getLong(Object value) {
        if (isNull(value)) {
            return 0;
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        String s = value.toString().trim();
        return s.isEmpty() ? 0 : (long) Double.parseDouble(s);
    }

    public static long asLong(Object value) {
        return getLong(value);
    }

    public static int getInt(Object value) {
        return (int) getLong(value);
    }

    public static int asInt(Object value) {
        return getInt(value);
    }

    public static int toInt(Object value) {
        return getInt(value);
    }

    /**
     * A money amount as a decimal string for new BigDecimal(..); a missing amount gives "0".
     */
    public static String asAmount(Object value) {
        if (isNull(value)) {
            return "0";
        }
        String s = value.toString().trim();
        return s.isEmpty() ? "0" : s;
    }

    public static JSONArray getJSONArray(Object value) {
        return value instanceof JSONArray ? (JSONArray) value : null;
    }

    public static JSONArray asJSONArray(Object value) {
        return getJSONArray(value);
    }

    public static JSONArray asJsonArray(Object value) {
        return getJSONArray(value);
    }

    /**
     * The raw date string of the field, or null when the field is absent or null.
     */
    public static String getDateString(JSONObject json, String name) {
        return json.isNull(name) ? null : json.optString(name, null);
    }

    /**
     * The field parsed as an ISO-8601 date-time, or null when it is absent, blank or unparsable.
     */
    public static DateTime getDateTime(JSONObject json, String name) {
        String s = getDateString(json, name);
        if (s == null || s.trim().isEmpty()) {
            return null;
        }
        try {
            return DateTime.parse(s);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}

// Stand-in of the courier backend (part of backend.CourierBackend): one parsed API request.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.util.Map;

/**
 * An API call: its method name (the last path segment), query parameters, JSON body (or form
 * fields, as JSON strings) and, once authenticated, the courier it acts for.
 */
final class Req {

    final String httpMethod;
    final String name;
    final Map<String, String> query;
    final JsonObject body;
    final String token;
    /** The device that calls (X-DV-Device-Id), when it says. */
    String deviceId;
    JsonObject courier;

    Req(String httpMethod, String name, Map<String, String> query, JsonObject body, String token) {
        this.httpMethod = httpMethod;
        this.name = name;
        this.query = query;
        this.body = body;
        this.token = token;
    }

    long courierId() {
        return Store.id(courier, "courier_id");
    }

    /** A parameter from the body, else from the query; null when absent. */
    String opt(String key) {
        JsonElement e = body.get(key);
        if (e != null && !e.isJsonNull()) {
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        return query.get(key);
    }

    String str(String key) throws ApiError {
        String v = opt(key);
        if (v == null || v.isEmpty()) throw ApiError.invalidParameter(key, "required");
        return v;
    }

    long num(String key) throws ApiError {
        String v = str(key);
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            throw ApiError.invalidParameter(key, "invalid_value");
        }
    }

    Long optNum(String key) throws ApiError {
        return opt(key) == null || opt(key).isEmpty() ? null : num(key);
    }

    Double optDouble(String key) throws ApiError {
        String v = opt(key);
        if (v == null || v.isEmpty()) return null;
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw ApiError.invalidParameter(key, "invalid_value");
        }
    }

    BigDecimal amount(String key) throws ApiError {
        String v = str(key);
        try {
            return new BigDecimal(v.trim());
        } catch (NumberFormatException e) {
            throw ApiError.invalidParameter(key, "invalid_value");
        }
    }

    boolean bool(String key) {
        String v = opt(key);
        return v != null && (v.equalsIgnoreCase("true") || v.equals("1"));
    }

    JsonArray array(String key) throws ApiError {
        JsonElement e = body.get(key);
        if (e == null || !e.isJsonArray()) throw ApiError.invalidParameter(key, "required");
        return e.getAsJsonArray();
    }
}

// Stand-in of the courier backend (part of backend.CourierBackend): an error answer, written from the app's ApiResponse fields.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * An error answer: the codes go to "errors" and the per-parameter codes to "parameter_errors",
 * as the app's ErrorResponseInterceptor reads them. Codes are the lower-case names of the app's
 * ApiErrorCode and ApiParameterErrorCode constants (e.g. "not_logged_in", "invalid_value").
 */
final class ApiError extends Exception {

    private static final long serialVersionUID = 1L;

    final int httpStatus;
    final String code;
    final JsonObject parameterErrors;

    ApiError(String code) {
        this(200, code, null);
    }

    ApiError(int httpStatus, String code, JsonObject parameterErrors) {
        super(code);
        this.httpStatus = httpStatus;
        this.code = code;
        this.parameterErrors = parameterErrors;
    }

    /** "invalid_parameters" with one parameter and its code, e.g. code → invalid_value. */
    static ApiError invalidParameter(String parameter, String parameterCode) {
        JsonObject errors = new JsonObject();
        JsonArray codes = new JsonArray();
        codes.add(parameterCode);
        errors.add(parameter, codes);
        return new ApiError(200, "invalid_parameters", errors);
    }

    static ApiError notLoggedIn() {
        return new ApiError(401, "not_logged_in", null);
    }
}

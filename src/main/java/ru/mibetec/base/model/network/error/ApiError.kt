package ru.mibetec.base.model.network.error

import com.google.gson.JsonElement

/**
 * Errors of one API response. [invalidParametersJson] is the response's "parameter_errors" as
 * sent, e.g. {"phone": ["invalid_phone"]}; [method] names the call when the app made the error
 * itself; [message] is a text the server gives to show as is.
 */
class ApiError(
    val codes: Set<ApiErrorCode> = setOf(ApiErrorCode.UNKNOWN_ERROR),
    val invalidParametersJson: JsonElement? = null,
    val method: String? = null,
    val message: String? = null
) {

    /**
     * The first code; UNKNOWN_ERROR when there is none.
     */
    val code: ApiErrorCode
        get() = codes.firstOrNull() ?: ApiErrorCode.UNKNOWN_ERROR

    /**
     * True when no response arrived.
     */
    val isNetworkError: Boolean
        get() = codes.contains(ApiErrorCode.NETWORK_ERROR)

    /**
     * The server answered with an error.
     */
    val isServerError: Boolean
        get() = !isNetworkError

    /**
     * Each parameter's error codes, for example "phone" to ["invalid_phone"]. Entries that are not
     * arrays, and array items that are not strings, are left out.
     */
    val invalidParameters: Map<String, List<String>>
        get() {
            val json = invalidParametersJson
            if (json == null || !json.isJsonObject) {
                return emptyMap()
            }
            return json.asJsonObject.entrySet()
                .filter { it.value.isJsonArray }
                .associate { (name, value) ->
                    name to value.asJsonArray
                        .filter { it.isJsonPrimitive && it.asJsonPrimitive.isString }
                        .map { it.asString }
                }
        }

    /**
     * The first parameter error code; UNKNOWN for a code the app doesn't know, null when there is
     * no parameter error.
     */
    val parameterErrorCode: ApiParameterErrorCode?
        get() {
            val value = invalidParameters.values.flatten().firstOrNull() ?: return null
            return ApiParameterErrorCode.values().firstOrNull { it.name.equals(value, ignoreCase = true) }
                ?: ApiParameterErrorCode.UNKNOWN
        }

    override fun toString(): String {
        return "ApiError(codes=$codes, invalidParameters=$invalidParametersJson, method=$method)"
    }
}

/**
 * The ApiError of an ApiException; any other throwable, or none, gives UNKNOWN_ERROR.
 */
fun Throwable?.toApiError(): ApiError {
    return (this as? ApiException)?.error ?: ApiError(setOf(ApiErrorCode.UNKNOWN_ERROR))
}

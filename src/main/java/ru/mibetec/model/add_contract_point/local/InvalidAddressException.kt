/*
 * Carries raw error codes and maps each to an ApiParameterErrorCode by case-insensitive name,
 * falling back to UNKNOWN, with duplicates dropped.
 */
package ru.mibetec.model.add_contract_point.local

import ru.mibetec.base.model.network.error.ApiParameterErrorCode

class InvalidAddressException(
    val rawCodes: List<String>,
) : RuntimeException() {

    val codes: List<ApiParameterErrorCode> =
        rawCodes.map {
            ApiParameterErrorCode.values().firstOrNull { code ->
                code.name.equals(it, ignoreCase = true)
            } ?: ApiParameterErrorCode.UNKNOWN
        }.distinct()
}

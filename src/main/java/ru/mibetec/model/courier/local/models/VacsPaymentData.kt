/*
 * Holds a bank name and an account number, built from JSON only when both are present and
 * non-blank.
 */
package ru.mibetec.model.courier.local.models

import org.json.JSONObject
import ru.mibetec.base.utils.getOptionalString

/**
 * Данные для расчетов курьера с вакс
 *
 */
data class VacsPaymentData(
        val vacsBankName: String,
        val vacsAccountNumber: String
) {

    companion object {

        /**
         * Парсинг данных для расчетов курьера с вакс
         */
        fun parse(json: JSONObject): VacsPaymentData? {
            // The account id is read first; if either key is missing the result is null.
            val vacsAccountNumber = getOptionalString(json, "vacs_account_id") ?: return null
            val vacsBankName = getOptionalString(json, "vacs_bank_name") ?: return null
            // Whitespace-only values such as " " also count as blank and give null.
            if (vacsAccountNumber.isBlank() || vacsBankName.isBlank()) {
                return null
            }
            // The constructor takes the bank name first, the reverse of the order in which they
            // were read.
            return VacsPaymentData(vacsBankName, vacsAccountNumber)
        }
    }
}

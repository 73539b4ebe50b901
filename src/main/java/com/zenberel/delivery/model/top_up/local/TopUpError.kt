/*
 * The two failures a balance top-up is reported with.
 */
package com.zenberel.delivery.model.top_up.local

enum class TopUpError {
    UNKNOWN_ERROR,
    NO_DEBT_TO_PAY
}

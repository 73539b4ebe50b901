package app.core.converter

import java.math.BigDecimal

/**
 * Stores amounts as their exact decimal text, so no precision is lost on the way through the
 * database.
 */
class BigDecimalConverter {

    fun fromBigDecimal(value: BigDecimal?): String? {
        return value?.toPlainString()
    }

    /**
     * Null maps to null, but malformed text throws instead of returning null.
     */
    fun toBigDecimal(value: String?): BigDecimal? {
        return value?.let { BigDecimal(it) }
    }
}

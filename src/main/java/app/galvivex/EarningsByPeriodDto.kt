package app.galvivex

import com.google.gson.annotations.SerializedName as c_2

/**
 * Kept as raw strings; the mapper parses dates and decimals and drops bad dates.
 */
internal data class EarningsByPeriodDto(
    @c_2("period_start_date")
    val periodStartDate: String?,
    @c_2("total_earnings")
    val totalEarnings: String?
)

/*
 * One period's start date and earnings total, both kept as strings for the mapper to parse.
 */
package app.galvivex

import com.google.gson.annotations.SerializedName

internal data class EarningsByPeriodDto(
    @SerializedName("period_start_date")
    val periodStartDate: String?,
    @SerializedName("total_earnings")
    val totalEarnings: String?
)

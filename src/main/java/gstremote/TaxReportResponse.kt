/*
 * The loaded GST report: the period that bounds the years to fill, and the saved items, whose
 * return copy comes back as a URL where the request sends it in Base64.
 */
package gstremote

import com.google.gson.annotations.SerializedName

class TaxReportResponse(
    @SerializedName("period")
    val period: Period,
    @SerializedName("items")
    val items: List<Item>?,
) {
    /**
     * Start and end of the reporting period, each as separate year, month and day numbers.
     */
    class Period(
        @SerializedName("since_year") val sinceYear: Int,
        @SerializedName("until_year") val untilYear: Int,
        @SerializedName("since_day") val sinceDay: Int,
        @SerializedName("until_day") val untilDay: Int,
        @SerializedName("since_month") val sinceMonth: Int,
        @SerializedName("until_month") val untilMonth: Int,
    )

    class Item(
        @SerializedName("year") val year: Int,
        @SerializedName("registration_status") val registrationStatus: String,
        @SerializedName("threshold_status") val thresholdStatus: String,
        @SerializedName("amount") val amount: String?,
        @SerializedName("income_tax_return_copy_url") val incomeTaxReturnCopyUrl: String?,
    )
}

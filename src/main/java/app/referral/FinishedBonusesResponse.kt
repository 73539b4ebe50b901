/*
 * Gson model of the finished-bonuses response: per-month totals plus the finished transactions.
 * Amounts arrive as decimal strings, and the mapper parses them with BigDecimal. Gson can still
 * leave these non-null Kotlin fields null when the JSON lacks them.
 */
package app.referral

import com.google.gson.annotations.SerializedName

data class FinishedBonusesResponse(
	@SerializedName("month_totals") val summaries: List<Summary>,
	@SerializedName("courier_bonuses_finished") val transactions: List<Transaction>
) {

	data class Transaction(
		@SerializedName("bonus_participation_id") val id: Long,
		@SerializedName("type") val type: String,
		@SerializedName("status") val status: String,
		@SerializedName("orders_count") val orders: Int,
		@SerializedName("bonus_amount_currency") val bonusAmountCurrency: String,
		@SerializedName("bonus_amount_points") val bonusAmountPoints: String,
		@SerializedName("finished_datetime") val timestamp: String,
		@SerializedName("courier_name") val name: String,
	)

	/**
	 * The month is compared with Joda's monthOfYear, so it is expected as 1–12.
	 */
	data class Summary(
		@SerializedName("month") val month: Int,
		@SerializedName("total_earnings_currency") val totalEarningsCurrency: String,
		@SerializedName("total_earnings_points") val totalEarningsPoints: String,
	)
}

/*
 * Maps finished-bonus DTOs to local models. The summaries are converted first. Each transaction is
 * then attached to the summary for the month of its finish time.
 */
package app.referral

import java.math.BigDecimal
import org.joda.time.DateTime
import ru.mibetec.model.bonus.local.BonusStatus
import ru.mibetec.model.bonus.local.BonusType
import ru.mibetec.model.bonus.local.FinishedBonusesTransaction

internal fun FinishedBonusesResponse.Summary.toLocalSummary(): FinishedBonusesTransaction.Summary {
	return FinishedBonusesTransaction.Summary(
		month = month,
		totalEarningsCurrency = BigDecimal(totalEarningsCurrency),
		totalEarningsPoints = BigDecimal(totalEarningsPoints)
	)
}

/**
 * The timestamp is parsed once and reused for both the timestamp field and the month lookup.
 * Matching uses only monthOfYear (1–12), so transactions from the same month of different years
 * share a summary. When no summary matches, one is built from the month alone.
 */
internal fun FinishedBonusesResponse.Transaction.toLocalTransaction(
	index: Int,
	summaries: List<FinishedBonusesTransaction.Summary>
): FinishedBonusesTransaction {
	val finishedDatetime = DateTime(timestamp)
	return FinishedBonusesTransaction(
		id = id,
		index = index,
		type = BonusType.findByName(type) ?: throw IllegalStateException("Unknown type: $type"),
		status = BonusStatus.values().firstOrNull { it.name.equals(status, ignoreCase = true) }
			?: throw IllegalStateException("Unknown status: $status"),
		bonusAmountCurrency = BigDecimal(bonusAmountCurrency),
		bonusAmountPoints = BigDecimal(bonusAmountPoints),
		orders = orders,
		timestamp = finishedDatetime,
		name = name,
		summary = summaries.find { it.month == finishedDatetime.monthOfYear }
			?: FinishedBonusesTransaction.Summary(finishedDatetime.monthOfYear)
	)
}

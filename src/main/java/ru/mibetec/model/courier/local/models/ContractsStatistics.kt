/*
 * Holds a courier's contract counts and earnings, overall and for a recent window of
 * recentDaysNumber days, built from a JSON object by the secondary constructor; every field
 * defaults to zero when built directly.
 */
package ru.mibetec.model.courier.local.models

import java.math.BigDecimal

import org.json.JSONObject

import ru.mibetec.base.utils.getDecimal

data class ContractsStatistics(
    val completedContractsCount: Int = 0,
    val cancelledContractsCount: Int = 0,
    val recentDaysNumber: Int = 0,
    val recentCompletedContractsCount: Int = 0,
    val recentCancelledContractsCount: Int = 0,
    // Total amount of earnings in contracts per recent period.
    val recentEarningsInContractsAmount: BigDecimal = BigDecimal.ZERO,
    // Total amount of earnings in all contracts.
    val totalEarningsInContractsAmount: BigDecimal = BigDecimal.ZERO
) {
  
  /**
   * Each optInt call yields 0 when its key is absent or not a number, so a partial response still
   * builds; the two amounts go through getDecimal instead.
   */
  constructor(json: JSONObject) : this(
      json.optInt("completed_contracts_count"),
      json.optInt("cancelled_contracts_count"),
      json.optInt("recent_days_number"),
      json.optInt("recent_completed_contracts_count"),
      json.optInt("recent_cancelled_contracts_count"),
      json.getDecimal("recent_earnings_in_contracts_amount"),
      json.getDecimal("total_earnings_in_contracts_amount")
  )
  
}

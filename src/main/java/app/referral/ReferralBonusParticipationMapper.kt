/*
 * Converts the raw participation DTO into the domain model, parsing its strings into dates and
 * decimals and filling defaults.
 */
package app.referral

import java.math.BigDecimal

import org.joda.time.DateTime

import ru.mibetec.model.bonus.local.ReferralBonusParticipation

fun ReferralBonusParticipationDto.toReferralBonusParticipation(): ReferralBonusParticipation =
        with(this) {
            // Matches the status name case-insensitively, so "active" finds ACTIVE; a null or
            // unrecognised value also falls back to ACTIVE.
            val statusValue = ReferralBonusParticipation.Status.values()
                    .find { it.name.equals(participationStatus, ignoreCase = true) }
                    ?: ReferralBonusParticipation.Status.ACTIVE
            // Absent amounts and counts become zero, while a malformed number or date string
            // throws instead.
            ReferralBonusParticipation(
                    statusValue,
                    updateDatetime?.let { DateTime(it) },
                    participationTillDatetime?.let { DateTime(it) },
                    bonusAmount?.let { BigDecimal(it) } ?: BigDecimal.ZERO,
                    bonusPoints?.let { BigDecimal(it) } ?: BigDecimal.ZERO,
                    targetOrdersCount ?: 0
            )
        }

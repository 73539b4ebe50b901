/*
 * Converts the bonus-state API response into local BonusState models. toLocalBonusState drives the
 * flow: each group goes through toLocalBonusGroup, which maps its bonuses with toLocalBonus, and
 * the optional popup goes through toLocalReferralPopup. The group, bonus and popup mappers throw
 * on missing or unknown fields. Only group failures are caught and logged, so one bad group is
 * dropped rather than failing the whole state.
 */
package app.referral

import java.math.BigDecimal
import org.joda.time.DateTime
import ru.mibetec.base.logging.Log
import ru.mibetec.base.model.templates.remote.toApiTemplate
import ru.mibetec.model.bonus.local.Bonus
import ru.mibetec.model.bonus.local.BonusGroup
import ru.mibetec.model.bonus.local.BonusState
import ru.mibetec.model.bonus.local.BonusStatus
import ru.mibetec.model.bonus.local.BonusType
import ru.mibetec.model.bonus.local.FulfillCalendarPeriod
import ru.mibetec.model.bonus.local.ReferralProgramPopup

internal fun BonusStateResponse.toLocalBonusState(): BonusState {
	val bonusGroups = bonusGroups?.mapNotNull {
		// A failure anywhere in a group, including in one of its bonuses, is logged and that group
		// is skipped. A null list yields an empty list.
		runCatching { it.toLocalBonusGroup() }.getOrElse { error ->
			Log.logError("Cannot parse bonus group", error)
			null
		}
	} ?: emptyList()
	// A missing flag counts as disallowed.
	val isApplyingReferralCodeEnabled = isApplyingReferralPromoCodeAllowed ?: false
	// Blank strings become null, so callers need only a null check; for example "  " maps to null.
	val referralPromoCode = referralPromoCode?.takeIf { it.isNotBlank() }
	val referralProgramRulesDocumentUrl = referralProgramRulesDocumentUrl?.takeIf { it.isNotBlank() }
	// This is not wrapped in runCatching, so a popup missing its id, title or text throws out of
	// the whole mapping.
	val referralProgramPopup = referralProgramPopup?.toLocalReferralPopup()
	return BonusState(
		bonusGroups = bonusGroups,
		isApplyingReferralPromoCodeAllowed = isApplyingReferralCodeEnabled,
		referralPromoCode = referralPromoCode,
		referralProgramRulesDocumentUrl = referralProgramRulesDocumentUrl,
		referralProgramPopup = referralProgramPopup,
	)
}

/**
 * Requires type, both totals, both order counts, a description and a non-empty bonuses list; a
 * missing one throws. The period is matched against FulfillCalendarPeriod names ignoring case. A
 * null or blank period gives null, and an unrecognized one throws. The totals are decimal strings
 * parsed with BigDecimal, which throws NumberFormatException on non-numeric text.
 */
internal fun BonusGroupDto.toLocalBonusGroup(): BonusGroup {
	return BonusGroup(
		type = BonusType.findByName(type) ?: throw IllegalStateException("Unknown type: $type"),
		period = fulfillCalendarPeriod?.takeIf { it.isNotBlank() }?.let { period ->
			FulfillCalendarPeriod.values().firstOrNull { it.name.equals(period, ignoreCase = true) }
				?: throw IllegalStateException("Unknown fulfillCalendarPeriod: $fulfillCalendarPeriod")
		},
		fulfillFromDatetime = fulfillFromDatetime?.let { DateTime(it) },
		fulfillTillDatetime = fulfillTillDatetime?.let { DateTime(it) },
		totalEarningsCurrency = BigDecimal(totalEarningsCurrency!!),
		totalEarningsPoints = BigDecimal(totalEarningsPoints!!),
		totalOrdersCount = totalOrdersCount!!,
		completedOrdersCount = completedOrdersCount!!,
		description = uiComponent?.description?.toApiTemplate()!!,
		additionalDescriptionHtml = additionalDescriptionHtml,
		bonuses = bonuses?.map { it.toLocalBonus() }?.takeIf { it.isNotEmpty() }
			?: throw IllegalStateException("There has to be at least one bonus inside bonus group")
	)
}

/**
 * Status uses first, so an unknown status throws NoSuchElementException instead of the
 * IllegalStateException used elsewhere. A fulfil time of 0 becomes null, the same as when it is
 * absent.
 */
internal fun BonusDto.toLocalBonus(): Bonus {
	return Bonus(
		amountCurrency = BigDecimal(amountCurrency!!),
		amountPoints = BigDecimal(amountPoints!!),
		ordersCount = ordersCount!!,
		status = BonusStatus.values().first { it.name.equals(status, ignoreCase = true) },
		timeAfterApprovalToFulfillSeconds = timeAfterApprovalToFulfillSeconds?.takeIf { it != 0 },
		fulfillTillDatetime = fulfillTillDatetime?.let { DateTime(it) },
		fulfilledDatetime = fulfilledDatetime?.let { DateTime(it) }
	)
}

/**
 * Every field is required. A null id, or components lacking a title or text, throws
 * IllegalStateException.
 */
internal fun ReferralProgramPopupDto.toLocalReferralPopup(): ReferralProgramPopup {
	return ReferralProgramPopup(
		id = id
			?: throw IllegalStateException("Field 'courier_bonus_definition_id' should exist in JSON model"),
		title = components?.title?.toApiTemplate()
			?: throw IllegalStateException("Unable to build ApiTemplate for ReferralProgramPopupDto#components#title: $components"),
		text = components?.text?.toApiTemplate()
			?: throw IllegalStateException("Unable to build ApiTemplate for ReferralProgramPopupDto#components#text: $components"),
	)
}

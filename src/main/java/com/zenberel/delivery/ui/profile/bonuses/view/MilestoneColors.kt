/*
 * Maps the bonus status and the referral participation status onto one shared milestone color
 * scheme, each value to the scheme of the same name.
 */
package com.zenberel.delivery.ui.profile.bonuses.view

import ru.mibetec.model.bonus.local.BonusStatus
import ru.mibetec.model.bonus.local.ReferralBonusParticipation

fun BonusStatus.toMilestoneColorScheme(): MilestoneColorScheme {
    // There is no else branch, so a new status value will not compile until it is mapped here.
    return when (this) {
        BonusStatus.ACTIVE -> MilestoneColorScheme.ACTIVE
        BonusStatus.RECEIVED -> MilestoneColorScheme.RECEIVED
        BonusStatus.EXPIRED -> MilestoneColorScheme.EXPIRED
    }
}

fun ReferralBonusParticipation.Status.toMilestoneColorScheme() =
    when (this) {
        ReferralBonusParticipation.Status.ACTIVE -> MilestoneColorScheme.ACTIVE
        ReferralBonusParticipation.Status.RECEIVED -> MilestoneColorScheme.RECEIVED
        ReferralBonusParticipation.Status.EXPIRED -> MilestoneColorScheme.EXPIRED
    }

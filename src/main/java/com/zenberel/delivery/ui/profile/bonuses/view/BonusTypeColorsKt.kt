/*
 * Maps each bonus type to the color scheme of the same name. The when has no else branch, so
 * adding a BonusType value stops compilation until it is mapped here.
 */
package com.zenberel.delivery.ui.profile.bonuses.view

import ru.mibetec.model.bonus.local.BonusType

fun BonusType.toColorScheme(): BonusColorScheme =
    when (this) {
        BonusType.KICK_START -> BonusColorScheme.KICK_START
        BonusType.REGISTRATION -> BonusColorScheme.REGISTRATION
        BonusType.REPEATABLE -> BonusColorScheme.REPEATABLE
        BonusType.PERIOD -> BonusColorScheme.PERIOD
        BonusType.REFERRER -> BonusColorScheme.REFERRER
    }

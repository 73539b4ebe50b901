/*
 * Promo code activation carrying the code itself, named promo_code_activation and listing FIREBASE
 * and ADJUST, with no per-system name map.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam
import ru.mibetec.model.analytics.systems.AnalyticsSystemType

class PromoCodeActivationEvent(
    @AnalyticsParam("promo_code") val promoCode: String,
) : Event(
    name = "promo_code_activation",
    systems = listOf(
        AnalyticsSystemType.FIREBASE,
        AnalyticsSystemType.ADJUST,
    ),
)

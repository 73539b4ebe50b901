/*
 * Defines a registration-step-completed analytics event whose name embeds the step number and
 * which carries up to nine field values plus an optional region, delivery method, schedule and
 * promocode flag. For step 2 the name is registration_step_2_completed, and the POSTHOG name is
 * courier_registrationStep2_completed. The step value is not kept as a property.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam
import ru.mibetec.model.analytics.systems.AnalyticsSystemType

/**
 * Event for Facebook.
 */
class RegistrationStepCompletedEvent(
    step: Int,
    @AnalyticsParam("field1") val firstValue: String?,
    @AnalyticsParam("field2") val secondValue: String?,
    @AnalyticsParam("field3") val thirdValue: String?,
    @AnalyticsParam("field4") val fourthValue: String?,
    @AnalyticsParam("field5") val fifthValue: String?,
    @AnalyticsParam("field6") val sixthValue: String?,
    @AnalyticsParam("field7") val seventhValue: String?,
    @AnalyticsParam("field8") val eighthValue: String?,
    @AnalyticsParam("field9") val ninthValue: String?,
    @AnalyticsParam("region_id") val regionId: Int?,
    @AnalyticsParam("delivery_method") val deliveryMethod: Int?,
    @AnalyticsParam("working_schedule") val workingSchedule: String?,
    @AnalyticsParam("is_promocode_used") val promocodeUsed: Boolean?,
) : Event(
    "registration_step_${step}_completed",
    mapOf(AnalyticsSystemType.POSTHOG to "courier_registrationStep${step}_completed"),
    systems = listOf(
        AnalyticsSystemType.FIREBASE,
        AnalyticsSystemType.FACEBOOK,
        AnalyticsSystemType.POSTHOG,
    ),
) {

    /**
     * Spreads the list by position with getOrNull, so a short list leaves the remaining fields
     * null and items past the ninth are dropped. For example, listOf("a", "b") gives field1 "a",
     * field2 "b" and null for field3 to field9, and an empty list gives all nine as null.
     */
    constructor(
        step: Int,
        fields: List<String>,
        regionId: Int? = null,
        deliveryMethod: Int? = null,
        workingSchedule: String? = null,
        promocodeUsed: Boolean? = null,
    ) : this(
        step,
        fields.getOrNull(0),
        fields.getOrNull(1),
        fields.getOrNull(2),
        fields.getOrNull(3),
        fields.getOrNull(4),
        fields.getOrNull(5),
        fields.getOrNull(6),
        fields.getOrNull(7),
        fields.getOrNull(8),
        regionId,
        deliveryMethod,
        workingSchedule,
        promocodeUsed,
    )
}

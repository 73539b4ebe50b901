/*
 * A registration step holds its form elements and is linked to neighbouring steps through previous
 * and next; the last step is the one with no next. trackStepShown gathers the parameter names of
 * the visible fields and a few values read from specific field types on this step. It then sends
 * them to Analytics as a RegistrationStepCompletedEvent.
 */
package com.zenberel.delivery.model.registration.form.structure

import com.zenberel.delivery.model.registration.form.items.fields.PreferredEmploymentTypeField
import com.zenberel.delivery.model.registration.form.items.fields.PromoCodeField
import com.zenberel.delivery.model.registration.form.items.fields.RegionField
import com.zenberel.delivery.model.registration.form.items.fields.TransportTypeField
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.RegistrationStepCompletedEvent

class RegistrationStep(var stepIndex: Int,
                       val number: Int, val name: String?, val fields: List<FormElement>) {

    var previous : RegistrationStep? = null
    var next : RegistrationStep? = null

    var enabled: Boolean = true

    fun findField(fieldClass: Class<out FormElement>) : RegistrationField? {
        // Matches the exact runtime class, so subclasses of fieldClass are not found, and a match
        // that is not a RegistrationField yields null.
        return fields.firstOrNull { it.javaClass == fieldClass } as? RegistrationField
    }

    fun isLast() = next == null

    fun trackStepShown() {
        // Reported one-based: stepIndex 0 is sent as 1.
        val stepIndex0 = this.stepIndex + 1

        val fields = this.fields.filterIsInstance(RegistrationField::class.java).filter { it.isVisible }
        val paramNames = fields.map { it.params.toList() }.flatten().map { it.paramName }

        val region = (findField(RegionField::class.java) as? RegionField)?.region
        val regionId = region?.id

        val transportType = (findField(TransportTypeField::class.java) as? TransportTypeField)?.transportTypeCode
        val employmentType = (findField(PreferredEmploymentTypeField::class.java) as? PreferredEmploymentTypeField)?.employmentType?.serverName
        val promocodeUsedField = findField(PromoCodeField::class.java) as? PromoCodeField
        // null when the step has no promo code field, and false when the code is null or blank.
        val promocodeUsed = promocodeUsedField?.let { !it.promoCode.isNullOrBlank() }
        Analytics.trackEvent(RegistrationStepCompletedEvent(stepIndex0, paramNames, regionId, transportType, employmentType, promocodeUsed))
    }

}

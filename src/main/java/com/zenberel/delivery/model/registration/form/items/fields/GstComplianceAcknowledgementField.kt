/*
 * Tracks a GST compliance acknowledgement status that starts as ACCEPTED and is written to and
 * read from the request bundle by its server code. Every assignment to type, including the one
 * readFromRequest makes, passes the new value to the listeners held in changeEvent. validate
 * always returns null, so this field never reports a validation error.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.RegistrationParamBundle
import com.zenberel.delivery.model.registration.form.structure.RegistrationField
import kotlin.properties.Delegates
import registration.requisites.IndianRequisites
import ru.mibetec.base.utils.ListenerRegistry
import ru.mibetec.model.courier.local.models.GstComplianceAcknowledgementStatus

class GstComplianceAcknowledgementField : RegistrationField(
    true,
    RegistrationParam.GST_COMPLIANCE_ACKNOWLEDGEMENT_STATUS
) {

    private val changeEvent = ListenerRegistry<GstComplianceAcknowledgementStatus>()

    /**
     * The observable delegate fires on each assignment, even when the new status equals the old
     * one, so restoring the same value still notifies listeners.
     */
    var type: GstComplianceAcknowledgementStatus by Delegates.observable(
        GstComplianceAcknowledgementStatus.ACCEPTED
    ) { _, _, newValue ->
        notifyStatusChanged(newValue)
    }

    val param = RegistrationParam.GST_COMPLIANCE_ACKNOWLEDGEMENT_STATUS
    val requisite = IndianRequisites.gstComplianceAcknowledgementStatus

    override fun writeToRequest(requestBuilder: RegistrationParamBundle) {
        requestBuilder.put(param, type.serverCode)
    }

    override fun validate(): ValidationError? = null

    override fun readFromRequest(requestBuilder: RegistrationParamBundle) {
        // Unknown or missing server codes fall back to ACCEPTED
        type = (requestBuilder[param] as? String)?.let { value ->
            GstComplianceAcknowledgementStatus.values().firstOrNull { it.serverCode == value }
                ?: GstComplianceAcknowledgementStatus.ACCEPTED
        } ?: GstComplianceAcknowledgementStatus.ACCEPTED
    }

    fun notifyStatusChanged(newValue: GstComplianceAcknowledgementStatus) {
        changeEvent.notifyListeners(newValue)
    }
}

/*
 * Names where a popup can appear. value is sent to the server as the location, and the data
 * variants carry the time slot or order id that the query adds. It is Serializable so Onboarding
 * can write it into a Parcel.
 */
package com.zenberel.delivery.model.onboarding.local

import ru.mibetec.model.shared.timeslots.TimeSlotId
import java.io.Serializable

sealed class OnboardingDisplayLocation(val value: String) : Serializable {
	object CourierApproved : OnboardingDisplayLocation("courier_approved")

	data class AfterContract(val id: TimeSlotId) : OnboardingDisplayLocation("after_contract")

	object BeforeContracts : OnboardingDisplayLocation("contracts")

	data class TapToGoPaymentInstruction(val orderId: String) : OnboardingDisplayLocation("tap2go_payment_instruction")
}

/*
 * Pairs a boolean requisite with its answer; it counts as filled only when the value is true.
 */
package app.requisite

import com.zenberel.delivery.model.user.requisites.structure.BooleanRequisite
import waiting.page.RequisiteValue

data class BooleanRequisiteValue(
	override val requisite: BooleanRequisite,
	override val value: Boolean?
) : RequisiteValue<BooleanRequisite, Boolean?> {

	override val isFilled: Boolean = value == true
}

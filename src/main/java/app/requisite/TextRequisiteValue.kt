/*
 * Pairs a text requisite with its input; null, empty or whitespace-only text is not filled.
 */
package app.requisite

import com.zenberel.delivery.model.user.requisites.structure.TextRequisite
import waiting.page.RequisiteValue

data class TextRequisiteValue(
	override val requisite: TextRequisite,
	override val value: String?
) : RequisiteValue<TextRequisite, String?> {

	override val isFilled: Boolean = !value.isNullOrBlank()
}

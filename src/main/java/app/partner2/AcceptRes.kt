/*
 * Gson-mapped response holding whether the courier must log out and the incompatibility reasons.
 */
package app.partner2

import com.google.gson.annotations.SerializedName

internal data class AcceptRes(
	@SerializedName("is_courier_needs_logout") val isCourierNeedsLogout: Boolean,
	@SerializedName("incompatibility_reasons") val reasons: List<String>
)
